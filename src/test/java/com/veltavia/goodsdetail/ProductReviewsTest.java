/*
 * Signs in, opens product 1001 and taps the reviews block, then awaits four reviews in the list
 * inside the evaluate container. Tapping the photos filter must send a comment search with query
 * type 1 and leave three reviews. Marking a review helpful is then checked against the server call
 * and against the review entity held by the adapter.
 */
package com.veltavia.goodsdetail;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.http.entitynew.ReviewEntity;
import com.veltavia.goodsdetail.redetail.GoodsDetailActivity;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The product page's reviews: all of them, those with photos, and marking one helpful. */
@RunWith(RobolectricTestRunner.class)
public class ProductReviewsTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void reviewsFilterAndTakeAHelpfulMark() {
        CoreresTests.signIn(shop.state());
        GoodsDetailActivity page = ProductPages.open("1001");
        page.findViewById(R.id.reviewsParent).performClick();
        CoreresTests.await(() -> page.findViewById(R.id.evaluateContainer).findViewById(R.id.recyclerView) != null);
        RecyclerView list = page.findViewById(R.id.evaluateContainer).findViewById(R.id.recyclerView);
        BaseBinderAdapter reviews = (BaseBinderAdapter) list.getAdapter();
        CoreresTests.await(() -> reviews.getData().size() == 4);

        page.findViewById(R.id.evaluateContainer).findViewById(R.id.photos).performClick();
        CoreresTests.await(() -> "1".equals(shop.server().lastCall("v1/spu/searchSpuComment").param("queryType")));
        CoreresTests.await(() -> reviews.getData().size() == 3);

        ReviewEntity first = (ReviewEntity) reviews.getData().get(0);
        // The helpful tap goes to adapter position 1 while the entity is data index 0, so the list
        // is taken to hold one row ahead of its data.
        CoreresTests.await(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.giveLikeParent).performClick();
        CoreresTests.await(() -> shop.server().lastCall("v1/liked/likedSpuComment") != null);
        assertEquals(first.id, shop.server().lastCall("v1/liked/likedSpuComment").param("spuCommentId"));
        assertEquals("true", shop.server().lastCall("v1/liked/likedSpuComment").param("status"));
        // The entity read before the tap is the one checked, so the like status must be set on
        // that same object.
        assertEquals(true, first.likeStatus);
    }
}
