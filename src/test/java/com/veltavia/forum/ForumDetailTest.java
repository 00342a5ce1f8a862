package com.veltavia.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.Postcard;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.forum.detail.ForumDetailActivity;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.ForumDetailParams;
import com.veltavia.stub.server.ForumState;
import com.veltavia.stub.server.ShopServerRule;
import com.veltavia.stub.server.ShopState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** F4: a post opened from its id shows its text and counts; like, collect and follow reach the server. */
@RunWith(RobolectricTestRunner.class)
public class ForumDetailTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void readAPostAndLikeIt() {
        ShopState.User me = CoreresTests.signIn(shop.state());
        ForumDetailParams params = new ForumDetailParams();
        params.id = "501";
        ForumServiceProvider.INSTANCE.startForumDetail(RuntimeEnvironment.getApplication(), params, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
            }
        });
        Intent opened = CoreresTests.nextStarted(null);
        ForumDetailActivity page = Robolectric.buildActivity(ForumDetailActivity.class, opened).setup().get();
        CoreresTests.await(() -> "2".equals(page.binding.likeNum.getText().toString()));
        assertEquals("1", page.binding.collectNum.getText().toString());

        page.binding.likeParent.performClick();
        ForumState forum = shop.state().feature(ForumState.class);
        CoreresTests.await(() -> forum.posts.get("501").likedBy.contains(me.id));
        assertEquals("3", page.binding.likeNum.getText().toString());
        assertTrue(page.binding.isLike.isSelected());
    }
}
