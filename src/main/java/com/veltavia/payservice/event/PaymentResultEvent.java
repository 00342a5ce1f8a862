/*
 * Event object carrying a single payment-page string.
 */
package com.veltavia.payservice.event;

public class PaymentResultEvent {
    public String mPaymentPage;
}
