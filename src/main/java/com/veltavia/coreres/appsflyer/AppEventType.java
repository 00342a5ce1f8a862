/*
 * Custom event names that AppsflyerManager passes to the AppsFlyer SDK where it does not use an
 * af_ event name.
 */
package com.veltavia.coreres.appsflyer;

public interface AppEventType {
    String START_CHECKOUT = "start_checkout";
    String FIRST_PURCHASE = "first_purchase";
    String REMOVE_FROM_CART = "remove_from_cart";
    String ADDRESS_ADDED = "address_added";
    String TAB_CLICK = "tab_click";
    String SERVICE_VIEW = "service_view";
    String CARD_PURCHASE = "card_purchase";
}
