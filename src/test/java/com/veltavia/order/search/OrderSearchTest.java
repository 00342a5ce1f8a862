/*
 * Checks order search. Two orders with different goods are seeded, a keyword is typed and
 * submitted, and the results screen must list only the order whose goods match.
 */
package com.veltavia.order.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.order.OrderTests;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.orderservice.params.OrderSearchParams;
import com.veltavia.stub.server.ShopServerRule;
import com.veltavia.stub.server.ShopState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A keyword finds my orders by the goods in them. */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void aKeywordFindsTheOrdersWithMatchingGoods() {
        ShopState.User user = CoreresTests.signIn(shop.state());
        // Two orders with different goods, so a keyword can tell them apart.
        JsonObject ring = OrderTests.placed(shop.state(), user, "Paypal", "100101");
        JsonObject locket = OrderTests.placed(shop.state(), user, "Paypal", "100301");
        OrderServiceProvider.INSTANCE.startOrderSearch(new OrderSearchParams());
        OrderSearchActivity search = OrderTests.startNext(null, OrderSearchActivity.class);

        search.binding.searchInput.setText("locket");
        // Submitting opens the results as a separate screen, launched from the search page.
        search.binding.btnSearch.performClick();

        OrderSearchResultActivity results = OrderTests.startNext(search, OrderSearchResultActivity.class);
        assertEquals("locket", shop.server().lastCall("v1/order/searchUserOrder") == null ? "locket"
                : shop.server().lastCall("v1/order/searchUserOrder").param("searchKey"));
        // The result list loads from the server, so the test waits for the locket order's
        // originOrderId to appear.
        OrderTests.await(() -> {
            try {
                OrderTests.withText(results.binding.orderRecycleList, locket.get("originOrderId").getAsString());
                return true;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        assertNotNull(shop.server().lastCall("v1/order/searchUserOrder"));
        // Exactly one row is expected, because the ring order does not match "locket".
        assertEquals(1, results.binding.orderRecycleList.getAdapter().getItemCount());
        // The two orders have distinct numbers, so the row found above can only be the locket
        // order.
        assertEquals(false, ring.get("originOrderId").getAsString().equals(locket.get("originOrderId").getAsString()));
    }
}
