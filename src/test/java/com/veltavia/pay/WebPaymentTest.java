/*
 * Drives the web payment pages under Robolectric against the stub shop server that the rule holds.
 * Each test signs a shopper in, gets an unpaid order, opens a gateway page and checks the URL its
 * web view loaded. The PayPal test opens its page through the payment service; the others go
 * through checkout. The test then acts as the gateway would, by sending the web view to a redirect
 * URL or by pressing back and answering the cancel dialog. Result events are collected only from
 * the moment PayTests.results subscribes. The user field links the helpers: payAtCheckout must run
 * before order() or session(), which both read that shopper's first order.
 */
package com.veltavia.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.entitynew.ResponseOrderPayEntity;
import com.veltavia.order.OrderTests;
import com.veltavia.order.apis.OrderApis;
import com.veltavia.order.placeorder.PlaceOrderActivity1;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.pay.klarna.KlarnaActivity;
import com.veltavia.pay.paypal.PaypalActivity;
import com.veltavia.pay.payssion.PayssionActivity;
import com.veltavia.pay.zip.ZipActivity;
import com.veltavia.payservice.PaymentServiceProvider;
import com.veltavia.payservice.event.PaymentResultEvent;
import com.veltavia.payservice.params.PaymentRouterEnums;
import com.veltavia.payservice.params.PaypalPaymentParams;
import com.veltavia.stub.server.OrderState;
import com.veltavia.stub.server.PayState;
import com.veltavia.stub.server.ShopServerRule;
import com.veltavia.stub.server.ShopState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The web payment pages (PayPal, Zip, Airwallex through Payssion's page, Klarna). */
@RunWith(RobolectricTestRunner.class)
public class WebPaymentTest {

    /**
     * JUnit builds a new instance of this class for each test method, so each test gets its own
     * rule and its own shop state.
     */
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /**
     * Set only by payAtCheckout; order() and session() dereference it, so they fail with a null
     * pointer if called before it.
     */
    private ShopState.User user;

    /**
     * The PayPal session request is keyed by the order's originOrderId under "orderSeq", not by
     * the order's id.
     */
    private Map<String, String> orderSeq(JsonObject order) {
        Map<String, String> params = new HashMap<>();
        params.put("orderSeq", order.get("originOrderId").getAsString());
        return params;
    }

    /**
     * Opens the PayPal page without a checkout: the session's linkHref becomes the pay URL, and
     * the test checks that this is the URL the web view loads.
     */
    @Test
    public void paypalPaidAtTheGatewayReturnsToTheShop() {
        ShopState.User user = CoreresTests.signIn(shop.state());
        JsonObject order = PayTests.order(shop.state(), user, "Paypal");
        // Blocks for the first emission; the session's linkHref is the page URL and its id becomes
        // the token of the success redirect below.
        ResponseOrderPayEntity session = OrderApis.INSTANCE.requestOrderPaypal(orderSeq(order)).blockingFirst();
        PaypalPaymentParams params = new PaypalPaymentParams();
        params.mPaymentPage = PaymentRouterEnums.PLACE_ORDER.VALUE;
        params.mOrderId = order.get("id").getAsString();
        params.mTitle = "PayPal";
        params.mPayUrl = session.linkHref;
        PaymentServiceProvider.INSTANCE.startPaypalPayment(params);
        PaypalActivity page = OrderTests.startNext(null, PaypalActivity.class);
        assertEquals(session.linkHref, shadowOf(PayTests.web(page)).getLastLoadedUrl());
        // Subscribed only after the page is open, so results.get(0) below is the event that the
        // success redirect posts.
        List<PaymentResultEvent> results = PayTests.results();

        // back, with 2 h 5 min 30 s left to pay: the dialog counts the time down, then the person goes on paying
        order.addProperty("gmtCreate", System.currentTimeMillis() - OrderState.PAY_WINDOW + 7_530_000);
        // The cancel dialog appears asynchronously, so the test polls for it instead of reading it
        // at once.
        page.onBackPressed();
        CoreresTests.await(() -> ShadowDialog.getLatestDialog() instanceof com.veltavia.pay.base.PayCancelDialog);
        Dialog cancel = ShadowDialog.getLatestDialog();
        // "02:05:2" matches any remaining time from 02:05:20 to 02:05:29. Waiting for text that
        // differs from the first snapshot while still matching shows that the countdown is
        // ticking, not frozen.
        CoreresTests.await(() -> text(cancel).contains("02:05:2"));
        String shown = text(cancel);
        CoreresTests.await(() -> !text(cancel).equals(shown) && text(cancel).contains("02:05:2"));
        // Continuing rather than cancelling keeps the page open, so the page finishes below only
        // because of the success redirect.
        OrderTests.withText(cancel.getWindow().getDecorView(), "Continue to pay").performClick();

        // the person pays at PayPal (this test stands in for them), which sends the page back
        OrderTests.paid(shop.state().feature(OrderState.class), order);
        // Calls onPageStarted on the shadow's WebViewClient directly, so nothing is loaded; the
        // URL is ServerApi.mHost plus the success path with the session id as token.
        PayTests.redirect(page, ServerApi.mHost + "v1/pay/paypalSuccess?token=" + session.id);

        // The page finishes. The first event carries the PLACE_ORDER value set in params. The
        // order in the stub state now reads PROCESSING, after OrderTests.paid above.
        assertTrue(page.isFinishing());
        assertEquals(PaymentRouterEnums.PLACE_ORDER.VALUE, results.get(0).mPaymentPage);
        assertEquals(OrderState.PROCESSING, PayTests.status(order));
    }

    /** The page a checkout of one pendant opens when paid with the row {@code payment}. */
    private <T extends Activity> T payAtCheckout(String payment, Class<T> page) {
        // Stored for order() and session(), which look up this shopper's order.
        user = CoreresTests.signIn(shop.state());
        OrderServiceProvider.INSTANCE.startPlaceOrder(OrderTests.checkout(shop.state(), 1, "100302"));
        PlaceOrderActivity1 checkout = OrderTests.startNext(null, PlaceOrderActivity1.class);
        // The row click and the view model's selection happen asynchronously. Matching showPayment
        // against the row text confirms that the intended method is selected before "Place order"
        // is clicked.
        OrderTests.clickRowSoon(checkout.binding.paymentMethodRecyclerView, payment);
        OrderTests.await(() -> checkout.viewModel.mSelectedPaymentMethod != null
                && payment.equals(checkout.viewModel.mSelectedPaymentMethod.showPayment));
        OrderTests.withText(checkout.binding.getRoot(), "Place order").performClick();
        // Returns the gateway activity that the checkout started, typed as the page class asked
        // for.
        return OrderTests.startNext(checkout, page);
    }

    /** The order the checkout placed, and the payment it started. */
    private JsonObject order() {
        // Index 0 is the order this test's single checkout placed.
        return shop.state().feature(OrderState.class).orders(user.id).get(0);
    }

    /**
     * The PayState session is found by the order's originOrderId; its id appears in the gateway
     * URLs and redirects.
     */
    private PayState.Session session() {
        return PayTests.pay(shop.state()).session(order().get("originOrderId").getAsString());
    }

    @Test
    public void zipCancelledLeavesTheOrderUnpaid() {
        ZipActivity page = payAtCheckout("Zip", ZipActivity.class);
        // Zip loads the stub server's own gateway path, ending in the session id.
        assertEquals(shop.server().url() + "gateway/zip/" + session().id, shadowOf(PayTests.web(page)).getLastLoadedUrl());
        List<PaymentResultEvent> results = PayTests.results();

        // The cancel redirect goes to mHost's zipCancel path with the same session id; it finishes
        // the page, posts exactly one result and leaves the order unpaid.
        PayTests.redirect(page, ServerApi.mHost + "v1/pay/zipPay/zipCancel?id=" + session().id);

        assertTrue(page.isFinishing());
        assertEquals(1, results.size());
        assertEquals(OrderState.UNPAID, PayTests.status(order()));
    }

    @Test
    public void airwallexBackReReadsTheOrderAndCountsDownTheTimeToPay() throws Exception {
        // The Airwallex row opens PayssionActivity, which loads mHostH5's airwallex/pay page for
        // the session.
        PayssionActivity page = payAtCheckout("Airwallex", PayssionActivity.class);
        assertEquals(ServerApi.mHostH5 + "airwallex/pay?id=" + session().id, shadowOf(PayTests.web(page)).getLastLoadedUrl());
        // the H5 host serves the gateway's page, unpaid
        java.net.HttpURLConnection served = (java.net.HttpURLConnection) new java.net.URL(shadowOf(PayTests.web(page)).getLastLoadedUrl()).openConnection();
        assertEquals(200, served.getResponseCode());
        String html = new String(served.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(html, html.contains("airwallex payment of order " + order().get("originOrderId").getAsString()) && html.contains("Not paid"));
        // Reflection is used because the bridge registered as "android" is an untyped Object here;
        // setAccessible lets the call succeed even if its class is not public.
        Object bridge = shadowOf(PayTests.web(page)).getJavascriptInterface("android");
        java.lang.reflect.Method getHeaders = bridge.getClass().getMethod("getHeaders");
        getHeaders.setAccessible(true);
        // While the page is on the H5 host, the bridge hands the stored user token over as
        // Mall-User-Token.
        assertEquals(com.veltavia.core.db.AppStore.getToken(),
                com.alibaba.fastjson.JSONObject.parseObject((String) getHeaders.invoke(bridge)).getString("Mall-User-Token"));
        // a page of another site that the gateway leads to gets none of the shopper's headers
        PayTests.web(page).loadUrl("https://elsewhere.example/");
        // After another site is loaded, getHeaders returns an empty JSON object.
        assertEquals("{}", getHeaders.invoke(bridge));
        List<PaymentResultEvent> results = PayTests.results();

        page.onBackPressed();
        CoreresTests.await(() -> ShadowDialog.getLatestDialog() instanceof com.veltavia.pay.base.PayCancelDialog);
        Dialog cancel = ShadowDialog.getLatestDialog();
        // Each poll advances the main looper by one second so the countdown can tick. The wait
        // ends once the continue button exists and the text shows ":59:" between two fields.
        CoreresTests.await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return OrderTests.withText(cancel.getWindow().getDecorView(), "Continue to pay") != null
                    && text(cancel).contains(":59:");
        });
        // Cancelling finishes the page, posts one result and leaves the order unpaid.
        OrderTests.withText(cancel.getWindow().getDecorView(), "Cancel").performClick();

        assertTrue(page.isFinishing());
        assertEquals(1, results.size());
        assertEquals(OrderState.UNPAID, PayTests.status(order()));
    }

    /**
     * Joins every TextView's text in the dialog, one per line in depth-first order, so contains
     * checks can match text anywhere in the dialog.
     */
    private static String text(Dialog dialog) {
        StringBuilder all = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), all);
        return all.toString();
    }

    /**
     * Recurses through every ViewGroup child; views that are neither TextViews nor ViewGroups add
     * nothing.
     */
    private static void collect(android.view.View view, StringBuilder all) {
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), all);
        }
    }

    @Test
    public void klarnaReturnsToTheSuccessPage() {
        KlarnaActivity page = payAtCheckout("Klarna", KlarnaActivity.class);
        // The success URL also serves as the cancel URL. For cancel, "?id=<order id>&type=cancel"
        // is appended, so the expected load URL holds two query parts.
        String success = ServerApi.mHostH5 + "/paysuccess.htm";
        assertEquals(shop.server().url() + "gateway/klarna/" + session().id + "?success=" + success
                + "&cancel=" + success + "?id=" + order().get("id").getAsString() + "&type=cancel", shadowOf(PayTests.web(page)).getLastLoadedUrl());
        List<PaymentResultEvent> results = PayTests.results();

        // Redirecting to the bare success URL, without type=cancel, posts one result and finishes
        // the page.
        PayTests.redirect(page, success);
        assertEquals(1, results.size());
        assertTrue(page.isFinishing());
    }
}
