/*
 * Drives the checkout and payment screens under Robolectric against the stub shop server that
 * ShopServerRule holds. Each test signs in and seeds the server state (verified phones, placed
 * orders) before it opens a screen through a service provider. It then waits with OrderTests.await
 * for the server's answers to reach the views and clicks as a shopper would. Last, it checks the
 * next started screen or the order that the stub server recorded.
 */
package com.veltavia.order.placeorder;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.ui.status.StatusActivity;
import com.veltavia.order.OrderTests;
import com.veltavia.order.detail1.OrderDetail1Activity;
import com.veltavia.order.placeorder.sms.PaymentSmsActivity;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.orderservice.params.OrderDetailParams;
import com.veltavia.pay.PayTests;
import com.veltavia.pay.paypal.PaypalActivity;
import com.veltavia.stub.server.OrderState;
import com.veltavia.stub.server.ShopServerRule;
import com.veltavia.stub.server.ShopState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** Paying a new order (by cash on delivery, or left unpaid at PayPal), its SMS check, and the page that follows. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * JUnit makes a new test-class instance for each test method, so each test gets its own
     * ShopServerRule.
     */
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    private OrderState orders() {
        // Looks the order feature up on every call instead of keeping it, so the helper always
        // reads the state the rule holds at that moment.
        return shop.state().feature(OrderState.class);
    }

    /** The checkout of one 59.99 ring with cash on delivery chosen (10% coupon, free shipping, 3.00 fee). */
    private PlaceOrderActivity1 codCheckout() {
        // Hands the checkout to the router, and startNext below picks up the screen it launches.
        OrderServiceProvider.INSTANCE.startPlaceOrder(OrderTests.checkout(shop.state(), 1, "100101"));
        PlaceOrderActivity1 checkout = OrderTests.startNext(null, PlaceOrderActivity1.class);
        // Totals come back from the server asynchronously, so the test waits for the text. 59.99
        // less the 10% coupon (5.999, rounded to 6.00) with free shipping gives 53.99.
        OrderTests.await(() -> checkout.binding.total.getText().toString().endsWith("53.99"));
        OrderTests.clickRow(checkout.binding.paymentMethodRecyclerView, "Cash on delivery");
        // Choosing cash on delivery adds the 3.00 fee: 53.99 + 3.00 = 56.99.
        OrderTests.await(() -> checkout.binding.total.getText().toString().endsWith("56.99"));
        return checkout;
    }

    @Test
    public void cashOnDeliveryPlacesTheOrderAndShowsItsSuccess() {
        ShopState.User user = CoreresTests.signIn(shop.state());
        // Marks the shopper's phone as already verified, so placing the order skips the SMS step
        // that anUnverifiedPhoneConfirmsTheSmsCodeFirst goes through.
        orders().verifiedPhones.add("1-5550100");
        PlaceOrderActivity1 checkout = codCheckout();

        OrderTests.withText(checkout.binding.getRoot(), "Place order").performClick();

        // Cash on delivery opens no payment page, so the next screen started is the status page.
        Intent status = CoreresTests.nextStarted(null);
        assertEquals(StatusActivity.class.getName(), status.getComponent().getClassName());
        JsonObject order = orders().orders(user.id).get(0);
        // A cash-on-delivery order is expected in AUDIT, not UNPAID. Amounts are stored in cents
        // as strings, so 56.99 reads "5699" and the 3.00 fee reads "300".
        assertEquals(OrderState.AUDIT, OrderState.status(order));
        assertEquals("5699", order.get("amtCent").getAsString());
        assertEquals("300", order.get("codServiceFee").getAsString());
    }

    /** Back from PayPal unpaid, the new order's detail opens and the checkout closes, so it can't be placed twice. */
    @Test
    public void leavingPayPalUnpaidOpensTheOrder() {
        ShopState.User user = CoreresTests.signIn(shop.state());
        OrderServiceProvider.INSTANCE.startPlaceOrder(OrderTests.checkout(shop.state(), 2, "100201"));
        PlaceOrderActivity1 checkout = OrderTests.startNext(null, PlaceOrderActivity1.class);
        // 57.58 is the server's total for this checkout. The test picks no payment method, and the
        // next screen it expects is PaypalActivity.
        OrderTests.await(() -> checkout.binding.total.getText().toString().endsWith("57.58"));
        OrderTests.withText(checkout.binding.getRoot(), "Place order").performClick();
        PaypalActivity paypal = OrderTests.startNext(null, PaypalActivity.class);

        // Points the PayPal page at the server's cancel address, as if the shopper backed out
        // without paying.
        PayTests.redirect(paypal, ServerApi.mHost + "v1/pay/paypalCancel");

        Intent detail = CoreresTests.nextStarted(null);
        assertEquals(OrderDetail1Activity.class.getName(), detail.getComponent().getClassName());
        JsonObject order = orders().orders(user.id).get(0);
        // The detail must be for the order just created: its id is read from the Parcelable extra
        // stored under the router key.
        assertEquals(order.get("id").getAsString(), ((OrderDetailParams) detail.getParcelableExtra("/order/orderDetail")).id);
        assertEquals(OrderState.UNPAID, OrderState.status(order));
        OrderTests.await(checkout::isFinishing);
    }

    @Test
    public void anUnverifiedPhoneConfirmsTheSmsCodeFirst() {
        ShopState.User user = CoreresTests.signIn(shop.state());
        // No phone is marked verified here, so placing the order goes through PaymentSmsActivity.
        PlaceOrderActivity1 checkout = codCheckout();
        OrderTests.withText(checkout.binding.getRoot(), "Place order").performClick();

        PaymentSmsActivity sms = OrderTests.startNext(checkout, PaymentSmsActivity.class);
        // the code goes out as the dialog opens
        OrderTests.await(() -> orders().smsCodes.containsKey("1-5550100"));
        // Types exactly the code the stub server recorded for that phone.
        sms.binding.smsCode.setText(orders().smsCodes.get("1-5550100"));
        OrderTests.withText(sms.findViewById(android.R.id.content), "Confirm").performClick();

        // The order exists only after the code is confirmed, so the test waits for the list to
        // fill before it checks the order's state.
        OrderTests.await(() -> !orders().orders(user.id).isEmpty());
        assertEquals(OrderState.AUDIT, OrderState.status(orders().orders(user.id).get(0)));
    }

    @Test
    public void successPageOpensTheOrder() {
        ShopState.User user = CoreresTests.signIn(shop.state());
        // Seeds the order with OrderTests.placed, so only the status page and its button are under
        // test.
        JsonObject order = OrderTests.placed(shop.state(), user, "Paypal", "100101");
        com.veltavia.coreres.router.service.params.StatusParams params = new com.veltavia.coreres.router.service.params.StatusParams();
        params.mOrderId = order.get("id").getAsString();
        // Asks the status page to show its view-order-detail button; the click below depends on
        // it.
        params.mIsShowViewOrderDetail = true;
        com.veltavia.coreres.router.service.CorePubResServiceProvider.INSTANCE.startStatus(params);
        StatusActivity page = OrderTests.startNext(null, StatusActivity.class);

        page.findViewById(com.veltavia.shop.R.id.viewOrderDetail).performClick();

        Intent detail = CoreresTests.nextStarted(null);
        assertEquals(OrderDetail1Activity.class.getName(), detail.getComponent().getClassName());
        // The detail must receive the id of the seeded order.
        OrderDetailParams shown = detail.getParcelableExtra("/order/orderDetail");
        assertEquals(order.get("id").getAsString(), shown.id);
    }
}
