package com.veltavia.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.veltavia.core.bus.RxBus;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.pay.apis.PayApis;
import com.veltavia.payservice.event.PaymentResultEvent;
import com.veltavia.stub.server.OrderState;
import com.veltavia.stub.server.PayState;
import com.veltavia.stub.server.ShopState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What the payment tests share: an unpaid order, its detail as the checkout hands it on, the results posted. */
public final class PayTests {

    private PayTests() {
    }

    /** An unpaid order of one ring for {@code user}, to be paid with {@code method}. */
    public static JsonObject order(ShopState state, ShopState.User user, String method) {
        return com.veltavia.order.OrderTests.placed(state, user, method, "100101");
    }

    /** The order's detail in JSON, as the checkout reads it before a card payment. */
    public static String detailJson(JsonObject order) {
        ResponseOrderInfoEntity detail = PayApis.INSTANCE.requestOrderDetail(
                Collections.singletonMap("id", order.get("id").getAsString())).blockingFirst();
        return JSONObject.toJSONString(detail);
    }

    public static String status(JsonObject order) {
        return OrderState.status(order);
    }

    public static PayState pay(ShopState state) {
        return state.feature(PayState.class);
    }

    /** The payment results posted from now on. */
    public static List<PaymentResultEvent> results() {
        List<PaymentResultEvent> results = new ArrayList<>();
        RxBus.getDefault().toObservable(PaymentResultEvent.class).subscribe(results::add);
        return results;
    }

    /** The payment page's web view, as the gateway's redirects reach it. */
    public static WebView web(Activity page) {
        return page.findViewById(R.id.webView);
    }

    /** The gateway sends the page to {@code url}. */
    public static void redirect(Activity page, String url) {
        WebView web = web(page);
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
    }
}
