/*
 * Covers the community profile screens against the stub server. One test opens another member's
 * profile and follows them. Another opens that member's followers tab and follows one back. A
 * third pages through the cover list and saves a new cover. The last two cover liking one of my
 * video posts and a text-only post shown on a profile. Each test signs in, starts a screen through
 * ForumServiceProvider, takes the started activity with ForumTests.opened, then polls the UI or
 * the server's ForumState.
 */
package com.veltavia.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.http.entitynew.UserInfoEntity;
import com.veltavia.forum.followfans.FollowFansActivity;
import com.veltavia.forum.followfans.fragments.FollowFansFragment;
import com.veltavia.forum.mine.ForumMineActivity;
import com.veltavia.forum.mine.ViewVideoActivity;
import com.veltavia.forum.mine.cover.ChangeCoverActivity;
import com.veltavia.forum.mine.fragment.ForumMineListFragment;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.ChangeCoverParams;
import com.veltavia.forumservice.params.FollowFansParams;
import com.veltavia.forumservice.params.ForumMineParams;
import com.veltavia.forumservice.params.ViewVideoParams;
import com.veltavia.stub.server.ForumState;
import com.veltavia.stub.server.ShopServerRule;
import com.veltavia.stub.server.ShopState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A community profile, its followers, my profile cover and my video posts. */
@RunWith(RobolectricTestRunner.class)
public class ForumProfileTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void profileShowsTheMemberAndFollows() {
        ShopState.User me = CoreresTests.signIn(shop.state());
        ForumMineParams params = new ForumMineParams();
        params.userId = "2001";
        ForumServiceProvider.INSTANCE.startForumMine(RuntimeEnvironment.getApplication(), params, ForumTests.nav());
        ForumMineActivity page = ForumTests.opened(ForumMineActivity.class);
        // The profile fills in after its request returns; the counts are checked only once the
        // name shows.
        ForumTests.await(() -> "Mia".equals(page.binding.userName.getText().toString()));
        assertEquals("2", page.binding.fansNum.getText().toString());
        assertEquals("1", page.binding.followNum.getText().toString());
        assertEquals("2", page.binding.likesNum.getText().toString());
        // The follow button is shown because the profile belongs to member 2001, not to the
        // signed-in user.
        assertEquals(View.VISIBLE, page.binding.followBtn.getVisibility());

