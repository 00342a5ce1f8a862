package com.veltavia.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.entitynew.ResponseOrderPayEntity;
import com.veltavia.order.OrderTests;
import com.veltavia.order.apis.OrderApis;
import com.veltavia.pay.klarna.KlarnaActivity;
import com.veltavia.pay.paypal.PaypalActivity;
import com.veltavia.pay.payssion.PayssionActivity;
import com.veltavia.pay.zip.ZipActivity;
import com.veltavia.payservice.PaymentServiceProvider;
import com.veltavia.payservice.event.PaymentResultEvent;
import com.veltavia.payservice.params.KlarnaPaymentParams;
import com.veltavia.payservice.params.PaymentRouterEnums;
import com.veltavia.payservice.params.PaypalPaymentParams;
import com.veltavia.payservice.params.PayssionPaymentParams;
import com.veltavia.payservice.params.ZipPaymentParams;
import com.veltavia.stub.server.OrderState;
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

/** P1-P4: the web payment pages (PayPal, Zip, Airwallex through Payssion's page, Klarna). */
@RunWith(RobolectricTestRunner.class)
public class WebPaymentTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    private Map<String, String> orderSeq(JsonObject order) {
        Map<String, String> params = new HashMap<>();
        params.put("orderSeq", order.get("originOrderId").getAsString());
        return params;
    }

    @Test
    public void paypalPaidAtTheGatewayReturnsToTheShop() {
        ShopState.User user = CoreresTests.signIn(shop.state());
        JsonObject order = PayTests.order(shop.state(), user, "Paypal");
        ResponseOrderPayEntity session = OrderApis.INSTANCE.requestOrderPaypal(orderSeq(order)).blockingFirst();
        PaypalPaymentParams params = new PaypalPaymentParams();
        params.mPaymentPage = PaymentRouterEnums.PLACE_ORDER.VALUE;
        params.mOrderId = order.get("id").getAsString();
        params.mTitle = "PayPal";
        params.mPayUrl = session.linkHref;
        PaymentServiceProvider.INSTANCE.startPaypalPayment(params);
        PaypalActivity page = OrderTests.startNext(null, PaypalActivity.class);
        assertEquals(session.linkHref, shadowOf(PayTests.web(page)).getLastLoadedUrl());
        List<PaymentResultEvent> results = PayTests.results();

        // back, with 2 h 5 min 30 s left to pay: the dialog counts the time down, then the person goes on paying
        order.addProperty("gmtCreate", System.currentTimeMillis() - OrderState.PAY_WINDOW + 7_530_000);
        page.onBackPressed();
        CoreresTests.await(() -> ShadowDialog.getLatestDialog() instanceof com.veltavia.pay.base.PayCancelDialog);
        Dialog cancel = ShadowDialog.getLatestDialog();
        CoreresTests.await(() -> text(cancel).contains("02:05:2"));
        String shown = text(cancel);
        CoreresTests.await(() -> !text(cancel).equals(shown) && text(cancel).contains("02:05:2"));
        OrderTests.withText(cancel.getWindow().getDecorView(), "Continue to pay").performClick();

        // the person pays at PayPal (this test stands in for them), which sends the page back
        PayTests.pay(shop.state()).pay(PayTests.pay(shop.state()).session(order.get("originOrderId").getAsString()));
        PayTests.redirect(page, ServerApi.mHost + "v1/pay/paypalSuccess?token=" + session.id);

        assertTrue(page.isFinishing());
        assertEquals(PaymentRouterEnums.PLACE_ORDER.VALUE, results.get(0).mPaymentPage);
        assertEquals(OrderState.PROCESSING, PayTests.status(order));
    }

    @Test
    public void zipCancelledLeavesTheOrderUnpaid() {
        ShopState.User user = CoreresTests.signIn(shop.state());
        JsonObject order = PayTests.order(shop.state(), user, "Zip");
        ResponseOrderPayEntity session = OrderApis.INSTANCE.requestOrderZip(orderSeq(order)).blockingFirst();
        ZipPaymentParams params = new ZipPaymentParams();
        params.mPaymentPage = PaymentRouterEnums.PLACE_ORDER.VALUE;
        params.mOrderId = order.get("id").getAsString();
        params.mPayUrl = session.linkHref;
        PaymentServiceProvider.INSTANCE.startZipPayment(params);
        ZipActivity page = OrderTests.startNext(null, ZipActivity.class);
        List<PaymentResultEvent> results = PayTests.results();

        PayTests.redirect(page, ServerApi.mHost + "v1/pay/zipPay/zipCancel?id=" + session.id);

        assertTrue(page.isFinishing());
        assertEquals(1, results.size());
        assertEquals(OrderState.UNPAID, PayTests.status(order));
    }

    @Test
    public void airwallexBackReReadsTheOrderAndCountsDownTheTimeToPay() {
        ShopState.User user = CoreresTests.signIn(shop.state());
        JsonObject order = PayTests.order(shop.state(), user, "Airwallex");
        Map<String, String> seq = orderSeq(order);
        seq.put("paymentMethod", "card");
        ResponseOrderPayEntity session = OrderApis.INSTANCE.requestOrderAirWallex(seq).blockingFirst();
        PayssionPaymentParams params = new PayssionPaymentParams();
        params.mPaymentPage = PaymentRouterEnums.PLACE_ORDER.VALUE;
        params.mOrderId = order.get("originOrderId").getAsString();
        params.mIntentId = session.id;
        params.mPayUrl = ServerApi.mHostH5 + session.linkHref.substring(1);
        params.mClientSecret = session.client_secret;
        PaymentServiceProvider.INSTANCE.startPayssionPayment(params);
        PayssionActivity page = OrderTests.startNext(null, PayssionActivity.class);
        assertEquals(ServerApi.mHostH5 + "airwallex/pay?id=" + session.id, shadowOf(PayTests.web(page)).getLastLoadedUrl());
        List<PaymentResultEvent> results = PayTests.results();

        page.onBackPressed();
        CoreresTests.await(() -> ShadowDialog.getLatestDialog() instanceof com.veltavia.pay.base.PayCancelDialog);
        Dialog cancel = ShadowDialog.getLatestDialog();
        CoreresTests.await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return OrderTests.withText(cancel.getWindow().getDecorView(), "Continue to pay") != null
                    && text(cancel).contains(":59:");
        });
        OrderTests.withText(cancel.getWindow().getDecorView(), "Cancel").performClick();

        assertTrue(page.isFinishing());
        assertEquals(1, results.size());
        assertEquals(OrderState.UNPAID, PayTests.status(order));
    }

    private static String text(Dialog dialog) {
        StringBuilder all = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), all);
        return all.toString();
    }

    private static void collect(android.view.View view, StringBuilder all) {
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), all);
        }
    }

    @Test
    public void klarnaReturnsToTheSuccessPage() {
        ShopState.User user = CoreresTests.signIn(shop.state());
        JsonObject order = PayTests.order(shop.state(), user, "Stripe_Link");
        String success = ServerApi.mHostH5 + "/paysuccess.htm";
        Map<String, String> request = new HashMap<>();
        request.put("orderId", order.get("id").getAsString());
        request.put("successUrl", success);
        request.put("cancelUrl", success + "?id=" + order.get("id").getAsString() + "&type=cancel");
        ResponseOrderPayEntity session = OrderApis.INSTANCE.requestKlarna(request).blockingFirst();
        KlarnaPaymentParams params = new KlarnaPaymentParams();
        params.mPaymentPage = PaymentRouterEnums.PLACE_ORDER.VALUE;
        params.mOrderId = order.get("id").getAsString();
        params.mPayUrl = session.stripePaymentPage;
        PaymentServiceProvider.INSTANCE.startKlarnaPayment(params);
        KlarnaActivity page = OrderTests.startNext(null, KlarnaActivity.class);
        assertEquals(session.stripePaymentPage, shadowOf(PayTests.web(page)).getLastLoadedUrl());
        List<PaymentResultEvent> results = PayTests.results();

        PayTests.redirect(page, success);
        assertEquals(1, results.size());
        assertTrue(page.isFinishing());
    }
}
