/*
 * Zip payment page built on the shared web payment activity. It shows a payment URL and classifies
 * the URLs the WebView visits. The params come from the intent in initParam and are copied into
 * the view model in initData before the base setup runs. Every getter reads them from the view
 * model. sendEvent posts a PaymentResultEvent and closes the page.
 */
package com.veltavia.pay.zip;

import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.core.bus.RxBus;
import com.veltavia.pay.base.BaseWebPayActivity;
import com.veltavia.pay.databinding.ActivityBaseWebPayBinding;
import com.veltavia.pay.zip.vm.ZipVM;
import com.veltavia.payservice.RouterPaymentPath;
import com.veltavia.payservice.event.PaymentResultEvent;
import com.veltavia.payservice.params.ZipPaymentParams;

@Route(path = RouterPaymentPath.PAGE_PAYMENT_ZIP)
public class ZipActivity extends BaseWebPayActivity<ActivityBaseWebPayBinding, ZipVM> {
    public ZipPaymentParams mZipPaymentParams;

    @Override
    public void initParam() {
        super.initParam();
        // Fills mZipPaymentParams from the launch intent, so it must run before initData.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        // Set before super.initData so that any getter called during the base setup finds the
        // params; otherwise .get() returns null and the field access throws.
        super.viewModel.mZipPaymentParams.set(mZipPaymentParams);
        super.initData();
    }

    @Override
    public String getWebTitle() {
        return viewModel.mZipPaymentParams.get().mTitle;
    }

    @Override
    public String getUrl() {
        return viewModel.mZipPaymentParams.get().mPayUrl;
    }

    @Override
    public String getOrderId() {
        return viewModel.mZipPaymentParams.get().mOrderId;
    }

    @Override
    public boolean isPayCancel(WebView view, String url) {
        // Plain substring tests. For example, a URL containing "pages/payResult/index?type=2" or
        // "order/orderDetail" counts as a cancel. PayPal and Zip cancel paths match too.
        return url.contains("pages/payResult/index?type=2")
                || url.contains("v1/pay/paypalCancel")
                || url.contains("order/orderDetail")
                || url.contains("orderconfirm.htm")
                || url.contains("order/cancel")
                || url.contains("v1/pay/zipPay/zipCancel")
                || url.contains("orderdetail.htm")
                || url.endsWith("paypalCancel");
    }

    @Override
    public boolean isPaySuccess(WebView view, String url) {
        // type=1 on the same result page counts as success, while type=2 is a cancel above.
        return url.contains("pages/payResult/index?type=1")
                || url.contains("v1/pay/paypalSuccess")
                || url.endsWith("paypalSuccess");
    }

    @Override
    public void sendEvent() {
        //通知原生支付成功
        PaymentResultEvent paymentSuccessEvent = new PaymentResultEvent();
        // Copies mPaymentPage so listeners know which page paid; StripeVM1's bus subscriber also
        // finishes on this event.
        paymentSuccessEvent.mPaymentPage = viewModel.mZipPaymentParams.get().mPaymentPage;
        RxBus.getDefault().post(paymentSuccessEvent);

        //关闭收银台
        finish();
    }
}
