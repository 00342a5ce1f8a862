/*
 * Empty marker class; its type alone is the whole message.
 */
package com.veltavia.mineservice.events;

public class ShippingAddressAddEvent {
}
