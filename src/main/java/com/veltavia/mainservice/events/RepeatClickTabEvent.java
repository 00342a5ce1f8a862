/*
 * Carries the index of the tab that was clicked again, set in the constructor.
 */
package com.veltavia.mainservice.events;

/*
*
* Tab重复点击后通知各界面刷新事件
*
* */
public class RepeatClickTabEvent {
    public int position;
    public RepeatClickTabEvent(int position) {
        this.position = position;
    }
}
