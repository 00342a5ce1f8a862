/*
 * Carries a country code together with that country's English name.
 */
package com.veltavia.mineservice.events;

public class ShippingAddressChooseCountryEvent {
    public String countryCode;
    public String englishName;
}
