/*
 * Runs a PayPal payment in the shared web payment page. The injected params are copied into
 * PaypalVM in initData and then give the title, URL and order id. Loaded URLs are sorted into
 * cancel or success by lists of substrings, and sendEvent posts the payment result over RxBus and
 * closes the page.
 */
package com.veltavia.pay.paypal;

import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.core.bus.RxBus;
import com.veltavia.pay.base.BaseWebPayActivity;
import com.veltavia.pay.databinding.ActivityBaseWebPayBinding;
import com.veltavia.pay.paypal.vm.PaypalVM;
import com.veltavia.payservice.RouterPaymentPath;
import com.veltavia.payservice.event.PaymentResultEvent;
import com.veltavia.payservice.params.PaypalPaymentParams;

@Route(path = RouterPaymentPath.PAGE_PAYMENT_PAYPAL)
public class PaypalActivity extends BaseWebPayActivity<ActivityBaseWebPayBinding, PaypalVM> {

    @Autowired(name = "/payment/paypal")
    public PaypalPaymentParams mPaypalPaymentParams;

    @Override
    public void initParam() {
        super.initParam();
        // Runs after super.initParam(); afterwards mPaypalPaymentParams holds the
        // "/payment/paypal" extra or null.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        // Stored before super.initData(), so the base class's initData finds the params in the
        // view model.
        viewModel.mPaypalPaymentParams.set(mPaypalPaymentParams);
        super.initData();
    }

    @Override
    public String getWebTitle() {
        // These getters need initData to have stored non-null params.
        return viewModel.mPaypalPaymentParams.get().mTitle;
    }

    @Override
    public String getUrl() {
        return viewModel.mPaypalPaymentParams.get().mPayUrl;
    }

    @Override
    public String getOrderId() {
        return viewModel.mPaypalPaymentParams.get().mOrderId;
    }

    @Override
    public boolean isPayCancel(WebView view, String url) {
        return url.contains("pages/payResult/index?type=2") ||
                url.contains("v1/pay/paypalCancel") ||
                url.contains("/order/orderDetail") ||
                url.contains("orderdetail") ||
                url.contains("shoppingbag") ||
                url.contains("orderconfirm") ||
                url.endsWith("paypalCancel");
    }

    @Override
    public boolean isPaySuccess(WebView view, String url) {
        // shoppingbag and orderconfirm are also in the cancel list, so a URL containing either one
        // satisfies both methods.
        return url.contains("pages/payResult/index?type=1") ||
                url.contains("v1/pay/paypalSuccess") ||
                url.contains("shoppingbag") ||
                url.contains("orderconfirm") ||
                url.endsWith("paypalSuccess");
    }

    @Override
    public void sendEvent() {
        PaymentResultEvent paymentResultEvent = new PaymentResultEvent();
        paymentResultEvent.mPaymentPage = viewModel.mPaypalPaymentParams.get().mPaymentPage;
        RxBus.getDefault().post(paymentResultEvent);
        // Posting happens before finish(), so the result carries mPaymentPage while the page is
        // still open.
        finish();
    }

}
