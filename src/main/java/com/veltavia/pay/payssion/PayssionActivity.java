/*
 * Runs a Payssion payment in the shared web payment page, with params injected in initParam and
 * copied into PayssionVM in initData. Unlike the other web pages, success is never detected from a
 * URL; only "return/ppro" counts, as a cancel. Back and the order-detail action unwind the stack
 * to the place-order activity, which is looked up by class name. addConfig adds the client secret
 * and intent id to the config JSON sent by the base page.
 */
package com.veltavia.pay.payssion;

import android.webkit.WebView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.veltavia.core.bus.RxBus;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.orderservice.params.OrderDetailParams;
import com.veltavia.pay.base.BaseWebPayActivity;
import com.veltavia.pay.databinding.ActivityBaseWebPayBinding;
import com.veltavia.payservice.RouterPaymentPath;
import com.veltavia.payservice.event.PaymentResultEvent;
import com.veltavia.payservice.params.PayssionPaymentParams;

@Route(path = RouterPaymentPath.PAGE_PAYMENT_PAYSSION)
public class PayssionActivity extends BaseWebPayActivity<ActivityBaseWebPayBinding, PayssionVM> {

    @Autowired(name = "/payment/payssion")
    public PayssionPaymentParams mPayssionPaymentParams;

    @Override
    public void initParam() {
        super.initParam();
        // After this, mPayssionPaymentParams holds the "/payment/payssion" extra or null.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        // Set before super.initData(), so the base class's initData finds the params in the view
        // model.
        viewModel.mPayssionPaymentParams.set(mPayssionPaymentParams);
        super.initData();
    }

    @Override
    public String getWebTitle() {
        // These getters need non-null params in the view model.
        return viewModel.mPayssionPaymentParams.get().mTitle;
    }

    @Override
    public String getUrl() {
        return viewModel.mPayssionPaymentParams.get().mPayUrl;
    }

    @Override
    public String getOrderId() {
        return viewModel.mPayssionPaymentParams.get().mOrderId;
    }

    @Override
    protected void clickBack() {
        try {
            // The class is looked up by name; if it is missing, the exception is only printed and
            // back does nothing.
            Class cls = Class.forName("com.veltavia.order.placeorder.PlaceOrderActivity1");
            // false keeps PlaceOrderActivity1 open and finishes only the activities above it.
            ActivityUtils.finishToActivity(cls, false);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void viewDetail() {
        // The base behaviour runs first, then the order detail opens for this page's order id.
        super.viewDetail();
        OrderDetailParams orderDetailParams = new OrderDetailParams();
        orderDetailParams.id = getOrderId();
        // Marks the pay-success page as the origin for the order detail page.
        orderDetailParams.lastPageName = AddBagLogModel.PageNameConstants.PAY_SUCCESS;
        OrderServiceProvider.INSTANCE.startOrderDetail(this, orderDetailParams, new NavCallback() {

            @Override
            public void onArrival(Postcard postcard) {
                try {
                    Class cls = Class.forName("com.veltavia.order.placeorder.PlaceOrderActivity1");
                    // Runs only once the detail page has arrived, and true also finishes
                    // PlaceOrderActivity1 itself.
                    ActivityUtils.finishToActivity(cls, true);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    public boolean isPayCancel(WebView view, String url) {
        return url.contains("return/ppro");
    }

    @Override
    public boolean isPaySuccess(WebView view, String url) {
        // With this always false, a URL never marks success on this page.
        return false;
    }

    @Override
    public void sendEvent() {
        PaymentResultEvent paymentResultEvent = new PaymentResultEvent();
        paymentResultEvent.mPaymentPage = viewModel.mPayssionPaymentParams.get().mPaymentPage;
        RxBus.getDefault().post(paymentResultEvent);
        finish();
    }

    @Override
    public void addConfig(JSONObject jsonObject) {
        super.addConfig(jsonObject);
        // Reads the activity field, not the view model; put replaces any same-named keys the base
        // already added.
        jsonObject.put("client_secret", mPayssionPaymentParams.mClientSecret);
        jsonObject.put("intent_id", mPayssionPaymentParams.mIntentId);
    }

}
