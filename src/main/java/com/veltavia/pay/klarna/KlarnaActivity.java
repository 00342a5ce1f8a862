/*
 * Runs a Klarna payment in the shared web payment page. The route's Parcelable params are injected
 * in initParam and copied into KlarnaVM in initData, and from then on they supply the page title,
 * URL and order id. Each loaded URL is judged a cancel or a success by substring matching, and
 * sendEvent reports the result over RxBus and closes the page.
 */
package com.veltavia.pay.klarna;

import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.core.bus.RxBus;
import com.veltavia.pay.base.BaseWebPayActivity;
import com.veltavia.pay.databinding.ActivityBaseWebPayBinding;
import com.veltavia.pay.klarna.vm.KlarnaVM;
import com.veltavia.payservice.RouterPaymentPath;
import com.veltavia.payservice.event.PaymentResultEvent;
import com.veltavia.payservice.params.KlarnaPaymentParams;

@Route(path = RouterPaymentPath.PAGE_PAYMENT_KLARNA)
public class KlarnaActivity extends BaseWebPayActivity<ActivityBaseWebPayBinding, KlarnaVM> {

    @Autowired(name = "/payment/klarna")
    public KlarnaPaymentParams mKlarnaPaymentParams;

    @Override
    public void initParam() {
        super.initParam();
        // Must come after super.initParam(); afterwards mKlarnaPaymentParams holds the
        // "/payment/klarna" extra, or null if none was passed.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        // The view model is filled before super.initData() runs, so the base class's initData
        // already finds the params there.
        viewModel.mKlarnaPaymentParams.set(mKlarnaPaymentParams);
        super.initData();
    }

    @Override
    public String getWebTitle() {
        // This and the next two getters read the view model, not the field, and need initData to
        // have stored non-null params.
        return viewModel.mKlarnaPaymentParams.get().mTitle;
    }

    @Override
    public String getUrl() {
        return viewModel.mKlarnaPaymentParams.get().mPayUrl;
    }

    @Override
    public String getOrderId() {
        return viewModel.mKlarnaPaymentParams.get().mOrderId;
    }

    @Override
    public boolean isPayCancel(WebView view, String url) {
        // Both checks need paysuccess.htm, and type=cancel alone decides which one matches:
        // ".../paysuccess.htm?type=cancel" is a cancel and ".../paysuccess.htm?type=done" a
        // success, so no URL matches both.
        return url.contains("paysuccess.htm") && url.contains("type=cancel");
    }

    @Override
    public boolean isPaySuccess(WebView view, String url) {
        return url.contains("paysuccess.htm") && !url.contains("type=cancel");
    }

    @Override
    public void sendEvent() {
        PaymentResultEvent paymentResultEvent = new PaymentResultEvent();
        paymentResultEvent.mPaymentPage = viewModel.mKlarnaPaymentParams.get().mPaymentPage;
        RxBus.getDefault().post(paymentResultEvent);
        // The event is posted before finish(), so the page's mPaymentPage reaches subscribers
        // while the activity is closing.
        finish();
    }

}
