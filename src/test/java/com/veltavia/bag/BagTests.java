package com.veltavia.bag;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.veltavia.bag.bagcart.BagCartActivity;
import com.veltavia.bag.bagcart.BagCartFragment;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.http.apis.CoreApis;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the tests of the bag's jobs share: filling the bag as a product page does, opening it, reading it. */
public final class BagTests {

    private BagTests() {
    }

    /** Adds a SKU to the bag through the app's add-to-bag call. */
    public static void add(String spuId, String skuId, int quantity) {
        Map<String, Object> params = new HashMap<>();
        params.put("data", "[{\"spuId\":\"" + spuId + "\",\"skuId\":\"" + skuId + "\",\"quantity\":" + quantity + "}]");
        CoreApis.INSTANCE.requestAddToCart(params).blockingFirst();
    }

    /** Opens the bag page (/bag/bagActivity with its /bag/bag fragment) and waits for its first load. */
    public static BagCartFragment open() {
        BagCartActivity activity = Robolectric.buildActivity(BagCartActivity.class).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.bagContainer);
        assertNotNull(fragment);
        BagCartFragment bag = (BagCartFragment) fragment;
        CoreresTests.await(() -> bag.getViewModel().getMCartAmountDetailEntity() != null);
        return bag;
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
