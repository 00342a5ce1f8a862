/*
 * Runs the comment panel for a single forum post as a process-wide singleton. `showComment` caches
 * the post, opens a `CommentDialog` on the current top activity and loads the first page of
 * top-level comments. Later calls go through the `CommentModel`: loading more pages, loading a
 * root's replies, deleting, liking and posting. Each request adds its `Disposable` to one shared
 * `CompositeDisposable` and shows a shared progress dialog; dismissing that dialog cancels every
 * pending request. Successful responses update the cached entities' counts in place, then push
 * node changes into the comment dialog and report the post to the registered
 * `CommentNotifyInterface`.
 */
package com.veltavia.forum.widgets.comment;

import android.app.Activity;
import android.content.DialogInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.veltavia.core.widgets.dialog.ProgressDialog;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.CommentEntity;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.forum.widgets.comment.entity.RootNode;
import com.veltavia.forum.widgets.comment.entity.SecondNode;
import com.veltavia.forum.widgets.comment.entity.SecondReplyNode;
import com.veltavia.forum.widgets.comment.model.CommentModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CommentManger {

    /**
     * Holds the top activity captured when the last comment or progress dialog was built, and
     * `showComment` checks it before reusing the comment dialog.
     */
    private WeakReference<Activity> mWeakReference;
    private ProgressDialog mProgressDialog;
    /**
     * Last root-comment page loaded successfully; 0 means none yet, so the next request asks for
     * page 1.
     */
    private int mPageNum = 0;

    private ForumEntity mCacheForumEntity;
    /**
     * The node being replied to; null means the draft is a new top-level comment on the post.
     */
    private BaseNode mCacheCommentNode;
    /**
     * Draft text of the input box, submitted by `requestReplyComments` and reset to "" after a
     * successful post.
     */
    private String mContent;
    private CommentNotifyInterface mCommentNotifyInterface;

    private final CommentModel mModel = new CommentModel();
    private CommentDialog mCommentDialog;

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private CommentManger() {

    }

    /**
     * Holder class: `INSTANCE` is created when `getInstance` first touches this class, and JVM
     * class initialization makes that creation thread-safe.
     */
    private static final class Singleton {
        private static final CommentManger INSTANCE = new CommentManger();
    }

    public static CommentManger getInstance() {
        return Singleton.INSTANCE;
    }

    private void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    private void clear() {
        mCompositeDisposable.clear();
    }

    /**
     * Dismisses and drops any earlier comment dialog, then builds a new one on whatever activity
     * is on top now.
     */
    private CommentDialog createCommentDialog() {
        if (mCommentDialog != null) {
            if (mCommentDialog.isShowing()) {
                mCommentDialog.dismiss();
            }
            mCommentDialog = null;
        }

        mWeakReference = new WeakReference<>(ActivityUtils.getTopActivity());
        return new CommentDialog(mWeakReference.get());
    }

    /**
     * Wraps each entity as a root node with no children; a null list yields an empty list.
     */
    private List<RootNode> transformComments(List<CommentEntity> comments) {
        List<RootNode> nodes = new ArrayList<>();
        for (int i = 0; comments != null && i < comments.size(); i++) {
            CommentEntity entity = comments.get(i);
            nodes.add(new RootNode(entity, null));
        }
        return nodes;
    }

    /**
     * Maps replyType 1 to `SecondNode` and replyType 2 to `SecondReplyNode`, and drops entities of
     * any other type. An entity whose id already matches a child of `parentRootNode` is skipped,
     * so overlapping pages or a locally added reply do not appear twice.
     */
    private List<BaseNode> transformCommentsChild(RootNode parentRootNode, List<CommentEntity> comments) {
        List<BaseNode> nodes = new ArrayList<>();
        for (int i = 0; comments != null && i < comments.size(); i++) {
            CommentEntity entity = comments.get(i);
            if (entity.replyType == 1) {
                List<BaseNode> childNodes = parentRootNode.getChildNode();
                if (CollectionUtils.isEmpty(childNodes)) {
                    nodes.add(new SecondNode(parentRootNode, entity));
                } else {
                    boolean isAdd = true;
                    for (int x = 0; x < childNodes.size(); x++) {
                        BaseNode baseNode = childNodes.get(x);
                        if (baseNode instanceof SecondNode) {
                            if (StringUtils.equals(((SecondNode) baseNode).getCommentEntity().id, entity.id)) {
                                isAdd = false;
                                break;
                            }
                        } else if (baseNode instanceof SecondReplyNode) {
                            if (StringUtils.equals(((SecondReplyNode) baseNode).getCommentEntity().id, entity.id)) {
                                isAdd = false;
                                break;
                            }
                        }
                    }

                    if (isAdd) {
                        nodes.add(new SecondNode(parentRootNode, entity));
                    }
                }
            } else if (entity.replyType == 2) {
                List<BaseNode> childNodes = parentRootNode.getChildNode();
                if (CollectionUtils.isEmpty(childNodes)) {
                    nodes.add(new SecondReplyNode(parentRootNode, entity));
                } else {
                    boolean isAdd = true;
                    for (int x = 0; x < childNodes.size(); x++) {
                        BaseNode baseNode = childNodes.get(x);
                        if (baseNode instanceof SecondNode) {
                            if (StringUtils.equals(((SecondNode) baseNode).getCommentEntity().id, entity.id)) {
                                isAdd = false;
                                break;
                            }
                        } else if (baseNode instanceof SecondReplyNode) {
                            if (StringUtils.equals(((SecondReplyNode) baseNode).getCommentEntity().id, entity.id)) {
                                isAdd = false;
                                break;
                            }
                        }
                    }

                    if (isAdd) {
                        nodes.add(new SecondReplyNode(parentRootNode, entity));
                    }
                }
            }
        }
        return nodes;
    }

    /**
     * The progress dialog is created lazily and shared by every request; a second call while it is
     * showing does nothing.
     */
    private void showDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = createDialog();
            mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Only forget the field if it still points at the dialog being dismissed, not
                    // at a newer one.
                    if (mProgressDialog == dialog) {
                        mProgressDialog = null;
                    }
                    // Any dismissal of the progress dialog disposes every pending request, so a
                    // request cut short this way never reaches `onSuccess` or `onFailed`.
                    clear();

                    // Put the list's load-more footer into its failed state, since the cancelled
                    // page will not arrive.
                    if (mCommentDialog.isLoading()) {
                        mCommentDialog.loadMoreFail();
                    }
                }
            });
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    private void dismissDialog() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    private ProgressDialog createDialog() {
        mWeakReference = new WeakReference<>(ActivityUtils.getTopActivity());
        return new ProgressDialog(mWeakReference.get(), true);
    }

    /**
     * Reuses the cached dialog only when the same post id is requested again, the captured
     * activity is alive and not finishing, and the dialog exists but is hidden. A cached comment
     * count of 0 or less triggers a reload from page 1. In every other case the cache is reset,
     * pending requests are cancelled and a fresh dialog loads page 1.
     */
    public void showComment(ForumEntity forumEntity, CommentNotifyInterface commentNotifyInterface) {
        mCommentNotifyInterface = commentNotifyInterface;

        if (mCacheForumEntity != null && StringUtils.equals(mCacheForumEntity.id, forumEntity.id)) {
            if (mWeakReference != null && mWeakReference.get() != null && !mWeakReference.get().isFinishing()) {
                if (mCommentDialog != null && !mCommentDialog.isShowing()) {
                    mCommentDialog.show();
                    if (mCacheForumEntity.comment <= 0) {
                        mPageNum = 0;
                        requestComments();
                    }
                    return;
                }
            }
        }

        mCacheForumEntity = forumEntity;
        mCacheCommentNode = null;
        mPageNum = 0;
        clear();

        mCommentDialog = createCommentDialog();
        if (mCacheForumEntity != null) {
            mCommentDialog.setCommentNum(mCacheForumEntity.comment);
        }
        mCommentDialog.show();
        requestComments();
    }

    public void requestComments() {
        // The next page number is committed to `mPageNum` only in `onSuccess`, so a failed or
        // cancelled request leaves it unchanged and a retry asks for the same page.
        final int pageNum = mPageNum + 1;
        String id = mCacheForumEntity.id;
        mModel.requestComments(pageNum, id, new ResponseObserver<PageList<CommentEntity>>() {
            @Override
            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(PageList<CommentEntity> data) {
                dismissDialog();
                mPageNum = pageNum;
                List<CommentEntity> commentEntityList = data.list;
                List<RootNode> nodes = transformComments(commentEntityList);
                mCommentDialog.setComments(pageNum, nodes);

                // A page with fewer than five entries is taken as the last one: 5 entries keep
                // load-more open, 4 or 0 end it.
                if (CollectionUtils.isEmpty(commentEntityList) || commentEntityList.size() < 5) {
                    mCommentDialog.loadMoreEnd();
                } else {
                    mCommentDialog.loadMoreComplete();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
                mCommentDialog.loadMoreFail();
            }
        });
    }

    public void requestCommentsChild(RootNode parentRootNode) {
        // Child pages are derived from how many children the root already holds, in steps of five:
        // 0 to 4 children request page 1, 7 children request 7/5+1 = 2.
        final int pageNum = parentRootNode.getChildNode().size() / 5 + 1;
        String id = parentRootNode.getCommentEntity().id;
        mModel.requestCommentsChild(pageNum, id, new ResponseObserver<PageList<CommentEntity>>() {
            @Override
            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(PageList<CommentEntity> data) {
                dismissDialog();
                List<CommentEntity> commentEntityList = data.list;
                List<BaseNode> nodes = transformCommentsChild(parentRootNode, commentEntityList);
                mCommentDialog.setCommentsChild(parentRootNode, nodes);
            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
            }
        });
    }


    public void requestCommentDelete(BaseNode node, String id) {
        mModel.requestDeleteComments(id, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String content) {
                dismissDialog();

                // The deleted comment itself counts as one; deleting a root also removes its
                // replies, so its `replyCount` is subtracted too. For example, 10 comments minus a
                // root with 3 replies leaves 10-1-3 = 6.
                mCacheForumEntity.comment--;
                if (mCommentDialog != null) {
                    if (node instanceof RootNode) {
                        RootNode rootNode = (RootNode) node;
                        CommentEntity rootNodeCommentEntity = rootNode.getCommentEntity();
                        if (rootNodeCommentEntity != null) {
                            mCacheForumEntity.comment -= rootNodeCommentEntity.replyCount;
                        }

                        mCommentDialog.removeComments(rootNode);
                    } else if (node instanceof SecondNode) {
                        SecondNode secondNode = (SecondNode) node;
                        // For a reply, the count that drops is the parent root's `replyCount`, not
                        // the post total beyond the one already taken.
                        CommentEntity secondNodeCommentEntity = secondNode.getParentNode().getCommentEntity();
                        if (secondNodeCommentEntity != null) {
                            secondNodeCommentEntity.replyCount--;
                        }
                        mCommentDialog.removeCommentsChild(secondNode.getParentNode(), secondNode);
                    } else if (node instanceof SecondReplyNode) {
                        SecondReplyNode secondReplyNode = (SecondReplyNode) node;
                        CommentEntity secondNodeCommentEntity = secondReplyNode.getParentNode().getCommentEntity();
                        if (secondNodeCommentEntity != null) {
                            secondNodeCommentEntity.replyCount--;
                        }
                        mCommentDialog.removeCommentsChild(secondReplyNode.getParentNode(), secondReplyNode);
                    }

                    mCommentDialog.setCommentNum(mCacheForumEntity.comment);
                }

                if (mCommentNotifyInterface != null) {
                    mCommentNotifyInterface.onNotify(mCacheForumEntity);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
            }
        });
    }

    /**
     * Blank or whitespace-only drafts are not sent. Without a reply target the request is
     * replyType 1 with empty `parentId` and `responseUserId`. With a target it is replyType 2, and
     * `parentId` is always the root comment's id, even when answering a second-level reply.
     * `responseUserId` and `type` are taken from the targeted comment.
     */
    public void requestReplyComments() {
        if (StringUtils.isTrimEmpty(mContent)) {
            return;
        }

        int replyType = 1;
        int type = 1;
        String parentId = "";
        String responseUserId = "";
        String productId = mCacheForumEntity.id;
        String content = mContent.trim();

        if (mCacheCommentNode != null) {
            replyType = 2;
            CommentEntity commentEntity = null;
            if (mCacheCommentNode instanceof RootNode) {
                commentEntity = ((RootNode) mCacheCommentNode).getCommentEntity();
                parentId = commentEntity.id;
            } else if (mCacheCommentNode instanceof SecondNode) {
                parentId = ((SecondNode) mCacheCommentNode).getParentNode().getCommentEntity().id;
                commentEntity = ((SecondNode) mCacheCommentNode).getCommentEntity();
            } else if (mCacheCommentNode instanceof SecondReplyNode) {
                parentId = ((SecondReplyNode) mCacheCommentNode).getParentNode().getCommentEntity().id;
                commentEntity = ((SecondReplyNode) mCacheCommentNode).getCommentEntity();
            }

            // Only reached when the cached node is none of the three node types, in which case
            // nothing is sent.
            if (commentEntity == null) {
                return;
            }

            responseUserId = commentEntity.commentUser.id;
            type = commentEntity.type;
        }
        mModel.requestReplyComments(replyType, type, productId, content, parentId, responseUserId, new ResponseObserver<CommentEntity>() {
            @Override
            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(CommentEntity commentEntity) {
                dismissDialog();
                commentSuccess(commentEntity);
            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
            }
        });
    }

    public void requestCommentLike(BaseNode node, CommentEntity commentEntity) {
        // Sends the toggled like state; the local flag and count flip only after the server
        // accepts, and only while a comment dialog exists.
        mModel.requestCommentLike(commentEntity.id, !commentEntity.likeFlag, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String content) {
                dismissDialog();

                if (mCommentDialog != null) {
                    commentEntity.likeFlag = !commentEntity.likeFlag;
                    if (commentEntity.likeFlag) {
                        commentEntity.likes++;
                    } else {
                        commentEntity.likes--;
                    }
                    mCommentDialog.updateComment(node);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
            }
        });
    }

    /**
     * Bumps the post total and, for a reply, the parent root's `replyCount`, then inserts the new
     * entity under that root or as a new top-level comment. The draft and the reply target are
     * then reset so the input returns to top-level mode.
     */
    private void commentSuccess(CommentEntity commentEntity) {
        mCacheForumEntity.comment++;

        if (mCacheCommentNode != null) {
            RootNode parentNode = null;
            if (mCacheCommentNode instanceof RootNode) {
                parentNode = (RootNode) mCacheCommentNode;
                parentNode.getCommentEntity().replyCount++;
            } else if (mCacheCommentNode instanceof SecondNode) {
                parentNode = ((SecondNode) mCacheCommentNode).getParentNode();
                parentNode.getCommentEntity().replyCount++;
            } else if (mCacheCommentNode instanceof SecondReplyNode) {
                parentNode = ((SecondReplyNode) mCacheCommentNode).getParentNode();
                parentNode.getCommentEntity().replyCount++;
            }

            if (parentNode == null) {
                return;
            }

            List<BaseNode> nodes = transformCommentsChild(parentNode, CollectionUtils.newArrayList(commentEntity));
            mCommentDialog.addCommentsChild(parentNode, nodes);

        } else {
            // Here `mCacheCommentNode` is null, so the dialog receives null as the anchor node.
            List<RootNode> nodes = transformComments(CollectionUtils.newArrayList(commentEntity));
            mCommentDialog.addComments(mCacheCommentNode, nodes);
        }

        mContent = "";
        mCacheCommentNode = null;

        if (mCommentDialog != null) {
            mCommentDialog.setCommentNum(mCacheForumEntity.comment);
            mCommentDialog.updateInputText();
        }

        if (mCommentNotifyInterface != null) {
            mCommentNotifyInterface.onNotify(mCacheForumEntity);
        }
    }

    /**
     * Returns the entity of the current reply target, or null when replying to the post itself or
     * when the node is of another type.
     */
    public CommentEntity getCacheCommentEntity() {
        if (mCacheCommentNode instanceof RootNode) {
            return ((RootNode) mCacheCommentNode).getCommentEntity();
        } else if (mCacheCommentNode instanceof SecondNode) {
            return ((SecondNode) mCacheCommentNode).getCommentEntity();
        } else if (mCacheCommentNode instanceof SecondReplyNode) {
            return ((SecondReplyNode) mCacheCommentNode).getCommentEntity();
        }

        return null;
    }

    /**
     * Same lookup as `getCacheCommentEntity`, but for any node; nodes of other types give null.
     */
    public static CommentEntity getCommentEntity(BaseNode node) {
        if (node instanceof RootNode) {
            return ((RootNode) node).getCommentEntity();
        } else if (node instanceof SecondNode) {
            return ((SecondNode) node).getCommentEntity();
        } else if (node instanceof SecondReplyNode) {
            return ((SecondReplyNode) node).getCommentEntity();
        }
        return null;
    }

    /**
     * Sets or clears the reply target; the dialog refreshes its input so it can reflect the new
     * target.
     */
    public void setCacheCommentEntity(BaseNode node) {
        mCacheCommentNode = node;
        if (mCommentDialog != null) {
            mCommentDialog.updateInputText();
        }
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
        if (mCommentDialog != null) {
            mCommentDialog.updateInputText();
        }
    }

    /**
     * Answers from the cached post's comment counter only, which deletes and posts in this class
     * keep adjusted; no request is made.
     */
    public boolean hasCacheCommentEntities() {
        return mCacheForumEntity.comment > 0;
    }
}
