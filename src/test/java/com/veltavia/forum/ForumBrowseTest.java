/*
 * Robolectric tests of community browsing, each against fresh forum data from ShopServerRule.
 * Every test starts a screen through ForumServiceProvider with ForumTests.nav() and takes the
 * started activity from ForumTests.opened. It then waits, through ForumTests.await, until the list
 * shows the expected post ids read by ForumTests.postIds. Two tests add posts to the server state
 * before the screen opens, and one marks posts deleted after the list has loaded, so what the
 * server holds and what the screen shows differ.
 */
package com.veltavia.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;

import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.forum.buyers.detailvideo.DetailVideoActivity;
import com.veltavia.forum.buyers.list.BuyersShowListActivity;
import com.veltavia.forum.forumsearch.ForumSearchResultActivity;
import com.veltavia.forum.forumtag.ForumTagFragment;
import com.veltavia.forum.forumtag.ForumTagListActivity;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.BuyersShowParams;
import com.veltavia.forumservice.params.ForumSearchResultParams;
import com.veltavia.forumservice.params.ForumTagParams;
import com.veltavia.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Community search results, a tag page (and its share) and a product's buyers' show. */
@RunWith(RobolectricTestRunner.class)
public class ForumBrowseTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void searchResultsListMatchesThenRecommendations() {
        ForumSearchResultParams params = new ForumSearchResultParams();
        params.searchKeyword = "wedding";
        ForumServiceProvider.INSTANCE.startForumSearchResult(RuntimeEnvironment.getApplication(), params, ForumTests.nav());
        ForumSearchResultActivity page = ForumTests.opened(ForumSearchResultActivity.class);
        RecyclerView list = page.binding.recycleView;
        // More than one id is awaited so that both the match and at least one recommendation have
        // arrived.
        ForumTests.await(() -> ForumTests.postIds(list).size() > 1);
        List<String> ids = ForumTests.postIds(list);
        // The matching post leads the list and the recommendations follow it in any order.
        assertEquals("502", ids.get(0));
        assertTrue(ids.containsAll(Arrays.asList("501", "503")));
    }

    @Test
    public void tagPageRecommendsMostLikedPostsOfTheTag() {
        ForumTagParams params = new ForumTagParams();
        params.id = "t1";
        params.name = "#Everyday";
        ForumServiceProvider.INSTANCE.startForumTagList(RuntimeEnvironment.getApplication(), params, ForumTests.nav());
        ForumTagListActivity page = ForumTests.opened(ForumTagListActivity.class);
        // "f0" is the tag a FragmentStateAdapter gives the fragment of item id 0, i.e. the first
        // tab page, which exists only once the pager has attached it.
        ForumTests.await(() -> page.getSupportFragmentManager().findFragmentByTag("f0") != null);
        ForumTagFragment hot = (ForumTagFragment) page.getSupportFragmentManager().findFragmentByTag("f0");
        // binding is null until the fragment's view exists, so it is checked before the list is
        // read.
        ForumTests.await(() -> hot.binding != null && ForumTests.postIds(hot.binding.recycleView).size() == 2);
        assertEquals(Arrays.asList("501", "504"), ForumTests.postIds(hot.binding.recycleView));
        // a row's view bound again to a post without pictures or video shows no earlier cover
        assertNull(ForumTests.coverBoundAgainToWordsOnly(hot.binding.recycleView, 0).getDrawable());

        // the share icon offers the tag's page; copying its link copies name, count and address
        page.findViewById(R.id.toolbar_right).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        RecyclerView actions = share.findViewById(R.id.shareRecycleListBottom);
        // More than two children are awaited so that index 2, the copy action, exists.
        ForumTests.await(() -> actions.getChildCount() > 2);
        actions.getChildAt(2).performClick();
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        // The copied text is the tag name, the post count and the tag page address, each on its
        // own line; here that is 2 posts.
        assertEquals("#Everyday\n2 posts\n" + ServerApi.mHostH5 + "community/tag/t1?ref=android",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void tagPageKeepsItsRowsWhenThePageAfterAFullOneIsEmpty() {
        // Eighteen posts by author 2001 are added to tag t1, which with the two posts it already
        // has makes 20, the count the first page is awaited at.
        for (int i = 0; i < 18; i++) ForumTests.post(shop, "t1-" + i, "2001", 1).tags.add("t1");
        ForumTagParams params = new ForumTagParams();
        params.id = "t1";
        ForumServiceProvider.INSTANCE.startForumTagList(RuntimeEnvironment.getApplication(), params, ForumTests.nav());
        ForumTagListActivity page = ForumTests.opened(ForumTagListActivity.class);
        ForumTests.await(() -> page.getSupportFragmentManager().findFragmentByTag("f0") != null);
        ForumTagFragment hot = (ForumTagFragment) page.getSupportFragmentManager().findFragmentByTag("f0");
        ForumTests.await(() -> hot.binding != null && ForumTests.postIds(hot.binding.recycleView).size() == 20);
        // A further page is requested directly from the view model, and the next line waits for
        // pageNum to reach 2 so that this answer has been handled before the rows are counted.
        hot.viewModel.requestForumTagList();
        ForumTests.await(() -> hot.viewModel.pageNum.get() == 2);
        // The count stays at 20, so an empty next page leaves the rows already shown in place.
        assertEquals(20, ForumTests.postIds(hot.binding.recycleView).size());
    }

    @Test
    public void buyersShowListsThePostsOfAProduct() {
        BuyersShowParams params = new BuyersShowParams();
        params.id = "1001";
        ForumServiceProvider.INSTANCE.startForumBuyersShow(RuntimeEnvironment.getApplication(), params, ForumTests.nav());
        BuyersShowListActivity page = ForumTests.opened(BuyersShowListActivity.class);
        ForumTests.await(() -> !ForumTests.postIds(page.binding.recycleView).isEmpty());
        // Only the posts linked to product 1001 are listed, in this order.
        assertEquals(Arrays.asList("501", "503"), ForumTests.postIds(page.binding.recycleView));
    }

    /** A video of the buyers' show opens even when videos listed before it were removed since the list loaded. */
    @Test
    public void buyersShowVideoOpensWhenVideosBeforeItWereRemovedMeanwhile() {
        // Two more video posts (type 2) are linked to product 1002, bringing its list to four
        // rows, three of them videos.
        ForumTests.post(shop, "506", "2002", 2).products.add("1002");
        ForumTests.post(shop, "507", "2003", 2).products.add("1002");
        BuyersShowParams params = new BuyersShowParams();
        params.id = "1002";
        ForumServiceProvider.INSTANCE.startForumBuyersShow(RuntimeEnvironment.getApplication(), params, ForumTests.nav());
        BuyersShowListActivity page = ForumTests.opened(BuyersShowListActivity.class);
        RecyclerView list = page.binding.recycleView;
        ForumTests.await(() -> ForumTests.postIds(list).size() == 4);
        List<String> ids = ForumTests.postIds(list);
        // The video ids are kept in list order by looking up each shown post's type in the server
        // state.
        List<String> videos = ids.stream().filter(id -> ForumTests.forum(shop).posts.get(id).type == 2).collect(Collectors.toList());
        assertEquals(3, videos.size());

        // the two videos before the third are removed while the list still shows them
        ForumTests.forum(shop).posts.get(videos.get(0)).deleted = true;
        ForumTests.forum(shop).posts.get(videos.get(1)).deleted = true;
        // The third video's row is found by its position among all rows, and its child 0 is
        // clicked.
        ForumTests.row(list, ids.indexOf(videos.get(2)), 0).performClick();
        DetailVideoActivity player = ForumTests.opened(DetailVideoActivity.class);
        // the first page is shown (an error in its answer leaves the pager without pages)
        ForumTests.await(() -> player.binding.viewPager2.getAdapter() != null);
        // The player must still be open once its pager has an adapter.
        assertTrue(!player.isFinishing());
    }
}
