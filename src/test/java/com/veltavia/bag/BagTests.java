package com.veltavia.bag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.veltavia.bag.bagcart.BagCartActivity;
import com.veltavia.bag.bagcart.BagCartFragment;
import com.veltavia.bagservice.BagServiceProvider;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.stub.server.MineState;
import com.veltavia.stub.server.ShopState;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the bag's tests share: filling the bag as a product page does, opening it, reading it. */
public final class BagTests {

    private BagTests() {
    }

    /** Adds a SKU to the bag through the app's add-to-bag call. */
    public static void add(String spuId, String skuId, int quantity) {
        Map<String, Object> params = new HashMap<>();
        params.put("data", "[{\"spuId\":\"" + spuId + "\",\"skuId\":\"" + skuId + "\",\"quantity\":" + quantity + "}]");
        CoreApis.INSTANCE.requestAddToCart(params).blockingFirst();
    }

    /**
     * Opens the bag page as the app's "view bag" buttons do (the bag service starts /bag/bagActivity,
     * which shows the /bag/bag fragment) and waits for its first load.
     */
    public static BagCartFragment open() {
        BagServiceProvider.INSTANCE.startBagActivity();
        Intent intent = CoreresTests.nextStarted(null);
        assertEquals(BagCartActivity.class.getName(), intent.getComponent().getClassName());
        BagCartActivity activity = Robolectric.buildActivity(BagCartActivity.class, intent).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.bagContainer);
        assertNotNull(fragment);
        BagCartFragment bag = (BagCartFragment) fragment;
        CoreresTests.await(() -> bag.getViewModel().getMCartAmountDetailEntity() != null);
        return bag;
    }

    /** The code the server generated for the user's welcome coupon of kind {@code couponId} (mine.json). */
    public static String couponCode(ShopState state, ShopState.User user, String couponId) {
        for (JsonObject coupon : state.feature(MineState.class).coupons(user.id)) {
            if (coupon.get("couponId").getAsString().equals(couponId)) return coupon.get("code").getAsString();
        }
        throw new AssertionError("no coupon " + couponId);
    }

    /** Adds a SKU with its VIP service. */
    public static void addWithVipService(String spuId, String skuId) {
        Map<String, Object> params = new HashMap<>();
        params.put("data", "[{\"spuId\":\"" + spuId + "\",\"skuId\":\"" + skuId + "\",\"quantity\":1,\"isVipService\":true}]");
        CoreApis.INSTANCE.requestAddToCart(params).blockingFirst();
    }

    /** Taps view {@code id} in the row of the bag (or a popup) that shows {@code text}. */
    public static void tapInRow(View root, String text, int id) {
        View row = row(withText(root, text));
        View target = row.findViewById(id);
        assertNotNull("no view " + id + " in the row of " + text, target);
        target.performClick();
    }

    /**
     * Switches the bag to edit mode and waits until the rows show the (cleared) edit ticks, as the row of
     * {@code productName} does.
     */
    public static void edit(BagCartFragment bag, String productName) {
        tap(bag.getView(), "Edit");
        CoreresTests.await(() -> !row(withText(bag.getView(), productName)).findViewById(R.id.checkbox).isSelected());
    }

    /** The list row (a RecyclerView's child) holding {@code view}. */
    public static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Taps the shown view with {@code text} (or the clickable view holding it). */
    public static void tap(View root, String text) {
        View view = withText(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /** The first shown TextView under {@code root} with {@code text}. */
    public static TextView withText(View root, String text) {
        TextView found = find(root, text);
        assertNotNull("no view shows " + text, found);
        return found;
    }

    /** The window of the bag page: its content and the popups over it. */
    public static View window(BagCartFragment bag) {
        return bag.requireActivity().getWindow().getDecorView();
    }

    /** Waits until the bag page (and its popups) shows {@code text}, or no longer does. */
    public static void awaitText(BagCartFragment bag, String text, boolean shown) {
        CoreresTests.await(() -> texts(window(bag)).contains(text) == shown);
    }

    /** Answers the latest confirm dialog with its right button ("Yes"). */
    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(com.veltavia.core.R.id.dialog_button_right).performClick();
    }

    private static TextView find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown texts under {@code view}, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
