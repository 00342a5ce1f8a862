/*
 * Robolectric tests of a post's detail screens against fresh forum data. openPost starts a post
 * through ForumServiceProvider and waits until the view model holds the loaded post, and most
 * tests build on it. The tests then act through the screen (like, comment sheet, the post menu,
 * the report form) and check the result in both the views and the ForumState of the server. The
 * post menu tests call the menu's item handler directly at index 2, which deletes an own post
 * after confirmation and opens reporting for another member's post.
 */
package com.veltavia.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veltavia.core.widgets.dialog.ProgressDialog;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.forum.detail.ForumDetailActivity;
import com.veltavia.forum.dialog.ForumShareDialog;
import com.veltavia.forum.report.ReportActivity;
import com.veltavia.forum.video.VideoDetailActivity;
import com.veltavia.forum.widgets.comment.CommentDialog;
import com.veltavia.forum.widgets.comment.CommentManger;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.ForumDetailParams;
import com.veltavia.forumservice.params.VideoDetailParams;
import com.veltavia.stub.server.ForumState;
import com.veltavia.stub.server.ShopServerRule;
import com.veltavia.stub.server.ShopState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A post, a video post, comments, the post menu and reporting. */
@RunWith(RobolectricTestRunner.class)
public class ForumDetailTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    private ForumDetailActivity openPost(String id) {
        ForumDetailParams params = new ForumDetailParams();
        params.id = id;
        ForumServiceProvider.INSTANCE.startForumDetail(RuntimeEnvironment.getApplication(), params, ForumTests.nav());
        ForumDetailActivity page = ForumTests.opened(ForumDetailActivity.class);
        // Callers read the page's views only after the post entity is cached, so the wait belongs
        // here.
        ForumTests.await(() -> page.viewModel.forumEntityCache.get() != null);
        return page;
    }

    @Test
    public void readAPostAndLikeIt() {
        ShopState.User me = CoreresTests.signIn(shop.state());
        ForumDetailActivity page = openPost("501");
        // The shown counts are 2 likes and 1 collect before any action.
        ForumTests.await(() -> "2".equals(page.binding.likeNum.getText().toString()));
        assertEquals("1", page.binding.collectNum.getText().toString());
        assertEquals("Mia", page.binding.toolbarTitle.getText().toString());
        // the ring it shows, with its sales
        ForumTests.await(() -> page.findViewById(R.id.soldNum) != null);
        assertEquals("128 sold", ((TextView) page.findViewById(R.id.soldNum)).getText().toString());
        assertTrue(page.findViewById(R.id.soldNum).isShown());

        page.binding.likeParent.performClick();
        // The server state is awaited first, so the checks below see the view after the like has
        // been answered.
        ForumTests.await(() -> ForumTests.forum(shop).posts.get("501").likedBy.contains(me.id));
        assertEquals("3", page.binding.likeNum.getText().toString());
        assertTrue(page.binding.isLike.isSelected());
    }

    @Test
    public void recommendedRowBoundAgainToAPostOfWordsShowsNoEarlierCover() {
        ForumDetailActivity page = openPost("501");
        RecyclerView list = page.binding.recycleView;
        ForumTests.await(() -> !ForumTests.postIds(list).isEmpty());
        // Scrolling brings row 2 into the layout so its view can be bound again.
        list.scrollToPosition(2);
        assertNull(ForumTests.coverBoundAgainToWordsOnly(list, 2).getDrawable());
    }

    @Test
    public void videoPostPlaysFirstAndLikes() {
        ShopState.User me = CoreresTests.signIn(shop.state());
        ForumState forum = ForumTests.forum(shop);
        VideoDetailParams params = new VideoDetailParams();
        // The video screen takes its first post as JSON, built here from the server's view of post
        // 504 for the signed-in member.
        params.forumEntityJsonStr = forum.postView(forum.posts.get("504"), me.id).toString();
        ForumServiceProvider.INSTANCE.startVideoDetail(RuntimeEnvironment.getApplication(), params, ForumTests.nav());
        VideoDetailActivity page = ForumTests.opened(VideoDetailActivity.class);
        ForumTests.await(() -> page.getSupportFragmentManager().findFragmentByTag("f0") != null);
        assertEquals("504", page.viewModel.forumEntities.get(0).id);
        Fragment first = page.getSupportFragmentManager().findFragmentByTag("f0");
        ForumTests.await(() -> first.getView() != null);
        // The first page's own like control is used, so the like goes to post 504.
        first.requireView().findViewById(R.id.likeParent).performClick();
        ForumTests.await(() -> forum.posts.get("504").likedBy.contains(me.id));
    }

    @Test
    public void commentsListAndANewCommentCounts() {
        ShopState.User me = CoreresTests.signIn(shop.state());
        ForumDetailActivity page = openPost("501");
        page.binding.commentParent.performClick();
        // The comment sheet is picked out by type from all shown dialogs, since other dialogs may
        // be shown as well.
        Dialog sheet = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CommentDialog).findFirst().get();
        TextView count = sheet.findViewById(R.id.commentNum);
        RecyclerView comments = sheet.findViewById(R.id.commentRecycleView);
        ForumTests.await(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() > 0);
        // the sheet pages on by itself behind its progress dialog; a reply goes in once that is done
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ForumTests.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        assertEquals("2 comments", count.getText().toString());

        // Mia's answer under Leo's comment is shown as hers
        ForumTests.row(comments, 1, R.id.footerViewParent).performClick();
        ForumTests.await(() -> ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getData().size() == 3);
        ForumTests.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        assertEquals("Thank you!", ((TextView) ForumTests.row(comments, 1, R.id.content)).getText().toString());
        assertEquals("Mia", ((TextView) ForumTests.row(comments, 1, R.id.nickname)).getText().toString());

        // The content is sent with surrounding spaces; the server's record holds "Lovely" without
        // them.
        CommentManger.getInstance().setContent(" Lovely ");
        CommentManger.getInstance().requestReplyComments();
        ForumTests.await(() -> "3 comments".equals(count.getText().toString()));
        ForumState forum = ForumTests.forum(shop);
        // The server counts the new comment too, making 3.
        assertEquals(3, forum.commentCount("501"));
        assertTrue(forum.comments.values().stream().anyMatch(c -> c.authorId.equals(me.id) && c.content.equals("Lovely")));
    }

    @Test
    public void ownPostIsDeletedFromItsMenu() {
        ShopState.User me = CoreresTests.signIn(shop.state());
        // Post 601 is created with the signed-in member as its author, so its menu offers
        // deletion.
        ForumState.Post mine = ForumTests.post(shop, "601", me.id, 1);
        ForumDetailActivity page = openPost("601");
        page.findViewById(R.id.share).performClick();
        ForumShareDialog menu = (ForumShareDialog) ShadowDialog.getLatestDialog();
        // Item 2 is invoked on the menu with null views; on an own post it asks for confirmation,
        // which the right dialog button gives.
        menu.onItemClickBottomList(null, null, 2);
        ShadowDialog.getLatestDialog().findViewById(com.veltavia.core.R.id.dialog_button_right).performClick();
        ForumTests.await(() -> mine.deleted);
    }

    @Test
    public void othersPostIsReportedFromItsMenu() {
        CoreresTests.signIn(shop.state());
        ForumDetailActivity page = openPost("502");
        page.findViewById(R.id.share).performClick();
        ForumShareDialog menu = (ForumShareDialog) ShadowDialog.getLatestDialog();
        // On another member's post, item 2 of the same menu opens the report screen instead.
        menu.onItemClickBottomList(null, null, 2);
        ReportActivity report = ForumTests.opened(ReportActivity.class);
        // Row 1 of the reasons is chosen, and the third child of the report's root view then sends
        // it.
        ForumTests.row(report.binding.reportRecycleView, 1, 0).performClick();
        ((ViewGroup) report.binding.getRoot()).getChildAt(2).performClick();
        ForumTests.await(() -> !ForumTests.forum(shop).reports.isEmpty());
        assertEquals("502", ForumTests.forum(shop).reports.get(0).get("postsId").getAsString());
        // The report reaches the server with the post id and the chosen reason's text.
        assertEquals("Nudity or sexual content", ForumTests.forum(shop).reports.get(0).get("reason").getAsString());
    }
}
