/*
 * Empty class with no fields or methods, so an instance carries only its type.
 */
package com.veltavia.forum.mine.events;

public class NotifyMineRefreshEvent {
}
