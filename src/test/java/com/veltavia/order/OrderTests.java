package com.veltavia.order;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity;
import com.veltavia.orderservice.params.PlaceOrderParams;
import com.veltavia.stub.server.OrderState;
import com.veltavia.stub.server.ShopState;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** What the order tests share: a checkout's parameters, finding views, placing orders. */
public final class OrderTests {

    private OrderTests() {
    }

    /** Runs the main looper, its clock moving on as well (pages post their requests delayed), until {@code done}. */
    public static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            org.junit.Assert.assertTrue("timed out", System.currentTimeMillis() < deadline);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity the next started intent names, created and resumed. */
    public static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = CoreresTests.nextStarted(from);
        // passes over pages the app starts on its own meanwhile (a marketing popup)
        while (!type.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName())) {
            intent = CoreresTests.nextStarted(from);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static ShippingAddressEntity address() {
        ShippingAddressEntity address = new ShippingAddressEntity();
        address.id = "a1";
        address.firstName = "Ann";
        address.lastName = "Lee";
        address.phone = "1-5550100";
        address.email = "ann@example.com";
        address.street = "1 Main St";
        address.city = "Austin";
        address.state = "TX";
        address.postCode = "73301";
        address.country = "US";
        address.countryCode = "US";
        address.englishName = "United States";
        return address;
    }

    /** A checkout of {@code quantity} of each SKU (by id) at the catalogue's prices, as the bag starts it. */
    public static PlaceOrderParams checkout(ShopState state, int quantity, String... skuIds) {
        PlaceOrderParams params = new PlaceOrderParams();
        params.mSkuParams = new ArrayList<>();
        for (String skuId : skuIds) {
            PlaceOrderParams.SkuParams sku = new PlaceOrderParams.SkuParams();
            com.google.gson.JsonObject catalogued = state.catalogue.sku(skuId);
            sku.id = skuId;
            sku.spuId = catalogued.get("spuId").getAsString();
            sku.quantity = quantity;
            sku.skuName = catalogued.get("productName").getAsString();
            sku.salePrice = catalogued.get("salePrice").getAsString();
            sku.orgPrice = catalogued.get("orgPrice").getAsString();
            sku.salePriceAmt = sku.salePrice;
            params.mSkuParams.add(sku);
        }
        params.cartIds = new ArrayList<>();
        params.mShippingAddressJsonStr = JSON.toJSONString(address());
        return params;
    }

    /** An order placed for {@code user} on the server, as a checkout would, to {@link #address()}. */
    public static com.google.gson.JsonObject placed(ShopState state, ShopState.User user, String paymentMethod, String... skuIds) {
        return placedAt(state, user, paymentMethod, address(), skuIds);
    }

    /** An order placed for {@code user} to {@code to}, which the checkout sends as shipping and billing address. */
    public static com.google.gson.JsonObject placedAt(ShopState state, ShopState.User user, String paymentMethod,
                                                      ShippingAddressEntity to, String... skuIds) {
        OrderState orders = state.feature(OrderState.class);
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        for (String skuId : skuIds) {
            com.google.gson.JsonObject item = new com.google.gson.JsonObject();
            item.addProperty("skuId", skuId);
            item.addProperty("quantity", 1);
            items.add(item);
        }
        java.util.List<OrderState.Line> lines = orders.lines(items);
        OrderState.Amounts amounts = orders.amounts(user.id, lines, 0, null, null, paymentMethod, 0);
        com.google.gson.JsonObject address = new com.google.gson.JsonObject();
        address.addProperty("firstName", to.firstName);
        address.addProperty("lastName", to.lastName);
        address.addProperty("phone", to.phone);
        address.addProperty("street", to.street);
        address.addProperty("addressLine1", to.addressLine1);
        address.addProperty("city", to.city);
        address.addProperty("state", to.state);
        address.addProperty("postCode", to.postCode);
        address.addProperty("country", to.englishName);
        address.addProperty("countryCode", to.country);
        return orders.place(user, lines, amounts, paymentMethod, address, address, null);
    }

    /** The shopper paid the order at its gateway, which the test stands in for: the order waits to be shipped. */
    public static void paid(OrderState orders, com.google.gson.JsonObject order) {
        synchronized (orders) {
            order.addProperty("orderStatus", OrderState.PROCESSING);
            order.addProperty("state", OrderState.PROCESSING);
            order.addProperty("paySuccess", true);
            order.addProperty("gmtPurchase", System.currentTimeMillis());
            for (com.google.gson.JsonElement item : order.getAsJsonArray("yfnOrderItem")) {
                item.getAsJsonObject().addProperty("status", OrderState.PROCESSING);
            }
            order.addProperty("orderItems", order.getAsJsonArray("yfnOrderItem").toString());
        }
    }

    /** Clicks the list row showing {@code text} under {@code root} once it is shown, scrolling the lists down to it. */
    public static void clickRowSoon(View root, String text) {
        await(() -> {
            try {
                clickRow(root, text);
                return true;
            } catch (AssertionError notYet) {
                scrollLists(root);
                return false;
            }
        });
    }

    private static void scrollLists(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) view.scrollBy(0, 200);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrollLists(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Clicks the list row showing {@code text} under the latest dialog, once it is laid out. */
    public static void clickDialogRow(String text) {
        await(() -> {
            try {
                clickRow(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
                return true;
            } catch (AssertionError notYet) {
                return false;
            }
        });
    }

    /** Clicks the list row that holds the view showing {@code text}. */
    public static void clickRow(View root, String text) {
        View row = withText(root, text);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
    }

    /** The first shown view under {@code root} whose text is {@code text}. */
    public static TextView withText(View root, String text) {
        TextView found = find(root, text);
        assertNotNull("no view shows " + text, found);
        return found;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
