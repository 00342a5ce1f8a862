/*
 * Signs a shopper in, starts the post detail of post p1 through the service provider and builds
 * the activity from the next intent the application started. It awaits the post text and the
 * request for the other posts. It then taps the like count and checks that the request, the label
 * and the stub's stored count all move from 12 to 13. Last, it waits out the goods list's
 * animation and taps a product's quick add.
 */
package com.veltavia.goodsdetail;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;


import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.widgets.spec.SpecDialog;
import com.veltavia.goodsdetail.post.PostDetailActivity;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.PostDetailParams;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An influencer post with its goods (sales, discount) and the other posts, liked by a signed-in shopper; its goods' quick add asks for the spec. */
@RunWith(RobolectricTestRunner.class)
public class InfluencerPostTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void postShowsItsGoodsAndOthersAndTakesALike() {
        CoreresTests.signIn(shop.state());
        PostDetailParams params = new PostDetailParams();
        params.blogId = "p1";
        GoodsDetailServiceProvider.INSTANCE.startPostDetail(params);
        PostDetailActivity page = ProductPages.start(PostDetailActivity.class, CoreresTests.nextStarted(null));
        CoreresTests.await(() -> "My everyday stack.".contentEquals(((TextView) page.findViewById(R.id.postContent)).getText()));
        CoreresTests.await(() -> shop.server().lastCall("v1/influencer/influencerPostsRmd") != null);
        assertEquals("Zoe", ((TextView) page.findViewById(R.id.userName)).getText().toString());

        TextView likes = page.findViewById(R.id.giveLikeNum);
        // The count starts at 12 from the stub's post data, and the click should raise it by one.
        CoreresTests.await(() -> "12".contentEquals(likes.getText()));
        likes.performClick();
        CoreresTests.await(() -> shop.server().lastCall("v1/influencer/likeInfluencerPosts") != null);
        assertEquals("true", shop.server().lastCall("v1/influencer/likeInfluencerPosts").param("status"));
        assertEquals("13", likes.getText().toString());
        CoreresTests.await(() -> shop.state().feature(com.veltavia.stub.server.GoodsDetailState.class).post("p1", null).get("likes").getAsInt() == 13);

        // its goods show their sales; quick add on one asks for the spec first, with the discount
        ProductPages.awaitAnimated(() -> page.findViewById(R.id.ivAddToBag) != null);
        assertEquals("128 sold", ((TextView) page.findViewById(R.id.soldNumber)).getText().toString());
        page.findViewById(R.id.ivAddToBag).performClick();
        CoreresTests.await(() -> ShadowDialog.getLatestDialog() instanceof SpecDialog);
        assertEquals("-33%", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.discount)).getText().toString());
        // Null here means quick add asked for the spec without adding anything to the bag yet.
        assertEquals(null, shop.server().lastCall("v2/cart/addCart"));
    }
}
