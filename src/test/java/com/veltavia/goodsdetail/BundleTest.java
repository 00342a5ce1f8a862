/*
 * Opens the page of product 1001 through ProductPages.open, checks that the bundle block is
 * visible and that its price-difference text ends in 10.50, then taps the bundle price row to
 * start the bundle screen. On that screen it awaits a total of 94.49, taps the add-to-bag text and
 * awaits the activity finishing. It then reads the shop stub's bag as of the last addCart call and
 * checks that both goods' SKUs landed in it, in order.
 */
package com.veltavia.goodsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.veltavia.coreres.CoreresTests;
import com.veltavia.goodsdetail.redetail.GoodsDetailActivity;
import com.veltavia.goodsdetail.redetail.bundling.BundlingActivity;
import com.veltavia.stub.server.BagState;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A bundle from the product page: its price worked out from its goods' SKUs, and all of it added to the bag. */
@RunWith(RobolectricTestRunner.class)
public class BundleTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void bundleShowsItsPriceAndGoesIntoTheBagWhole() {
        GoodsDetailActivity page = ProductPages.open("1001");
        assertEquals(View.VISIBLE, page.findViewById(R.id.bundlingSaleParent).getVisibility());
        CoreresTests.await(() -> page.findViewById(R.id.bundlingPriceParent) != null);
        // ring 59.99 and locket 45.00, each 10% off: 53.99 + 40.50; 10.50 saved
        assertTrue(((TextView) page.findViewById(R.id.bundlingDistancePrice)).getText().toString().endsWith("10.50"));
        page.findViewById(R.id.bundlingPriceParent).performClick();

        BundlingActivity bundle = ProductPages.start(BundlingActivity.class, ProductPages.nextStarted(page));
        // 94.49 is 53.99 plus 40.50, where 53.99 comes from 59.99 × 0.9 = 53.991 rounded to cents.
        CoreresTests.await(() -> ((TextView) bundle.findViewById(R.id.bundlingTotalPrice)).getText().toString().endsWith("94.49"));
        ProductPages.tapText(bundle.getWindow().getDecorView(), bundle.getString(R.string.str_goods_detail_add_to_bag));
        CoreresTests.await(bundle::isFinishing);
        List<BagState.Line> bag = shop.state().feature(BagState.class).bag(shop.server().lastCall("v2/cart/addCart"));
        // The bag lines are checked by index, so 100101 must be the first line and 100301 the
        // second.
        assertEquals("100101", bag.get(0).skuId);
        assertEquals("100301", bag.get(1).skuId);
    }
}
