package com.veltavia.payservice.params;

public enum PaymentRouterEnums {
    PLACE_ORDER("place_order"),
    ORDER_DETAIL("order_detail"),
    ORDER_STATUS("order_status");


    /**
     * String form of the constant, e.g. ORDER_DETAIL holds "order_detail".
     */
    public String VALUE;

    PaymentRouterEnums(String value) {
        this.VALUE = value;
    }
}
