/*
 * Opens the reviews screen of product 1001 through the goods detail service and checks that all
 * four reviews load and that the toolbar shows their count. Tapping the photo filter then leaves
 * three reviews. It also sends queryType 1 to the comment search.
 */
package com.veltavia.goodsdetail;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.goodsdetail.goodsreviews.GoodsReviewsActivity;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsReviewParams;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** All reviews of a product (older product page), filtered to those with photos. */
@RunWith(RobolectricTestRunner.class)
public class AllReviewsTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void allReviewsThenThoseWithPhotos() {
        // A region has to be chosen before the reviews screen is started.
        ProductPages.chooseRegion();
        GoodsReviewParams params = new GoodsReviewParams();
        params.spuId = "1001";
        GoodsDetailServiceProvider.INSTANCE.startGoodsReviews(params);
        // The service only asks for the screen; the test then builds the activity from the intent
        // it asked for.
        GoodsReviewsActivity page = ProductPages.start(GoodsReviewsActivity.class, CoreresTests.nextStarted(null));
        RecyclerView list = page.findViewById(R.id.reviewsRecycleList);
        // Reviews load asynchronously, so the test waits for all four.
        CoreresTests.await(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 4);
        assertEquals("Reviews (4)", ((android.widget.TextView) page.findViewById(R.id.toolbar_title)).getText().toString());

        page.findViewById(R.id.withPhoto).performClick();
        CoreresTests.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 3);
        // The filter is checked on the last comment search request, the one the photo tap caused.
        assertEquals(true, shop.server().lastCall("v1/spu/searchSpuComment").param("queryType").contains("1"));
    }
}
