/*
 * Walks one cash-on-delivery order through placed, shipped, confirmed and reviewed in the stub
 * server, plus a separately cancelled Paypal order. OrderDetail1Activity is reopened after each
 * change, and each time the status label, the exact set of action buttons and the rewards row are
 * checked. open waits only for a non-empty status label, and assertButtons checks both the labels
 * and their count.
 */
package com.veltavia.order.detail1;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.order.OrderTests;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.orderservice.params.OrderDetailParams;
import com.veltavia.stub.server.OrderState;
import com.veltavia.stub.server.ShopServerRule;
import com.veltavia.stub.server.ShopState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What an order offers in each state: its label, its buttons and the review reward. */
@RunWith(RobolectricTestRunner.class)
public class OrderStateRulesTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /**
     * Each call starts a new activity; earlier ones are left as they were, and the checks after it
     * read only the new one.
     */
    private OrderDetail1Activity open(JsonObject order) {
        OrderDetailParams params = new OrderDetailParams();
        params.id = order.get("id").getAsString();
        OrderServiceProvider.INSTANCE.startOrderDetail(params);
        OrderDetail1Activity detail = OrderTests.startNext(null, OrderDetail1Activity.class);
        // Waits for any status text rather than the order number, since the status label is what
        // every check below reads first.
        OrderTests.await(() -> detail.headerBinding.orderStatus.getText().length() > 0);
        return detail;
    }

    /**
     * Every label must be shown, and the number of labels must equal the item count of the
     * RecyclerView at child 0 of orderBtnsLayout, or 0 when the layout is empty; so three labels
     * pass only with exactly three buttons, and an extra button fails.
     */
    private static void assertButtons(OrderDetail1Activity detail, String... labels) {
        for (String label : labels) OrderTests.withText(detail.binding.orderBtnsLayout, label);
        assertEquals(labels.length, detail.binding.orderBtnsLayout.getChildCount() == 0 ? 0
                : ((androidx.recyclerview.widget.RecyclerView) detail.binding.orderBtnsLayout.getChildAt(0)).getAdapter().getItemCount());
    }

    @Test
    public void eachStateOffersItsOwnButtons() {
        ShopState.User user = CoreresTests.signIn(shop.state());
        OrderState orders = shop.state().feature(OrderState.class);
        JsonObject order = OrderTests.placed(shop.state(), user, "COD", "100101");

        OrderDetail1Activity detail = open(order);
        assertEquals("Pending", detail.headerBinding.orderStatus.getText().toString());
        assertButtons(detail, "Edit address", "Cancel order", "Buy again");

        // Each transition changes the same order JSON, so the steps must run in this order: ship,
        // confirm, review.
        orders.ship(order);
        detail = open(order);
        assertEquals("Shipped", detail.headerBinding.orderStatus.getText().toString());
        assertButtons(detail, "Track", "Return", "Buy again");

        orders.confirm(order);
        detail = open(order);
        assertEquals("To review", detail.headerBinding.orderStatus.getText().toString());
        assertButtons(detail, "Review", "Track", "Return");
        // The rewards row is expected only while the order waits for its review, and gone once
        // reviewed.
        assertEquals(View.VISIBLE, detail.binding.getRewardsParent.getVisibility());

        // The review is given as minimal JSON: a gmtCreate of 1 and an empty packageList.
        orders.review(order, JsonParser.parseString("{\"gmtCreate\":1,\"packageList\":[]}").getAsJsonObject());
        detail = open(order);
        assertEquals("Delivered", detail.headerBinding.orderStatus.getText().toString());
        assertButtons(detail, "My review", "Track", "Return");
        assertEquals(View.GONE, detail.binding.getRewardsParent.getVisibility());

        // A second order, so the cancelled state is checked apart from the one walked through
        // above.
        JsonObject canceled = OrderTests.placed(shop.state(), user, "Paypal", "100201");
        orders.cancel(canceled, null);
        detail = open(canceled);
        assertEquals("Canceled", detail.headerBinding.orderStatus.getText().toString());
        assertButtons(detail, "Buy again");
    }
}
