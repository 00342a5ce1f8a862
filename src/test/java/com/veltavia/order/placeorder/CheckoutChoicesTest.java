/*
 * Opens PlaceOrderActivity1 for one unit of SKU 100101 before each test and waits for the total to
 * settle at 53.99. One test posts another address on RxBus and checks the shown name, a new amount
 * request and the unchanged total. The other picks the FREESHIP coupon in CouponsUseActivity and
 * checks the total and the coupon code held by the view model.
 */
package com.veltavia.order.placeorder;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.veltavia.core.bus.RxBus;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity;
import com.veltavia.mineservice.events.PlaceOrderChooseShippingAddressEvent;
import com.veltavia.order.OrderTests;
import com.veltavia.order.coupons.CouponsUseActivity;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Another address, or another coupon, at checkout; the amounts follow. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutChoicesTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /**
     * Both are set by openCheckout before each test.
     */
    private PlaceOrderActivity1 checkout;
    private com.veltavia.stub.server.ShopState.User user;

    @Before
    public void openCheckout() {
        user = CoreresTests.signIn(shop.state());
        OrderServiceProvider.INSTANCE.startPlaceOrder(OrderTests.checkout(shop.state(), 1, "100101"));
        checkout = OrderTests.startNext(null, PlaceOrderActivity1.class);
        // 59.99 less the shopper's 10% coupon, which suits it best
        OrderTests.await(() -> checkout.binding.total.getText().toString().endsWith("53.99"));
    }

    @Test
    public void anotherAddressIsShownAndTheAmountsAskedAgain() {
        // The number of calls made so far, so the search below sees only calls made after the new
        // address is posted.
        int asked = shop.server().calls().size();
        ShippingAddressEntity address = OrderTests.address();
        address.firstName = "Bo";
        address.lastName = "Chen";
        PlaceOrderChooseShippingAddressEvent event = new PlaceOrderChooseShippingAddressEvent();
        event.mShippingAddressJson = JSON.toJSONString(address);
        // Posting the event directly takes the place of going through an address screen.
        RxBus.getDefault().post(event);

        OrderTests.await(() -> "Bo Chen".equals(checkout.binding.name.getText().toString()));
        OrderTests.await(() -> shop.server().calls().subList(asked, shop.server().calls().size()).stream()
                .anyMatch(call -> call.path().equals("v3/order/getOrderAmtDetail")));
        // Only the name changed, so the amounts asked again must give the same 53.99.
        OrderTests.await(() -> checkout.binding.total.getText().toString().endsWith("53.99"));
    }

    @Test
    public void anotherCouponFromTheListReplacesTheFirst() {
        String freeShipping = null;
        // Finds the code of the user's FREESHIP coupon in MineState; code stays null if it is
        // missing.
        for (com.google.gson.JsonObject coupon : shop.state().feature(com.veltavia.stub.server.MineState.class).coupons(user.id)) {
            if (coupon.get("couponId").getAsString().equals("FREESHIP")) freeShipping = coupon.get("code").getAsString();
        }
        String code = freeShipping;
        checkout.binding.myCoupons.performClick();
        // The coupon list is started from the checkout, so the next started intent is looked for
        // there.
        CouponsUseActivity coupons = OrderTests.startNext(checkout, CouponsUseActivity.class);
        // Coupon rows show "Code: " followed by the code; clickRowSoon scrolls the list until that
        // row is shown.
        OrderTests.clickRowSoon(coupons.getWindow().getDecorView(), "Code: " + code);

        // free shipping takes nothing off: the standard method is free from 49.00 already
        OrderTests.await(() -> checkout.binding.total.getText().toString().endsWith("59.99"));
        // The view model must hold the chosen code, not the 10% coupon picked at first.
        assertEquals(code, checkout.viewModel.mCouponCode.get());
    }
}
