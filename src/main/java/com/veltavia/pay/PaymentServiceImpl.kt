/*
 * Implements the payment service as an ARouter provider: each start method builds a route to one
 * payment page, attaches its parameter object as a Parcelable extra, then navigates. The extra key
 * is the same path string as the route, so each target page must read its parameters under its own
 * route path. Credit payment and adding a new card take the same Stripe parameter type but open
 * different pages. init does no setup, and the class holds no state.
 */
package com.veltavia.pay

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavia.payservice.IPaymentService
import com.veltavia.payservice.RouterPaymentPath
import com.veltavia.payservice.params.KlarnaPaymentParams
import com.veltavia.payservice.params.PaypalPaymentParams
import com.veltavia.payservice.params.PayssionPaymentParams
import com.veltavia.payservice.params.StripePaymentParams
import com.veltavia.payservice.params.ZipPaymentParams

@Route(
    path = RouterPaymentPath.PAGE_SERVICE,
    name = "路由到支付服务"
)
class PaymentServiceImpl : IProvider, IPaymentService {

    override fun init(context: Context?) {
    }

    /**
     * The route is the one this class is registered under, so ARouter's navigation resolves it to
     * this provider rather than opening a page.
     */
    override fun getService(): Any? {
        return ARouter.getInstance().build(RouterPaymentPath.PAGE_SERVICE).navigation()
    }

    override fun startZipPayment(zipPaymentParams: ZipPaymentParams) {
        ARouter.getInstance().build(RouterPaymentPath.PAGE_PAYMENT_ZIP)
            .withParcelable(RouterPaymentPath.PAGE_PAYMENT_ZIP, zipPaymentParams)
            .navigation()
    }

    override fun startPaypalPayment(paypalPaymentParams: PaypalPaymentParams) {
        ARouter.getInstance().build(RouterPaymentPath.PAGE_PAYMENT_PAYPAL)
            .withParcelable(RouterPaymentPath.PAGE_PAYMENT_PAYPAL, paypalPaymentParams)
            .navigation()
    }

    override fun startCreditPayment(stripePaymentParams: StripePaymentParams) {
        ARouter.getInstance().build(RouterPaymentPath.PAGE_PAYMENT_STRIPE)
            .withParcelable(RouterPaymentPath.PAGE_PAYMENT_STRIPE, stripePaymentParams)
            .navigation()

    }

    /**
     * Takes the same parameters as startCreditPayment but opens the add-new-card page instead of
     * the card selection page.
     */
    override fun startCreditAddPayment(stripePaymentParams: StripePaymentParams) {
        ARouter.getInstance().build(RouterPaymentPath.PAGE_PAYMENT_ADD_NEW_CARD)
            .withParcelable(RouterPaymentPath.PAGE_PAYMENT_ADD_NEW_CARD, stripePaymentParams)
            .navigation()
    }

    override fun startPayssionPayment(payssionPaymentParams: PayssionPaymentParams) {
        ARouter.getInstance().build(RouterPaymentPath.PAGE_PAYMENT_PAYSSION)
            .withParcelable(RouterPaymentPath.PAGE_PAYMENT_PAYSSION, payssionPaymentParams)
            .navigation()
    }

    override fun startKlarnaPayment(klarnaPaymentParams: KlarnaPaymentParams) {
        ARouter.getInstance().build(RouterPaymentPath.PAGE_PAYMENT_KLARNA)
            .withParcelable(RouterPaymentPath.PAGE_PAYMENT_KLARNA, klarnaPaymentParams)
            .navigation()
    }
}
