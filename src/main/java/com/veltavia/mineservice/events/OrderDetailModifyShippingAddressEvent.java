/*
 * Carries a shipping address, serialized as JSON, in one public field.
 */
package com.veltavia.mineservice.events;

public class OrderDetailModifyShippingAddressEvent {
    public String mShippingAddressJson;
}
