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

/** Opening the product pages the way the app does, for the tests of the goodsdetail jobs. */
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
