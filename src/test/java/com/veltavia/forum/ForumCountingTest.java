/*
 * Robolectric tests of the server's counting rules, driven through the app's own model requests
 * rather than through screens. The helper answer hands a ResponseObserver to one request, waits
 * until either callback runs, and returns the success value, or null after a failure. send does
 * the same for string answers, and post reads a post back with ForumDetailModel. Each test signs
 * in first and then checks the counts of likes, collects, follows and comments as they are read
 * back after each change.
 */
package com.veltavia.forum;

import static org.junit.Assert.assertEquals;

import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.CommentEntity;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.coreres.http.entitynew.UserInfoEntity;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.forum.detail.model.ForumDetailModel;
import com.veltavia.forum.mine.model.ForumMineModel;
import com.veltavia.forum.widgets.comment.model.CommentModel;
import com.veltavia.stub.server.ShopServerRule;
import com.veltavia.stub.server.ShopState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

/** The counting rules the feeds rest on, through the app's own requests: likes, follows, comments. */
@RunWith(RobolectricTestRunner.class)
public class ForumCountingTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /** Runs one request of the app and waits for its answer. */
    private static <T> T answer(Consumer<ResponseObserver<T>> request) {
        // One-element arrays serve as mutable holders, since the anonymous observer can only
        // capture effectively final locals.
        Object[] result = new Object[1];
        boolean[] done = new boolean[1];
        request.accept(new ResponseObserver<T>() {
            @Override
            public void onSuccess(T t) {
                result[0] = t;
                done[0] = true;
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // A failure ends the wait but leaves the result null, so a caller that reads a
                // field of the answer fails there.
                done[0] = true;
            }
        });
        ForumTests.await(() -> done[0]);
        // The cast is unchecked; it holds because only onSuccess with a T ever fills the holder.
        @SuppressWarnings("unchecked") T t = (T) result[0];
        return t;
    }

    /**
     * The answer is awaited but discarded, so calls run one after another.
     */
    private static void send(Consumer<ResponseObserver<String>> request) {
        answer(request);
    }

    private static ForumEntity post(String id) {
        return answer(o -> new ForumDetailModel().requestForumDetail(id, o));
    }

    @Test
    public void aLikeCountsOncePerMemberAndIsTakenBack() {
        CoreresTests.signIn(shop.state());
        ForumDetailModel model = new ForumDetailModel();
        send(o -> model.requestFollowContentLike("503", true, o));
        // The repeated like must not count twice: the count reads 3 after both likes and 2 after
        // the unlike, so only one like was added.
        send(o -> model.requestFollowContentLike("503", true, o));
        assertEquals(3, post("503").likes);
        assertEquals(true, post("503").likeFlag);
        send(o -> model.requestFollowContentLike("503", false, o));
        assertEquals(2, post("503").likes);
        send(o -> model.requestFollowContentCollect("503", true, o));
        // The collect count reads 2 after this member's collect.
        assertEquals(2, post("503").collect);
    }

    @Test
    public void aFollowCountsOnBothProfilesButNotOnOneself() {
        ShopState.User me = CoreresTests.signIn(shop.state());
        ForumMineModel model = new ForumMineModel();
        send(o -> model.requestFollowUser("2002", true, o));
        // Following oneself must not count, so the own profile shows 1 following and 0 fans after
        // both calls.
        send(o -> model.requestFollowUser(me.id, true, o));
        UserInfoEntity leo = answer(o -> model.requestForumMineInfo("2002", o));
        assertEquals(1, leo.fans);
        assertEquals(true, leo.followingFlag);
        UserInfoEntity mine = answer(model::requestForumMineInfoSelf);
        assertEquals(1, mine.following);
        assertEquals(0, mine.fans);
        send(o -> model.requestFollowUser("2002", false, o));
        // The explicit type argument is needed because reading .fans straight off the call gives
        // inference no target type, and T would become Object.
        assertEquals(0, ForumCountingTest.<UserInfoEntity>answer(o -> model.requestForumMineInfo("2002", o)).fans);
    }

    @Test
    public void repliesCountAndGoWithTheirDeletedComment() {
        CoreresTests.signIn(shop.state());
        CommentModel model = new CommentModel();
        assertEquals(2, post("501").comment);
        // A top-level comment is type 1 with empty reply ids; the reply below names the root's id
        // and author and comes back as type 2.
        CommentEntity root = answer(o -> model.requestReplyComments(1, 1, "501", "Where is it from?", "", "", o));
        CommentEntity reply = answer(o -> model.requestReplyComments(2, 1, "501", "Me too", root.id, root.commentUser.id, o));
        assertEquals(2, reply.type);
        // The post's count covers replies too: its 2 comments plus the root and the reply make 4.
        assertEquals(4, post("501").comment);
        PageList<CommentEntity> roots = answer(o -> model.requestComments(1, "501", o));
        // The first root listed is the new comment, and its replyCount reflects the one reply.
        assertEquals(1, roots.list.get(0).replyCount);

        send(o -> model.requestDeleteComments(root.id, o));
        // Deleting the root removes its reply as well, taking the count from 4 back to 2.
        assertEquals(2, post("501").comment);
    }
}
