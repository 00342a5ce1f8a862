/*
 * Tests OrderDetail1Activity on orders built straight into the stub server state. order(steps)
 * signs in, places a one-item Paypal order and applies "paid" and "shipped" in the order given.
 * open() routes through OrderServiceProvider, picks the started activity with startNext and waits
 * until the header shows the order's originOrderId, the sign that the detail has loaded. The tests
 * then read header bindings, click rows in orderBtnsLayout, and check the next started intent, the
 * clipboard or the stub server's recorded calls.
 */
package com.veltavia.order.detail1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity;
import com.veltavia.coreres.router.service.params.WebViewParams;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An order's detail page, its tracking, buying again, and the requests it hands to customer service. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    private ShopState.User user;

    /**
     * The page is opened by the order's id, but the wait compares the header with originOrderId,
     * the number it shows.
     */
    private OrderDetail1Activity open(JsonObject order) {
        OrderDetailParams params = new OrderDetailParams();
        params.id = order.get("id").getAsString();
        OrderServiceProvider.INSTANCE.startOrderDetail(params);
        OrderDetail1Activity detail = OrderTests.startNext(null, OrderDetail1Activity.class);
        OrderTests.await(() -> order.get("originOrderId").getAsString().equals(detail.headerBinding.orderNumber.getText().toString()));
        return detail;
    }

    /**
     * Steps apply in the order given and unknown strings are ignored; with none, the order stays
     * as placed.
     */
    private JsonObject order(String... steps) {
        // Signing in here spares the tests a @Before; the user field keeps the result for tests
        // that need it.
        user = CoreresTests.signIn(shop.state());
        OrderState orders = shop.state().feature(OrderState.class);
        JsonObject order = OrderTests.placed(shop.state(), user, "Paypal", "100101");
        for (String step : steps) {
            if (step.equals("paid")) OrderTests.paid(orders, order);
            if (step.equals("shipped")) orders.ship(order);
        }
        return order;
    }

    /**
     * Reads the first item of the primary clip as text; the tests call it only after a click that
     * copies something.
     */
    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void showsTheOrderAndCopiesItsNumber() {
        user = CoreresTests.signIn(shop.state());
        // Starts from the default address and changes name, phone, street, city and post code;
        // state TX and englishName stay, so the expected line is city, state, englishName and post
        // code: "Dallas TX United States 75201".
        ShippingAddressEntity to = OrderTests.address();
        to.firstName = "Cy";
        to.lastName = "Park";
        to.phone = "1-2145550199";
        to.street = "9 Elm Rd";
        to.city = "Dallas";
        to.postCode = "75201";
        JsonObject order = OrderTests.placedAt(shop.state(), user, "Paypal", to, "100101");
        // Paid, then shipped, both before the page opens, so it loads the order already in its
        // shipped state.
        OrderTests.paid(shop.state().feature(OrderState.class), order);
        shop.state().feature(OrderState.class).ship(order);
        OrderDetail1Activity detail = open(order);

        assertEquals("Shipped", detail.headerBinding.orderStatus.getText().toString());
        // One unit of 100101; endsWith ignores whatever prefix the total is shown with.
        assertTrue(detail.headerBinding.total.getText().toString().endsWith("59.99"));
        assertEquals("Cy Park", detail.headerBinding.shippingAddressName.getText().toString());
        assertEquals("1-2145550199", detail.headerBinding.shippingAddressMobile.getText().toString());
        assertEquals("Dallas TX United States 75201", detail.headerBinding.shippingAddressProvinceCityDistrict.getText().toString());
        // the latest checkpoint of its parcel, with its date and time
        assertTrue(detail.headerBinding.shippingLatestTime.getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        // the number's row copies it
        ((android.view.View) detail.headerBinding.orderNumber.getParent().getParent()).performClick();
        // Clicking the row two levels above the order number must put originOrderId, not id, on
        // the clipboard.
        assertEquals(order.get("originOrderId").getAsString(), clipboard());
    }

    /** A parcel the carrier has no checkpoint for yet */
    @Test
    public void showsAShippedOrderWhoseParcelHasNoCheckpointYet() {
        JsonObject order = order("paid", "shipped");
        // After shipping, the first package's trackInfo is replaced with an empty array, before
        // the page ever loads it.
        order.getAsJsonArray("packageList").get(0).getAsJsonObject().add("trackInfo", new com.google.gson.JsonArray());
        OrderDetail1Activity detail = open(order);

        assertEquals("Shipped", detail.headerBinding.orderStatus.getText().toString());
    }

    /** Goods whose spec text is "null", or has a spec without a value */
    @Test
    public void showsGoodsWhoseSpecsLackAValue() {
        user = CoreresTests.signIn(shop.state());
        JsonObject order = OrderTests.placed(shop.state(), user, "Paypal", "100101", "100102");
        // Item 0 gets the literal text "null" as props; item 1 has a Color with a val and an
        // Engraving object with none.
        order.getAsJsonArray("yfnOrderItem").get(0).getAsJsonObject().addProperty("props", "null");
        order.getAsJsonArray("yfnOrderItem").get(1).getAsJsonObject().addProperty("props", "{\"Color\":{\"val\":\"Gold\"},\"Engraving\":{}}");
        OrderDetail1Activity detail = open(order);

        // The page must still show the one spec value it has, under the goods list.
        OrderTests.withText(detail.headerBinding.recyclerView, "Gold");
    }

    @Test
    public void tracksAShippedOrder() {
        JsonObject order = order("paid", "shipped");
        OrderDetail1Activity detail = open(order);

        // clickRow climbs from the label to the view whose parent is a RecyclerView, so it works
        // on the button list as on any list.
        OrderTests.clickRow(detail.binding.orderBtnsLayout, "Track");

        Intent track = CoreresTests.nextStarted(null);
        assertEquals("com.veltavia.coreres.ui.track.TrackActivity", track.getComponent().getClassName());
        WebViewParams params = track.getParcelableExtra("/base/track");
        // The track URL must carry originOrderId as its order_id query value.
        assertTrue(params.url.contains("track-search.htm?order_id=" + order.get("originOrderId").getAsString()));
    }

    @Test
    public void buyingAgainPutsTheGoodsInTheBag() {
        // Placed, then cancelled with null as the second argument, with no paid or shipped step.
        JsonObject order = order();
        shop.state().feature(OrderState.class).cancel(order, null);
        OrderDetail1Activity detail = open(order);

        OrderTests.clickRow(detail.binding.orderBtnsLayout, "Buy again");

        // Waits for both the add-to-bag request and the dialog; NullPointerException is caught
        // because before any dialog exists getLatestDialog gives null.
        OrderTests.await(() -> {
            try {
                return shop.server().lastCall("v2/cart/addCartByOrder") != null
                        && OrderTests.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "View bag") != null;
            } catch (AssertionError | NullPointerException notYet) {
                return false;
            }
        });
        // The request's data parameter is a JSON object whose orderId must equal originOrderId.
        assertEquals(order.get("originOrderId").getAsString(),
                com.google.gson.JsonParser.parseString(shop.server().lastCall("v2/cart/addCartByOrder").param("data"))
                        .getAsJsonObject().get("orderId").getAsString());
        OrderTests.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "View bag").performClick();
        Intent bag = CoreresTests.nextStarted(null);
        assertEquals("com.veltavia.bag.bagcart.BagCartActivity", bag.getComponent().getClassName());
    }

    @Test
    public void editingTheAddressGoesToCustomerService() {
        // Paid but not shipped.
        OrderDetail1Activity detail = open(order("paid"));

        OrderTests.clickRow(detail.binding.orderBtnsLayout, "Edit address");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        OrderTests.withText(dialog.getWindow().getDecorView(), "Copy email").performClick();
        // The dialog's Copy email button must put the customer service address on the clipboard.
        assertEquals("service@shop.example", clipboard());
    }
}
