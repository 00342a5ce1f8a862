/*
 * Signs in, starts the review centre through the service provider and awaits the Bracelets
 * category tab and five reviews, checking that the list request was for category c1. Tapping the
 * first review opens its detail page, which requests reviews of the same category; once page one
 * has loaded, none of them may share the review's product. The helpful count must then rise by
 * one, the review's goods must include SPU1001, and share must open the goods share dialog.
 */
package com.veltavia.goodsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.http.entitynew.EvaluateEntity;
import com.veltavia.coreres.widgets.share.ShareGoodsDialog;
import com.veltavia.goodsdetail.evaluate.EvaluateActivity;
import com.veltavia.goodsdetail.evaluate.EvaluateDetailActivity;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The review centre: reviews by category, one review with its goods and the others of its category, marked helpful, shared. */
@RunWith(RobolectricTestRunner.class)
public class ReviewCentreTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void centreListsACategoryAndOpensAReview() {
        CoreresTests.signIn(shop.state());
        GoodsDetailServiceProvider.INSTANCE.startEvaluate();
        EvaluateActivity centre = ProductPages.start(EvaluateActivity.class, CoreresTests.nextStarted(null));
        CoreresTests.await(() -> ProductPages.findText(centre.binding.navigator, "Bracelets") != null);
        CoreresTests.await(() -> centre.findViewById(R.id.evaluateRecycleView) != null);
        RecyclerView list = centre.findViewById(R.id.evaluateRecycleView);
        CoreresTests.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        // The list request sends its filter as a JSON string under data, and its id must be c1,
        // the category the centre loaded.
        assertEquals("c1", com.alibaba.fastjson.JSON.parseObject(shop.server().lastCall("v1/liked/listSpuCommentPage").param("data")).getString("id"));

        // The first row is reached through awaitAnimated, which moves the main looper's clock on
        // in 20 ms steps, for up to ten seconds, until a holder exists.
        ProductPages.awaitAnimated(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = CoreresTests.nextStarted(null);
        EvaluateDetailActivity review = ProductPages.start(EvaluateDetailActivity.class, opened);
        ProductPages.awaitAnimated(() -> shop.server().lastCall("v1/liked/listRecommendCommentRecommendPage") != null);
        // the others of its category leave out the review's own goods
        CoreresTests.await(() -> review.viewModel.getMCurrentPageNum().get() == 1);
        for (EvaluateEntity other : review.viewModel.mEvaluateEntities) {
            assertNotEquals(review.viewModel.mEvaluateDetail.get().spuId, other.spuId);
        }
        TextView helpful = review.findViewById(R.id.giveLikeNum);
        String before = helpful.getText().toString();
        helpful.performClick();
        CoreresTests.await(() -> shop.server().lastCall("v1/liked/likedSpuComment") != null);
        // The label must be a plain integer for parseInt; for example, 7 before the tap must read
        // 8 after it.
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), helpful.getText().toString());

        // the review's goods and its share sheet
        CoreresTests.await(() -> !review.viewModel.mGoodsEntities.isEmpty());
        assertEquals("SPU1001", review.viewModel.mGoodsEntities.get(0).productCode);
        review.findViewById(R.id.share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareGoodsDialog);
    }
}
