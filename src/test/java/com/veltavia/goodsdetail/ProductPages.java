package com.veltavia.goodsdetail;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.data.AppAreaData;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.goodsdetail.redetail.GoodsDetailActivity;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;

import org.robolectric.Robolectric;

/** Opening the product pages the way the app does, for the tests of goodsdetail. */
final class ProductPages {

    private ProductPages() {
    }

    /** The shopper's region, as the first run chooses it. */
    static void chooseRegion() {
        AppAreaData region = new AppAreaData();
        region.countryCode = "US";
        region.englishName = "United States";
        AppDatabase.getInstance().getAppAreaDao().saveCountryRegion(region);
    }

    /** Opens the product page of {@code spuId} through its route and waits until it shows the product. */
    static GoodsDetailActivity open(String spuId) {
        chooseRegion();
        GoodsDetailParams params = new GoodsDetailParams();
        params.id = spuId;
        GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(params);
        GoodsDetailActivity page = start(GoodsDetailActivity.class, CoreresTests.nextStarted(null));
        CoreresTests.await(() -> page.viewModel.mGoodsCacheDetailEntity != null);
        return page;
    }

    /** Starts the activity the intent names (checked to be {@code type}). */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper, its clock moving on, until {@code done} holds (ten seconds at most): for animations. */
    static void awaitAnimated(java.util.function.BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            org.junit.Assert.assertTrue("timed out", System.currentTimeMillis() < deadline);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity started from {@code page} or from the application, once there is one. */
    static Intent nextStarted(Activity page) {
        Intent[] found = new Intent[1];
        CoreresTests.await(() -> (found[0] = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity()) != null
                || (found[0] = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        return found[0];
    }

    /** The first view of type {@code type} under {@code root}, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the last toast shown. */
    static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null
                : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The first view under {@code root} showing {@code text}, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the nearest clickable view around the text {@code text} under {@code root}. */
    static void tapText(View root, String text) {
        View view = findText(root, text);
        while (view != null && !view.isClickable()) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new AssertionError("nothing to tap shows " + text);
        }
        view.performClick();
    }
}
