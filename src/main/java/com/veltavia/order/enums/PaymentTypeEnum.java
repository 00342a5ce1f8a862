/*
 * Lists payment types with their string values, a wider set than PaymentChannelEnum. Several
 * values match that enum, and KLARNA and AFFIRM carry Stripe-prefixed strings.
 */
package com.veltavia.order.enums;

public enum PaymentTypeEnum {
    PAYPAL("Paypal"),
    STRIPE("Stripe"),
    Y_PAY("Y-Pay"),
    ZIP("Zip"),
    PAYPAL_EXPRESS("Paypal-Express"),
    Qiwi("Qiwi"),
    PAYBYBANKAPP("Paybybankapp"),
    SOFORT("Sofort"),
    GIROPAY("Giropay"),
    EPS("EPS"),
    PAYCONIQ("Payconiq"),
    BANCONTACT_MISTERCASH("Bancontact/Mistercash"),
    PAYU("PayU"),
    BLIK("BLIK"),
    MYBANK("mybank"),
    MULTIBANCO("Multibanco"),
    KLARNA("Stripe_Link"),
    AFFIRM("Stripe_Affirm"),
    AIR_WALLEX("Airwallex"),
    COD("COD");

    public String VALUE;

    PaymentTypeEnum(String v) {
        this.VALUE = v;
    }

}
