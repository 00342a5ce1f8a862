package com.veltavia.order.placeorder;

import static org.junit.Assert.assertTrue;

import com.veltavia.coreres.CoreresTests;
import com.veltavia.order.OrderTests;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The checkout's amounts: shipping is charged under the free limit and follows the chosen method. */
@RunWith(RobolectricTestRunner.class)
public class AmountRulesTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void shippingIsChargedUnderTheFreeLimitAndFollowsTheMethod() {
        CoreresTests.signIn(shop.state());
        OrderServiceProvider.INSTANCE.startPlaceOrder(OrderTests.checkout(shop.state(), 1, "100201"));
        PlaceOrderActivity1 checkout = OrderTests.startNext(null, PlaceOrderActivity1.class);

        // 39.99 at the flash sale's 20% off (31.99) less the shopper's 10% coupon (3.20), plus the standard
        // method's 4.99: below 49.00 it is not free
        OrderTests.await(() -> checkout.binding.total.getText().toString().endsWith("33.78"));
        assertTrue(checkout.binding.shippingFee.getText().toString().endsWith("4.99"));

        OrderTests.clickRow(checkout.binding.shippingMethodRecycleList, "Express");
        OrderTests.await(() -> checkout.binding.total.getText().toString().endsWith("43.78"));
        assertTrue(checkout.binding.shippingFee.getText().toString().endsWith("14.99"));
    }
}
