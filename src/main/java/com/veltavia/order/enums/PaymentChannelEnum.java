/*
 * Pairs each payment channel constant with its string value; KLARNA carries "Stripe_Link".
 */
package com.veltavia.order.enums;

public enum PaymentChannelEnum {
    PAYPAL("Paypal"),
    STRIPE("Stripe"),
    ZIP("Zip"),
    PAYS_SION("Payssion"),
    AIR_WALLEX("Airwallex"),
    KLARNA("Stripe_Link"),
    COD("COD");

    public String VALUE;

    PaymentChannelEnum(String v) {
        this.VALUE = v;
    }

}
