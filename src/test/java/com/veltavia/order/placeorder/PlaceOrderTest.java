/*
 * Runs the checkout screen against the stub server. The first test checks that the shown totals
 * match the server's pricing, that the wallet panel offers the balance seeded beforehand, and that
 * placing the order records it and hands payment to PayPal. The second test types an input that is
 * only a decimal point into the wallet box and checks that the apply button stays unselected and
 * the total does not move.
 */
package com.veltavia.order.placeorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.order.OrderTests;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.shop.R;
import com.veltavia.stub.server.Call;
import com.veltavia.stub.server.MineState;
import com.veltavia.stub.server.OrderState;
import com.veltavia.stub.server.ShopServerRule;
import com.veltavia.stub.server.ShopState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** The checkout shows the amounts the server computes as the bag prices the goods, offers the wallet, and places the order. */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void checkoutShowsTheAmountsAndPlacesTheOrder() {
        ShopState.User user = CoreresTests.signIn(shop.state());
        // Credits 7.25 USD to the shopper's wallet before the checkout opens, so the wallet panel
        // has a balance to offer.
        shop.state().feature(MineState.class).walletMove(user.id, "USD", "$", new BigDecimal("7.25"), "Refund", "Refund", null, 0);
        OrderServiceProvider.INSTANCE.startPlaceOrder(OrderTests.checkout(shop.state(), 1, "100102", "100202"));
        PlaceOrderActivity1 checkout = OrderTests.startNext(null, PlaceOrderActivity1.class);

        // 59.99 and 39.99 at the flash sale's 20% off (31.99): the shopper's best coupon (10% off)
        // applies itself, and the standard method ships free from 49.00
        OrderTests.await(() -> checkout.binding.total.getText().toString().endsWith("82.78"));
        // The subtotal is 59.99 + 31.99 = 91.98. 10% of that rounds to 9.20, so the total awaited
        // above is 91.98 − 9.20 = 82.78.
        assertTrue(checkout.binding.subtotal.getText().toString().endsWith("91.98"));
        assertEquals("Ann Lee", checkout.binding.name.getText().toString());
        // the wallet may pay all it holds
        ((View) checkout.binding.walletAmount.getParent()).performClick();
        // The wallet panel's views appear only after the click, so the test waits for them before
        // reading.
        OrderTests.await(() -> checkout.findViewById(R.id.maxUseAmount) != null);
        assertTrue(((TextView) checkout.findViewById(R.id.maxUseAmount)).getText().toString().endsWith("7.25"));

        OrderTests.withText(checkout.binding.getRoot(), "Place order").performClick();
        // Placing is treated as done once the PayPal payment request has reached the server.
        OrderTests.await(() -> shop.server().lastCall("v1/pay/paypalPayment") != null);

        JsonObject order = shop.state().feature(OrderState.class).orders(user.id).get(0);
        assertEquals(OrderState.UNPAID, OrderState.status(order));
        // The wallet was only opened, never applied, so the stored amount is the full 82.78 in
        // cents.
        assertEquals("8278", order.get("amtCent").getAsString());
        assertTrue(order.get("couponCode").getAsString().startsWith("WELCOME10"));
        // Reads the catalogue stock of goods 100102 after the order, to check the order's effect
        // on it.
        assertEquals(2, shop.state().catalogue.stock("100102"));
        // the payment is handed on to the PayPal channel with the order's number
        Call pay = shop.server().lastCall("v1/pay/paypalPayment");
        assertNotNull(pay);
        // The payment request carries the order's originOrderId as orderSeq, which ties the PayPal
        // call to this order.
        assertEquals(order.get("originOrderId").getAsString(), pay.param("orderSeq"));
    }

    @Test
    public void aWalletAmountOfAPointAloneIsNotApplied() {
        ShopState.User user = CoreresTests.signIn(shop.state());
        shop.state().feature(MineState.class).walletMove(user.id, "USD", "$", new BigDecimal("7.25"), "Refund", "Refund", null, 0);
        OrderServiceProvider.INSTANCE.startPlaceOrder(OrderTests.checkout(shop.state(), 1, "100101"));
        PlaceOrderActivity1 checkout = OrderTests.startNext(null, PlaceOrderActivity1.class);
        OrderTests.await(() -> checkout.binding.total.getText().toString().endsWith("53.99"));
        ((View) checkout.binding.walletAmount.getParent()).performClick();
        OrderTests.await(() -> checkout.findViewById(R.id.walletInput) != null);

        ((EditText) checkout.findViewById(R.id.walletInput)).setText(".");
        // A lone "." is not an amount, so the apply button is expected to stay unselected, and
        // clicking it leaves the 53.99 total as it was.
        View apply = checkout.findViewById(R.id.applyAmount);
        assertFalse(apply.isSelected());
        apply.performClick();
        assertTrue(checkout.binding.total.getText().toString().endsWith("53.99"));
    }
}
