/*
 * Both tests open the older product page of 1003 directly with its params and await its buyers'
 * show block becoming visible. They then find the first RecyclerView inside the block's container
 * and count its items. The first test relies on the stub's existing posts for the product, gives
 * the list a size so its rows exist, and taps the second look. The second seeds five more posts,
 * one of them with no media, and only checks the count.
 */
package com.veltavia.goodsdetail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.coreres.CoreresTests;
import com.veltavia.forum.buyers.list.BuyersShowListActivity;
import com.veltavia.forumservice.params.BuyersShowParams;
import com.veltavia.goodsdetail.detail.GoodsDetailActivity1;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.veltavia.stub.server.ForumState;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The product page shows its shoppers' looks (the community's posts of it); a tap opens the buyers' show of the product. */
@RunWith(RobolectricTestRunner.class)
public class BuyersShowTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void looksShownAndTapOpensBuyersShow() {
        ProductPages.chooseRegion();
        GoodsDetailParams params = new GoodsDetailParams();
        params.id = "1003";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity1.class);
        intent.putExtra("/goodsDetail/goodsDetail", params);
        GoodsDetailActivity1 page = ProductPages.start(GoodsDetailActivity1.class, intent);
        View block = page.findViewById(R.id.buyersShowParent);
        // The block is looked up once, before the wait; the lambda then only re-reads its
        // visibility.
        CoreresTests.await(() -> block != null && block.getVisibility() == View.VISIBLE);

        RecyclerView looks = ProductPages.find(page.findViewById(R.id.buyersShowContainer), RecyclerView.class);
        assertEquals(2, looks.getAdapter().getItemCount());
        // An explicit measure and layout at 1080 wide and at most 1920 tall binds rows, so that
        // findViewHolderForAdapterPosition(1) returns a holder to tap.
        looks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        looks.layout(0, 0, 1080, looks.getMeasuredHeight());
        looks.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent show = ProductPages.nextStarted(page);
        assertEquals(BuyersShowListActivity.class.getName(), show.getComponent().getClassName());
        // Tapping a single look opens the list for the whole product: the params carry the product
        // id 1003.
        assertEquals("1003", ((BuyersShowParams) show.getParcelableExtra("/forum/buyersShow")).id);
    }

    @Test
    public void aLookWithoutPicturesAmongTheFirstSixStillShowsTheLooks() {
        ForumState forum = shop.state().feature(ForumState.class);
        for (int i = 0; i < 5; i++) {
            JsonArray media = new JsonArray();
            // Only posts 0 to 3 get a picture; post 4 keeps an empty media array.
            if (i < 4) {
                JsonObject picture = new JsonObject();
                picture.addProperty("imageUrl", "img/post-501-1.png");
                media.add(picture);
            }
            // Each post gets a fresh id from the forum stub and a timestamp one millisecond later
            // than the one before, so their order by time is fixed.
            ForumState.Post post = new ForumState.Post(forum.newId(), "2001", 1, "Look " + i, media, System.currentTimeMillis() + i);
            // Naming product 1003 ties the post to the page opened below.
            post.products.add("1003");
            forum.posts.put(post.id, post);
        }
        ProductPages.chooseRegion();
        GoodsDetailParams params = new GoodsDetailParams();
        params.id = "1003";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity1.class);
        intent.putExtra("/goodsDetail/goodsDetail", params);
        GoodsDetailActivity1 page = ProductPages.start(GoodsDetailActivity1.class, intent);
        View block = page.findViewById(R.id.buyersShowParent);
        CoreresTests.await(() -> block != null && block.getVisibility() == View.VISIBLE);

        RecyclerView looks = ProductPages.find(page.findViewById(R.id.buyersShowContainer), RecyclerView.class);
        // Three items is what the page is expected to show for this seed, which is not the five
        // posts seeded here plus the stub's own.
        assertEquals(3, looks.getAdapter().getItemCount());
    }
}
