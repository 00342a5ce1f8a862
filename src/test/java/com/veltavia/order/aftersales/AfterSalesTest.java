/*
 * Drives the older order screens against the stub shop server and checks what reaches its order
 * state. Each test places an order straight into the server state through OrderTests and, where
 * the screen needs it, marks it paid. It then opens a screen with a params object, either as an
 * intent extra or through OrderServiceProvider followed by OrderTests.startNext. It clicks through
 * the screen's dialogs and finally waits with OrderTests.await for the server's order JSON, stock
 * or recorded calls to change. The signed-in user and the OrderState feature are fetched before
 * every test and shared by the tests and withSpecPicture.
 */
package com.veltavia.order.aftersales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.http.entity.OrderDetailGoodsEntity;
import com.veltavia.order.OrderTests;
import com.veltavia.order.aftersale.AfterSaleActivity;
import com.veltavia.order.detail.OrderDetailActivity;
import com.veltavia.order.refund.RefundListActivity;
import com.veltavia.order.refund.RefundStatusActivity;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.orderservice.params.AfterSaleParams;
import com.veltavia.orderservice.params.OrderDetailParams;
import com.veltavia.orderservice.params.RefundListParams;
import com.veltavia.stub.server.OrderState;
import com.veltavia.stub.server.ShopServerRule;
import com.veltavia.stub.server.ShopState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The older order screens: cancel, a refund of chosen goods, a return with its form. */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    private ShopState.User user;
    private OrderState orders;

    @Before
    public void signIn() {
        // A new user is signed in per test, since every OrderTests.placed call below needs one as
        // the order's owner.
        user = CoreresTests.signIn(shop.state());
        // This is the same OrderState object the placed orders live in: the tests lock on it when
        // editing an order and read its afterSales list.
        orders = shop.state().feature(OrderState.class);
    }

    /**
     * Does not wait, unlike OrderTests.clickDialogRow, so callers use it only right after the
     * click that opens the dialog; the isShowing assertion makes a missing dialog fail before the
     * text lookup does.
     */
    private static void clickInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        OrderTests.withText(dialog.getWindow().getDecorView(), text).performClick();
    }

    @Test
    public void theOldDetailCancelsACashOnDeliveryOrder() {
        // placed gives each listed SKU a quantity of 1, so this is a cash-on-delivery order for
        // one unit of 100101.
        JsonObject order = OrderTests.placed(shop.state(), user, "COD", "100101");
        OrderDetailParams params = new OrderDetailParams();
        params.id = order.get("id").getAsString();
        // The params go into the intent directly under the "/order/orderDetail" key, because this
        // activity is built by Robolectric rather than started through OrderServiceProvider.
        Intent intent = new Intent().putExtra("/order/orderDetail", params);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The cancel button is only shown once the page has loaded the order, so clicking before
        // this wait would hit a hidden view.
        OrderTests.await(() -> detail.binding.cancelOrder.isShown());

        detail.binding.cancelOrder.performClick();
        // an order still awaiting its audit is cancelled at once, without the reasons
        clickInLatestDialog("Sure");

        // The cancel reaches the server asynchronously, so the status is polled; once it reads
        // CANCELED, SKU 100101's catalogue stock is expected to read 5.
        OrderTests.await(() -> OrderState.CANCELED.equals(OrderState.status(order)));
        assertEquals(5, shop.state().catalogue.stock("100101"));
    }

    /** Gives the order's first item one spec, a picture of this server named {@code name}. */
    private void withSpecPicture(JsonObject order, String name) {
        // Locks orders, as OrderTests.paid does, so code that also locks on it never sees the item
        // changed while orderItems still holds the old copy.
        synchronized (orders) {
            JsonObject item = order.getAsJsonArray("yfnOrderItem").get(0).getAsJsonObject();
            // props is a JSON string mapping a spec name to an object with a val; here val is the
            // stub server's URL followed by img/ and the given name.
            item.addProperty("props", "{\"Colour\":{\"val\":\"" + shop.server().url() + "img/" + name + "\"}}");
            // orderItems holds a serialized copy of yfnOrderItem, so it has to be rewritten after
            // any change to the array.
            order.addProperty("orderItems", order.getAsJsonArray("yfnOrderItem").toString());
        }
    }

    @Test
    public void theOldDetailLoadsASpecGivenAsAPicture() {
        JsonObject order = OrderTests.placed(shop.state(), user, "COD", "100101");
        withSpecPicture(order, "swatch-detail.png");
        OrderDetailParams params = new OrderDetailParams();
        params.id = order.get("id").getAsString();
        Intent intent = new Intent().putExtra("/order/orderDetail", params);
        Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();

        // The only check is that the page requested the picture's path from the stub server.
        OrderTests.await(() -> shop.server().lastCall("/img/swatch-detail.png") != null);
    }

    @Test
    public void theRefundListLoadsASpecGivenAsAPicture() {
        JsonObject order = OrderTests.placed(shop.state(), user, "Paypal", "100101");
        withSpecPicture(order, "swatch-refund.png");
        // Must come before the toString below, which snapshots the order JSON that the refund list
        // is given.
        OrderTests.paid(orders, order);
        RefundListParams params = new RefundListParams();
        params.mOrderDetailJsonStr = order.toString();
        // startRefund only records a started intent; startNext then builds the activity it names.
        OrderServiceProvider.INSTANCE.startRefund(params);
        OrderTests.startNext(null, RefundListActivity.class);

        OrderTests.await(() -> shop.server().lastCall("/img/swatch-refund.png") != null);
    }

    @Test
    public void aRefundOfTheChosenGoodsShowsItsStatus() {
        // Two goods, so refunding the first one leaves the order with an item it can stay open
        // for.
        JsonObject order = OrderTests.placed(shop.state(), user, "Paypal", "100101", "100201");
        OrderTests.paid(orders, order);
        RefundListParams params = new RefundListParams();
        params.mOrderDetailJsonStr = order.toString();
        OrderServiceProvider.INSTANCE.startRefund(params);
        RefundListActivity refund = OrderTests.startNext(null, RefundListActivity.class);

        // The refund list row is found by the first item's title as the server stored it.
        String first = order.getAsJsonArray("yfnOrderItem").get(0).getAsJsonObject().get("title").getAsString();
        // The list fills after an asynchronous load, so clickRow is retried until its text lookup
        // stops failing.
        OrderTests.await(() -> {
            try {
                OrderTests.clickRow(refund.binding.refundRecycleList, first);
                return true;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        // Then the Refund button, a reason picked in the dialog it opens, and Confirm in the
        // latest dialog.
        OrderTests.withText(refund.binding.getRoot(), "Refund").performClick();
        OrderTests.clickDialogRow("Change shipping method");
        clickInLatestDialog("Confirm");

        // Read straight after Confirm, without waiting: the status screen must already have been
        // started.
        Intent status = CoreresTests.nextStarted(null);
        assertEquals(RefundStatusActivity.class.getName(), status.getComponent().getClassName());
        // one of two goods: the order stays open, that item is marked
        assertEquals(OrderState.PROCESSING, OrderState.status(order));
        // Only item 0, the one chosen in the list, must carry the afterSale flag.
        assertTrue(order.getAsJsonArray("yfnOrderItem").get(0).getAsJsonObject().get("afterSale").getAsBoolean());
    }

    @Test
    public void aReturnFormWithTypeReasonAndTextIsSent() {
        JsonObject order = OrderTests.placed(shop.state(), user, "Paypal", "100101");
        OrderTests.paid(orders, order);
        JsonObject item = order.getAsJsonArray("yfnOrderItem").get(0).getAsJsonObject();
        OrderDetailGoodsEntity goods = new OrderDetailGoodsEntity();
        // Ids are read with getAsInt, so the placed order's id and item id must be numeric.
        goods.orderId = order.get("id").getAsInt();
        goods.id = item.get("id").getAsInt();
        goods.goodsName = item.get("title").getAsString();
        goods.amount = item.get("itemAmount").getAsString();
        goods.number = 1;
        goods.afterSale = "1,2,3";
        AfterSaleParams params = new AfterSaleParams();
        params.goodsDetailJson = JSON.toJSONString(goods);
        OrderServiceProvider.INSTANCE.startAfterSale(params);
        AfterSaleActivity form = OrderTests.startNext(null, AfterSaleActivity.class);

        // Picks the refund-and-goods type, then opens the reason picker by clicking the row that
        // holds the "Reason: " label.
        form.binding.refundAndGoodsParent.performClick();
        ((android.view.View) OrderTests.withText(form.binding.getRoot(), "Reason: ").getParent()).performClick();
        OrderTests.clickDialogRow("原因1");
        form.binding.afterSaleReplenish.setText("The clasp is broken");
        OrderTests.withText(form.binding.getRoot(), "Submit").performClick();

        // Submitting is asynchronous; the first request recorded in afterSales is the one this
        // form sent.
        OrderTests.await(() -> !orders.afterSales.isEmpty());
        JsonObject request = orders.afterSales.get(0);
        // The type chosen above is expected to arrive as "1", the picked reason and the typed
        // remark unchanged, and the order to be closed.
        assertEquals("1", request.get("type").getAsString());
        assertEquals("原因1", request.get("reason").getAsString());
        assertEquals("The clasp is broken", request.get("remark").getAsString());
        assertEquals(OrderState.CLOSE, OrderState.status(order));
    }
}