        page.binding.followBtn.performClick();
        // The test waits for the server to record the follow before it expects the button's
        // selected state, so the UI is checked only after the request has landed.
        ForumTests.await(() -> ForumTests.forum(shop).follows(me.id, "2001"));
        ForumTests.await(() -> page.binding.followBtn.isSelected());
    }

    @Test
    public void followersAreListedAndFollowedBack() {
        ShopState.User me = CoreresTests.signIn(shop.state());
        FollowFansParams params = new FollowFansParams();
        params.userId = "2001";
        params.nickName = "Mia";
        // Position 1 opens the followers tab, whose fragment is then looked up under tag f1.
        params.position = 1;
        ForumServiceProvider.INSTANCE.startFollowFans(RuntimeEnvironment.getApplication(), params, ForumTests.nav());
        FollowFansActivity page = ForumTests.opened(FollowFansActivity.class);
        ForumTests.await(() -> page.getSupportFragmentManager().findFragmentByTag("f1") != null);
        FollowFansFragment fans = (FollowFansFragment) page.getSupportFragmentManager().findFragmentByTag("f1");
        // The list loads asynchronously; two entries are expected from the seeded state.
        ForumTests.await(() -> fans.binding != null && fans.binding.recycleView.getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) fans.binding.recycleView.getAdapter()).getData().size() == 2);
        UserInfoEntity first = (UserInfoEntity) ((BaseQuickAdapter<?, ?>) fans.binding.recycleView.getAdapter()).getData().get(0);
        assertEquals("Leo", first.nickName);

        // The follow button inside the first row, Leo's, is clicked; the follow recorded is for
        // member 2002.
        ForumTests.row(fans.binding.recycleView, 0, R.id.followBtn).performClick();
        ForumTests.await(() -> ForumTests.forum(shop).follows(me.id, "2002"));
    }

    @Test
    public void coverPickedIsSaved() {
        ShopState.User me = CoreresTests.signIn(shop.state());
        ForumState forum = ForumTests.forum(shop);
        // Adds 18 covers; the test then expects 20 on the first page and 22 in all, so the state
        // already holds 4.
        for (int i = 5; i <= 22; i++) forum.covers.add("img/cover-" + i + ".png"); // pages of 20: the second holds 2
        ForumServiceProvider.INSTANCE.startChangeCover(RuntimeEnvironment.getApplication(), new ChangeCoverParams(), ForumTests.nav());
        ChangeCoverActivity page = ForumTests.opened(ChangeCoverActivity.class);
        RecyclerView covers = page.binding.recycleView;
        List<?> shown = ((BaseQuickAdapter<?, ?>) covers.getAdapter()).getData();
        // Only the first page is loaded at first.
        ForumTests.await(() -> shown.size() == 20);
        // Position 20 lies past the 20 loaded covers, so laying it out reaches the end of the
        // list.
        covers.scrollToPosition(20);
        ForumTests.row(covers, 20, 0); // scrolled to the end, the list asks for more
        // The second page brings the total to 22, and the last one, cover-22.png, is the one
        // picked next.
        ForumTests.await(() -> shown.size() == 22);
        covers.scrollToPosition(21);
        ForumTests.row(covers, 21, 0).performClick();
        // The toolbar's right action saves the picked cover.
        page.findViewById(com.veltavia.core.R.id.toolbar_right).performClick();
        // The cover is stored on the member record, which exists only after saving, so the key is
        // checked before it is read.
        ForumTests.await(() -> forum.members.containsKey(me.id) && forum.members.get(me.id).coverImage.endsWith("cover-22.png"));
    }

    @Test
    public void myVideoPostsPlayOneByOneAndLike() {
        ShopState.User me = CoreresTests.signIn(shop.state());
        ForumState forum = ForumTests.forum(shop);
        // Seeds post 602 by me with type 2, a video post with one media item.
        ForumState.Post video = ForumTests.post(shop, "602", me.id, 2);
        ViewVideoParams params = new ViewVideoParams();
        params.mUserId = me.id;
        params.mPostId = video.id;
        params.mPageSize = 20;
        ForumServiceProvider.INSTANCE.startForumViewVideo(RuntimeEnvironment.getApplication(), params, ForumTests.nav());
        ViewVideoActivity page = ForumTests.opened(ViewVideoActivity.class);
        ForumTests.await(() -> page.getSupportFragmentManager().findFragmentByTag("f0") != null);
        // The first page of the player is the fragment tagged f0, which shows the post that was
        // opened.
        Fragment first = page.getSupportFragmentManager().findFragmentByTag("f0");
        ForumTests.await(() -> first.getView() != null);
        // The like control is found inside the fragment's view, which exists only once the
        // fragment has been created.
        first.requireView().findViewById(R.id.likeParent).performClick();
        ForumTests.await(() -> video.likedBy.contains(me.id));
        // Exactly one like shows the click was counted once, not toggled twice.
        assertTrue(forum.posts.get("602").likedBy.size() == 1);
    }

    /** A text post, without picture or video, is listed on its author's profile. */
    @Test
    public void profileListsATextOnlyPost() {
        CoreresTests.signIn(shop.state());
        // Type 1 with an empty media array makes a post with no picture or video.
        ForumState.Post text = new ForumState.Post("701", "2001", 1, "Words only", new JsonArray(), System.currentTimeMillis());
        ForumTests.forum(shop).posts.put(text.id, text);
        ForumMineParams params = new ForumMineParams();
        params.userId = "2001";
        ForumServiceProvider.INSTANCE.startForumMine(RuntimeEnvironment.getApplication(), params, ForumTests.nav());
        ForumMineActivity page = ForumTests.opened(ForumMineActivity.class);
        ForumTests.await(() -> page.getSupportFragmentManager().findFragmentByTag("f0") != null);
        ForumMineListFragment posts = (ForumMineListFragment) page.getSupportFragmentManager().findFragmentByTag("f0");
        // The test waits until post 701 is among the listed ids, since the list loads from the
        // server after the page opens.
        ForumTests.await(() -> posts.binding != null && ForumTests.postIds(posts.binding.recycleView).contains("701"));
        // Row 0 is read, so this check holds only while the new text post is listed first.
        TextView content = (TextView) ForumTests.row(posts.binding.recycleView, 0, R.id.content);
        assertEquals("Words only", content.getText().toString());
    }
}
