/*
 * Declares the payment entry points that both the routed provider and the forwarding object
 * implement; each start method opens one payment flow from its parameter object, and getService
 * returns an untyped service object that callers cast back to this interface.
 */
package com.veltavia.payservice

import com.veltavia.payservice.params.KlarnaPaymentParams
import com.veltavia.payservice.params.PaypalPaymentParams
import com.veltavia.payservice.params.PayssionPaymentParams
import com.veltavia.payservice.params.StripePaymentParams
import com.veltavia.payservice.params.ZipPaymentParams

interface IPaymentService {

    /**
     * Returns Any?, so callers must check for null and cast.
     */
    fun getService(): Any?

    /**
     * 开启 Zip 支付
     */
    fun startZipPayment(
        zipPaymentParams: ZipPaymentParams
    )

    /**
     * 开启 Paypal 支付
     */
    fun startPaypalPayment(
        paypalPaymentParams: PaypalPaymentParams
    )

    /**
     * 开启 Credit 支付
     */
    fun startCreditPayment(
        stripePaymentParams: StripePaymentParams
    )

    /**
     * 绑定新卡流程
     */
    fun startCreditAddPayment(
        stripePaymentParams: StripePaymentParams
    )

    /**
     * 开启 Payssion 支付
     */
    fun startPayssionPayment(
        payssionPaymentParams: PayssionPaymentParams
    )

    /**
     * 开启 Klarna 支付
     */
    fun startKlarnaPayment(
        klarnaPaymentParams: KlarnaPaymentParams
    )
}
