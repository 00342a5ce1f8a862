/*
 * Defines an empty class whose instances carry no data, only their type.
 */
package com.veltavia.orderservice.events;

public class NotifyRefreshOrderStatusEvent {
}
