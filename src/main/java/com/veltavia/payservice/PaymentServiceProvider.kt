/*
 * Forwards every payment call to the provider registered at the service route, so callers use this
 * object directly. Each method looks the provider up again through getService, casts it to
 * IPaymentService and delegates to it. When the lookup yields null the call does nothing and no
 * page opens.
 */
package com.veltavia.payservice

import com.alibaba.android.arouter.launcher.ARouter
import com.veltavia.payservice.params.KlarnaPaymentParams
import com.veltavia.payservice.params.PaypalPaymentParams
import com.veltavia.payservice.params.PayssionPaymentParams
import com.veltavia.payservice.params.StripePaymentParams
import com.veltavia.payservice.params.ZipPaymentParams

object PaymentServiceProvider : IPaymentService {

    override fun getService(): Any? {
        return ARouter.getInstance().build(RouterPaymentPath.PAGE_SERVICE).navigation()
    }

    override fun startZipPayment(zipPaymentParams: ZipPaymentParams) {
        // The unchecked cast throws ClassCastException if the route resolves to an object that
        // does not implement IPaymentService; the same holds in every method below.
        getService()?.let {
            (it as IPaymentService).startZipPayment(zipPaymentParams)
        }
    }

    override fun startPaypalPayment(paypalPaymentParams: PaypalPaymentParams) {
        getService()?.let {
            (it as IPaymentService).startPaypalPayment(paypalPaymentParams)
        }
    }

    override fun startCreditPayment(stripePaymentParams: StripePaymentParams) {
        getService()?.let {
            (it as IPaymentService).startCreditPayment(stripePaymentParams)
        }
    }

    override fun startCreditAddPayment(stripePaymentParams: StripePaymentParams) {
        getService()?.let {
            (it as IPaymentService).startCreditAddPayment(stripePaymentParams)
        }
    }

    override fun startPayssionPayment(payssionPaymentParams: PayssionPaymentParams) {
        getService()?.let {
            (it as IPaymentService).startPayssionPayment(payssionPaymentParams)
        }
    }

    override fun startKlarnaPayment(klarnaPaymentParams: KlarnaPaymentParams) {
        getService()?.let {
            (it as IPaymentService).startKlarnaPayment(klarnaPaymentParams)
        }
    }
}
