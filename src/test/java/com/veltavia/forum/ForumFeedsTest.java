/*
 * Robolectric tests of the community tab's feeds and of the tab itself, each against fresh forum
 * data. The feed tests host a fragment through ForumTests.host, wait for its list or pager to
 * fill, and check the order of post ids and a like recorded in ForumState. The last two tests
 * check the search button's intent and its parameters, and that the tab rebuilds its pages after
 * its activity is recreated.
 */
package com.veltavia.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.core.base.ContainerActivity;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.forum.follow.FollowFragment;
import com.veltavia.forum.forum.ForumFragment;
import com.veltavia.forum.forumvideo.ForumVideoFragment;
import com.veltavia.forum.popular.PopularFragment;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.search.search.search.SearchActivity;
import com.veltavia.searchservice.enums.SearchTypeEnum;
import com.veltavia.searchservice.params.SearchParams;
import com.veltavia.stub.server.ShopServerRule;
import com.veltavia.stub.server.ShopState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** The community tab's following, popular and video feeds, and its search button. */
@RunWith(RobolectricTestRunner.class)
public class ForumFeedsTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void followingFeedShowsPostsOfFollowedPeopleAndRecommendsOthers() {
        ShopState.User me = CoreresTests.signIn(shop.state());
        // The follow is set in the server state directly, before the feed loads.
        ForumTests.forum(shop).follow(me.id, "2001", true);
        FollowFragment page = ForumTests.host(FollowFragment.class);
        // The coordinator's top and bottom views are the two lists, so the casts depend on that
        // layout.
        RecyclerView following = (RecyclerView) page.binding.coordinator.getTopView();
        RecyclerView recommended = (RecyclerView) page.binding.coordinator.getBottomView();
        ForumTests.await(() -> !ForumTests.postIds(following).isEmpty() && !ForumTests.postIds(recommended).isEmpty());
        // The following list shows the followed member's posts 501 and 504, and 501 is then left
        // out of the recommendations.
        assertEquals(Arrays.asList("501", "504"), ForumTests.postIds(following));
        assertTrue(ForumTests.postIds(recommended).containsAll(Arrays.asList("502", "503", "505")));
        assertTrue(!ForumTests.postIds(recommended).contains("501"));
    }

    @Test
    public void popularFeedPutsMostLikedFirstAndLikes() {
        ShopState.User me = CoreresTests.signIn(shop.state());
        PopularFragment page = ForumTests.host(PopularFragment.class);
        RecyclerView list = page.binding.recycleView;
        ForumTests.await(() -> !ForumTests.postIds(list).isEmpty());
        // Most liked posts come first, giving this order for the five posts.
        assertEquals(Arrays.asList("501", "503", "502", "505", "504"), ForumTests.postIds(list));

        // Row 4 is post 504, and its like control is clicked.
        ForumTests.row(list, 4, R.id.likeParent).performClick();
        ForumTests.await(() -> ForumTests.forum(shop).posts.get("504").likedBy.contains(me.id));

        // a row's view bound again to a post without pictures or video shows no earlier cover
        assertNull(ForumTests.coverBoundAgainToWordsOnly(list, 0).getDrawable());
    }

    @Test
    public void videoFeedPagesThroughVideoPostsAndLikes() {
        ShopState.User me = CoreresTests.signIn(shop.state());
        ForumVideoFragment page = ForumTests.host(ForumVideoFragment.class);
        // Two video posts are expected, so the pager is awaited at two items before its first page
        // is read.
        ForumTests.await(() -> page.binding.viewPager2.getAdapter() != null && page.binding.viewPager2.getAdapter().getItemCount() == 2);
        ForumTests.await(() -> page.getChildFragmentManager().findFragmentByTag("f0") != null);
        Fragment first = page.getChildFragmentManager().findFragmentByTag("f0");
        ForumTests.await(() -> first.getView() != null);
        first.requireView().findViewById(R.id.likeParent).performClick();
        // The first page of the video feed is post 502.
        ForumTests.await(() -> ForumTests.forum(shop).posts.get("502").likedBy.contains(me.id));
    }

    /** The community tab (the fourth main tab) and its search button, which opens the community search. */
    @Test
    public void searchFromTheCommunityTabOpensCommunitySearch() {
        Fragment tab = ForumServiceProvider.INSTANCE.getForumFragment();
        assertTrue(tab instanceof ForumFragment);
        ForumFragment page = ForumTests.host(ForumFragment.class);
        page.binding.search.performClick();
        // nextStarted(null) returns the intent the search button started.
        Intent opened = CoreresTests.nextStarted(null);
        assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());
        // The search parameters travel in an extra keyed by this route string.
        SearchParams params = opened.getParcelableExtra("/search/forumSearchPreview");
        assertEquals(SearchTypeEnum.SEARCH_FORUM, params.searchTypeEnum);
    }

    /** The community tab is built again after its screen is recreated, as by a rotation. */
    @Test
    public void communityTabIsBuiltAgainAfterARotation() {
        // ContainerActivity is given the fragment's class name in its "fragment" extra, so it
        // hosts the community tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment", ForumFragment.class.getCanonicalName());
        ActivityController<ContainerActivity> screen = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        ForumTests.await(() -> !screen.get().getSupportFragmentManager().getFragments().isEmpty());
        // Recreating the activity builds a new instance, so screen.get() and the fragment found
        // next refer to the rebuilt screen.
        screen.recreate();
        // The fragment is looked up by its canonical class name, the tag it was added under.
        ForumFragment page = (ForumFragment) screen.get().getSupportFragmentManager().findFragmentByTag(ForumFragment.class.getCanonicalName());
        ForumTests.await(() -> page.binding.container.getAdapter() != null);
        // A rebuilt tab must have at least one page in its container.
        assertTrue(page.binding.container.getAdapter().getItemCount() > 0);
    }
}
