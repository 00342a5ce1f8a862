/*
 * Carries a page code and an address as a JSON string.
 */
package com.veltavia.mineservice.events;

public class ChooseAddressEvent {
    public int mPageCode;
    public String mAddressJson;
}
