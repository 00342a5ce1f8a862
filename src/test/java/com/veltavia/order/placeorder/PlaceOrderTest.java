package com.veltavia.order.placeorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.order.OrderTests;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.stub.server.Call;
import com.veltavia.stub.server.OrderState;
import com.veltavia.stub.server.ShopServerRule;
import com.veltavia.stub.server.ShopState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** O1: the checkout shows the amounts the server computes from the goods and places the order. */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void checkoutShowsTheAmountsAndPlacesTheOrder() {
        ShopState.User user = CoreresTests.signIn(shop.state());
        OrderServiceProvider.INSTANCE.startPlaceOrder(OrderTests.checkout(shop.state(), 2, "100101"));
        PlaceOrderActivity1 checkout = OrderTests.startNext(null, PlaceOrderActivity1.class);

        // 2 x 59.99: the shopper's best coupon (10% off) applies itself, and the standard method
        // ships free from 49.00
        OrderTests.await(() -> checkout.binding.total.getText().toString().endsWith("107.98"));
        assertTrue(checkout.binding.subtotal.getText().toString().endsWith("119.98"));
        assertEquals("Ann Lee", checkout.binding.name.getText().toString());

        OrderTests.withText(checkout.binding.getRoot(), "Place order").performClick();
        OrderTests.await(() -> shop.server().lastCall("v1/pay/paypalPayment") != null);

        JsonObject order = shop.state().feature(OrderState.class).orders(user.id).get(0);
        assertEquals(OrderState.UNPAID, OrderState.status(order));
        assertEquals("10798", order.get("amtCent").getAsString());
        assertTrue(order.get("couponCode").getAsString().startsWith("WELCOME10"));
        assertEquals(3, shop.state().catalogue.stock("100101"));
        // the payment is handed on to the PayPal channel with the order's number
        Call pay = shop.server().lastCall("v1/pay/paypalPayment");
        assertNotNull(pay);
        assertEquals(order.get("originOrderId").getAsString(), pay.param("orderSeq"));
    }
}
