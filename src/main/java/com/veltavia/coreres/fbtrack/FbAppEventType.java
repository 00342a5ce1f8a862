/*
 * Custom App Events names that FbAppEventsLogger passes to logEvent where it uses no standard SDK
 * event name.
 */
package com.veltavia.coreres.fbtrack;

public interface FbAppEventType {
    String LOGIN = "login";
    String REMOVE_FROM_CART = "remove_from_cart";
    String FIRST_PURCHASE = "first_purchase";
    String TAB_CLICK = "tab_click";
    String LIST_VIEW = "list_view";
    String SERVICE_VIEW = "service_view";
    String START_CHECKOUT = "start_checkout";
    String CARD_PURCHASE = "card_purchase";
}
