/*
 * Event carrying a tab position, received by ForumVM through RxBus.
 */
package com.veltavia.forum.forum.events;

public class ForumTabEvent {

    public int position;

    public ForumTabEvent(int position) {
        this.position = position;
    }
}
