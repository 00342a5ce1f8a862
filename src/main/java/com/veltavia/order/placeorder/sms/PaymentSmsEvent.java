/*
 * Empty marker posted on RxBus after the server accepts the SMS code.
 */
package com.veltavia.order.placeorder.sms;

/**
 * @description 短信验证成功事件
 */

public class PaymentSmsEvent {

    public PaymentSmsEvent() {
    }
}
