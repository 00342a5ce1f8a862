/*
 * Shows a post's comments in a bottom sheet as a tree of root comments, second-level comments,
 * replies and footer rows, with an input bar below. The dialog does no network work itself. Its
 * listeners hand loading, likes, deletes, sending and child fetches to the CommentManger
 * singleton. Callers then feed results back through the public methods, such as setComments,
 * setCommentsChild, addComments, removeComments and the loadMore* methods, which update
 * CommentAdapter. The input bar cannot be typed into; tapping it opens a separate input popup.
 * Whether a node was cached in CommentManger first decides what that popup works on.
 */
package com.veltavia.forum.widgets.comment;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lxj.xpopup.XPopup;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.core.utils.AppUtils;
import com.veltavia.coreres.http.entitynew.CommentEntity;
import com.veltavia.coreres.http.entitynew.UserInfoEntity;
import com.veltavia.coreres.widgets.emoji.EmojiHandler;
import com.veltavia.coreres.widgets.spec.utils.ScreenUtils;
import com.veltavia.forum.R;
import com.veltavia.forum.databinding.LayoutCommentDialogEmptyBinding;
import com.veltavia.forum.widgets.comment.entity.FooterNode;
import com.veltavia.forum.widgets.comment.entity.RootNode;
import com.veltavia.forum.widgets.comment.entity.SecondNode;
import com.veltavia.forum.widgets.comment.entity.SecondReplyNode;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.ForumMineParams;
import com.veltavia.forumservice.params.ReportParams;
import com.veltavia.loginservice.LoginServiceProvider;

import java.util.ArrayList;
import java.util.List;

public class CommentDialog extends BottomSheetDialog implements OnLoadMoreListener {


    private View mClose;
    private TextView mCommentNum;
    private View mCommentParent;
    private RecyclerView mCommentRecycleView;
    private EditText mCommentInput;
    private View mCommentSend;
    private View mCommentInputChange;

    private CommentAdapter mCommentAdapter;


    private BaseLoadMoreModule mLoadMoreModule;

    private String mCommentNumFormat;


    public CommentDialog(@NonNull Context context) {
        // The content view must be set before initViews looks up its children. initViews in turn
        // must run before initListeners and initData, because both use the fields it assigns.
        super(context, R.style.BottomSheetDialogStyle);
        setContentView(R.layout.layout_forum_comment);

        initViews();
        initListeners();
        initData(context);
    }

    protected void initViews() {
        mCommentParent = findViewById(R.id.commentParent);
        mCommentNum = findViewById(R.id.commentNum);
        mClose = findViewById(R.id.close);
        mCommentRecycleView = findViewById(R.id.commentRecycleView);
        mCommentInput = findViewById(R.id.commentInput);
        mCommentInputChange = findViewById(R.id.commentInputChange);
        mCommentSend = findViewById(R.id.commentSend);
    }

    protected void initListeners() {

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // Clears the cached node before opening the popup. Tapping a row (onItemClick) or choosing
        // Reply from the action sheet caches that row's node instead.
        mCommentInputChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentManger.getInstance().setCacheCommentEntity(null);
                showCommentDialog();
            }
        });

        mCommentInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentManger.getInstance().setCacheCommentEntity(null);
                showCommentDialog();
            }
        });


        mCommentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog keeps no draft of its own, so sending is handed entirely to
                // CommentManger. The draft shown here comes from CommentManger.getContent in
                // updateInputText.
                CommentManger.getInstance().requestReplyComments();
            }
        });

        mCommentInput.addTextChangedListener(new TextWatcher() {

            // Guards against re-entry. setText below fires afterTextChanged again, and without
            // this flag that nested call would rewrite the text again and again.
            private boolean isProcess;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (isProcess) {
                    return;
                }

                // Text without emoji is left as is, so only input that contains emoji is rebuilt.
                if (!EmojiHandler.isContainEmoji(s.toString())) {
                    return;
                }

                isProcess = true;
                // Rebuilds the text through EmojiHandler, passing 20dp converted to pixels.
                // setText moves the caret, so the next line puts it back at the end.
                mCommentInput.setText(EmojiHandler.replaceEmojiWithText(s.toString(), ConvertUtils.dp2px(20)));
                mCommentInput.setSelection(mCommentInput.getText().length());
                isProcess = false;

            }
        });
    }


    private void showCommentDialog() {

        // The popup is hosted by the current top activity rather than by this dialog's context.
        Activity activity = ActivityUtils.getTopActivity();

        CommentInputDialogReview commentInputDialogReview = new CommentInputDialogReview(activity);
        new XPopup.Builder(activity)
                .isLightStatusBar(true)
                .asCustom(commentInputDialogReview)
                .show();
    }

    protected void initData(Context context) {

        setCommentNum(0);

        // Turning off focus and using TYPE_NULL stop the soft keyboard from opening here. Taps go
        // to the click listener, which opens the input popup instead.
        mCommentInput.setFocusable(false);
        mCommentInput.setInputType(InputType.TYPE_NULL);

        int screenHeight = ScreenUtils.getScreenHeight(context);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mCommentParent.getLayoutParams();
        // Makes the sheet 85% of the screen height. screenHeight / 10 is integer division, so the
        // remainder is dropped first. For example, 2345 becomes 234, and 234 * 8.5 gives 1989.
        layoutParams.height = (int) ((screenHeight / 10) * 8.5f);

        mCommentParent.setLayoutParams(layoutParams);

        // The peek height is set to the full screen height, which is taller than the 85% sheet, so
        // the whole sheet is shown when it opens.
        BottomSheetBehavior.from((View) mCommentParent.getParent())
                .setPeekHeight(screenHeight);

        mCommentAdapter = new CommentAdapter();

        mCommentAdapter.setOnItemClickListener(this::onItemClick);
        mCommentAdapter.setOnItemLongClickListener(this::onItemLongClick);
        mCommentAdapter.setOnItemChildClickListener(this::onItemChildClick);

        LayoutCommentDialogEmptyBinding emptyViewBinding =
                LayoutCommentDialogEmptyBinding.inflate(LayoutInflater.from(context));
        mCommentAdapter.setEmptyView(emptyViewBinding.getRoot());

        mLoadMoreModule = mCommentAdapter.getLoadMoreModule();
        mLoadMoreModule.setOnLoadMoreListener(this);
        // Loading more is off until setComments turns it on, so onLoadMore cannot fire before the
        // first page has arrived.
        mLoadMoreModule.setEnableLoadMore(false);
        mLoadMoreModule.setEnableLoadMoreIfNotFullPage(false);

        // Change animations are off so that the frequent notifyItemChanged calls, for likes and
        // footer rows, redraw a row in place without a crossfade. The cast expects the
        // RecyclerView to still use its default item animator.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) mCommentRecycleView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        mCommentRecycleView.setLayoutManager(new LinearLayoutManager(context));
        mCommentRecycleView.setAdapter(mCommentAdapter);
    }

    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int pos) {

        int id = view.getId();

        // Liking needs a login; a logged-out user is sent to the login flow instead. Footer rows
        // are none of the three node types, so they yield no entity and nothing is sent.
        if (id == R.id.likeParent) {

            BaseNode baseNode = mCommentAdapter.getData().get(pos);
            if (!AppStore.isLogin()) {
                LoginServiceProvider.INSTANCE.auth();
            } else {

                CommentEntity commentEntity = null;
                if (baseNode instanceof RootNode) {
                    commentEntity = ((RootNode) baseNode).getCommentEntity();
                } else if (baseNode instanceof SecondNode) {
                    commentEntity = ((SecondNode) baseNode).getCommentEntity();
                } else if (baseNode instanceof SecondReplyNode) {
                    commentEntity = ((SecondReplyNode) baseNode).getCommentEntity();
                }
                if (commentEntity != null) {
                    CommentManger.getInstance().requestCommentLike(baseNode, commentEntity);
                }
            }
        } else if (id == R.id.userIcon || id == R.id.nickname) {

            BaseNode baseNode = mCommentAdapter.getData().get(pos);
            // If the node has no comment entity, the handler returns and nothing happens.
            CommentEntity commentEntity = CommentManger.getCommentEntity(baseNode);
            if (commentEntity == null) {
                return;
            }
            ForumMineParams forumMineParams = new ForumMineParams();
            UserInfoEntity userInfoEntity = commentEntity.commentUser;
            // Opens the profile of the comment's author. Nothing happens when the author is
            // missing.
            if (userInfoEntity != null) {
                forumMineParams.userId = userInfoEntity.id;
                forumMineParams.self = userInfoEntity.self;
                ForumServiceProvider.INSTANCE.startForumMine(getContext(), forumMineParams, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {

                    }
                });
            }

        } else if (id == R.id.nicknameReply) {

            BaseNode baseNode = mCommentAdapter.getData().get(pos);
            CommentEntity commentEntity = CommentManger.getCommentEntity(baseNode);
            if (commentEntity == null) {
                return;
            }
            ForumMineParams forumMineParams = new ForumMineParams();
            // Opens the profile of the user being replied to, and does nothing when there is none.
            if (commentEntity.replyUser != null) {
                forumMineParams.userId = commentEntity.replyUser.id;
                forumMineParams.self = commentEntity.replyUser.self;
                ForumServiceProvider.INSTANCE.startForumMine(getContext(), forumMineParams, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {

                    }
                });
            }
        } else if (id == R.id.footerViewParent) {

            FooterNode footerNode = (FooterNode) mCommentAdapter.getData().get(pos);
            RootNode rootNode = footerNode.getParentNode();
            CommentEntity commentEntity = rootNode.getCommentEntity();
            List<BaseNode> baseNodeList = rootNode.getChildNode();

            // replyCount is the total number of replies, while the child list holds only those
            // loaded so far. For example, with 5 replies and 2 loaded, the root is expanded and
            // more replies are requested. With 2 of 2 loaded, the tap just toggles expanded or
            // collapsed.
            if (commentEntity.replyCount > baseNodeList.size()) {
                mCommentAdapter.expand(mCommentAdapter.getItemPosition(rootNode));
                CommentManger.getInstance().requestCommentsChild(rootNode);
            } else {
                mCommentAdapter.expandOrCollapse(mCommentAdapter.getItemPosition(rootNode));
            }

            // Redraws the footer row so it reflects the new expanded state or loading state.
            mCommentAdapter.notifyItemChanged(mCommentAdapter.getItemPosition(footerNode));

        }
    }

    /**
     * Returns false for nodes without a comment entity, such as footers, so the long press is not
     * consumed. Otherwise it shows the action sheet and returns true.
     */
    private boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int pos) {

        BaseNode baseNode = mCommentAdapter.getData().get(pos);

        CommentEntity commentEntity = null;
        if (baseNode instanceof RootNode) {
            commentEntity = ((RootNode) baseNode).getCommentEntity();
        } else if (baseNode instanceof SecondNode) {
            commentEntity = ((SecondNode) baseNode).getCommentEntity();
        } else if (baseNode instanceof SecondReplyNode) {
            commentEntity = ((SecondReplyNode) baseNode).getCommentEntity();
        }

        if (commentEntity == null) {
            return false;
        }

        UserInfoData userInfoData = AppDatabase.getInstance().getUserInfoDao().getUserInfo();

        boolean notSelf = true;
        boolean isSelf = false;

        // A comment counts as the user's own only when the user is logged in, the comment has an
        // author, stored user info exists and the two ids are equal. StringUtils.equals also
        // treats two nulls as equal. Own comments show Delete and hide Report; all others do the
        // opposite.
        if (AppStore.isLogin() && commentEntity.commentUser != null
                && userInfoData != null
                && StringUtils.equals(commentEntity.commentUser.id, userInfoData.userId)) {
            notSelf = false;
            isSelf = true;
        }

        BottomActionDialog bottomActionDialog = new BottomActionDialog(getContext());
        // Copied into an effectively final local so the anonymous callback below can capture it.
        CommentEntity finalCommentEntity = commentEntity;
        bottomActionDialog.setBottomActionInterface(notSelf, isSelf, new BottomActionDialog.BottomActionInterface() {
            @Override
            public void onReplyComment() {
                // Reply needs a login. It caches the long-pressed node before opening the popup,
                // the same as a plain tap on a row.
                if(AppStore.isLogin()) {
                    CommentManger.getInstance().setCacheCommentEntity(baseNode);
                    showCommentDialog();
                } else {
                    LoginServiceProvider.INSTANCE.auth();
                }
            }

            @Override
            public void onCopyComment() {
                // When the content is empty or null, nothing is copied and no toast is shown.
                if (!StringUtils.isEmpty(finalCommentEntity.content)) {
                    ClipboardUtils.copyText(finalCommentEntity.content);
                    AppUtils.show(R.string.str_copied_clipboard);
                }
            }

            @Override
            public void onReportComment() {
                ReportParams reportParams = new ReportParams();
                // Root comments are reported with type "2"; every other node type is reported with
                // type "3".
                if(baseNode instanceof RootNode) {
                    reportParams.type =  "2";
                } else {
                    reportParams.type =  "3";
                }
                reportParams.commentId = finalCommentEntity.id;

                ForumServiceProvider.INSTANCE.startReport(reportParams);
            }

            @Override
            public void onDeleteComment() {
                CommentManger.getInstance().requestCommentDelete(baseNode, finalCommentEntity.id);
            }
        });

        bottomActionDialog.show();

        return true;
    }

    /**
     * A plain tap on any row, including a footer row, caches that node in CommentManger and opens
     * the input popup.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int pos) {
        BaseNode baseNode = mCommentAdapter.getData().get(pos);
        CommentManger.getInstance().setCacheCommentEntity(baseNode);
        showCommentDialog();
    }

    /**
     * Page 1 replaces the whole list and later pages are appended. Any call turns loading more on,
     * which is how paging starts after the first page. The hint is picked from whether
     * CommentManger has cached entities.
     */
    public void setComments(int page, List<RootNode> baseNodes) {
        mLoadMoreModule.setEnableLoadMore(true);
        if (page == 1) {
            mCommentAdapter.setList(baseNodes);
        } else {
            mCommentAdapter.addData(baseNodes);
        }

        if (CommentManger.getInstance().hasCacheCommentEntities()) {
            mCommentInput.setHint(StringUtils.getString(R.string.str_say_something));
        } else {
            mCommentInput.setHint(StringUtils.getString(R.string.str_say_something_first));
        }


    }

    public void setCommentsChild(RootNode rootNode, List<BaseNode> childComments) {
        // New children are inserted after those already loaded. The insert index is the current
        // child count, so a root with 2 children gets the new ones from index 2. The footer row is
        // then redrawn.
        mCommentAdapter.nodeAddData(rootNode, rootNode.getChildNode().size(), childComments);
        mCommentAdapter.notifyItemChanged(mCommentAdapter.getItemPosition(rootNode.getFooterNode()));
    }

    /**
     * The format string is read once on the first call and reused after that. A count of 0 hides
     * the label, which is how initData starts it.
     */
    public void setCommentNum(int commentNum) {

        if (mCommentNumFormat == null) {
            mCommentNumFormat = StringUtils.getString(R.string.str_comment_dialog_comment_num);
        }

        mCommentNum.setText(StringUtils.format(mCommentNumFormat, commentNum));
        mCommentNum.setVisibility(commentNum == 0 ? View.GONE : View.VISIBLE);
    }

    public void addComments(BaseNode addBaseNode, List<? extends BaseNode> baseNodes) {

        // New nodes go to the top of a non-empty list. On an empty list they replace it, and load
        // more is ended so no further page is requested. Either way the list scrolls to the top.
        if (mCommentAdapter != null) {

            if (mCommentAdapter.getData().size() > 0) {
                mCommentAdapter.addData(0, baseNodes);
            } else {
                mCommentAdapter.setList(baseNodes);
                loadMoreEnd();
            }

            mCommentAdapter.getRecyclerView().getLayoutManager().scrollToPosition(0);
        }
    }

    /**
     * Removes the root's children from the adapter one by one, sets its replyCount to 0, redraws
     * its footer and then removes the root itself. When CommentManger reports no cached entities,
     * the list is reset to empty so the empty view shows.
     */
    public void removeComments(RootNode baseNode) {

        List<BaseNode> childNodes = baseNode.getChildNode();

        if (CollectionUtils.isNotEmpty(childNodes)) {
            for (int i = 0; i < childNodes.size(); i++) {
                BaseNode tempNode = childNodes.get(i);
                mCommentAdapter.nodeRemoveData(baseNode, tempNode);
            }
            CommentEntity commentEntity = baseNode.getCommentEntity();
            commentEntity.replyCount = 0;
        }

        mCommentAdapter.notifyItemChanged(mCommentAdapter.getItemPosition(baseNode.getFooterNode()));
        mCommentAdapter.remove(baseNode);

        if (!CommentManger.getInstance().hasCacheCommentEntities()) {
            mCommentAdapter.setList(new ArrayList<>());
        }

    }

    public void addCommentsChild(RootNode rootNode, List<BaseNode> childComments) {

        // The root is expanded first so the inserted children are visible. They go in at index 0,
        // ahead of those already loaded, and the footer row is then redrawn.
        mCommentAdapter.expand(mCommentAdapter.getItemPosition(rootNode));
        mCommentAdapter.nodeAddData(rootNode, 0, childComments);
        mCommentAdapter.notifyItemChanged(mCommentAdapter.getItemPosition(rootNode.getFooterNode()));

        // When nothing is left but footer layout rows, the list is reset to empty so the empty
        // view shows. The view then scrolls to the root.
        if (mCommentAdapter.getData().size() - mCommentAdapter.getFooterLayoutCount() <= 0) {
            mCommentAdapter.setList(new ArrayList<>());
        }

        mCommentAdapter.getRecyclerView().getLayoutManager().scrollToPosition(mCommentAdapter.getItemPosition(rootNode));
    }

    public void removeCommentsChild(RootNode rootNode, BaseNode baseNode) {
        mCommentAdapter.nodeRemoveData(rootNode, baseNode);
        mCommentAdapter.notifyItemChanged(mCommentAdapter.getItemPosition(rootNode.getFooterNode()));
    }

    public void updateComment(BaseNode baseNode) {
        mCommentAdapter.notifyItemChanged(mCommentAdapter.getItemPosition(baseNode));
    }

    /**
     * Called by the load-more module once setComments has enabled it, and asks CommentManger for
     * the next page.
     */
    @Override
    public void onLoadMore() {
        CommentManger.getInstance().requestComments();
    }


    /**
     * The load-more methods check for null because mLoadMoreModule is only assigned in initData.
     * Before that they do nothing, and isLoading returns false.
     */
    public void loadMoreEnd() {
        if (mLoadMoreModule != null) {
            mLoadMoreModule.loadMoreEnd();
        }
    }

    public void loadMoreComplete() {
        if (mLoadMoreModule != null) {
            mLoadMoreModule.loadMoreComplete();
        }
    }

    public void loadMoreFail() {
        if (mLoadMoreModule != null) {
            mLoadMoreModule.loadMoreFail();
        }
    }

    public boolean isLoading() {
        if (mLoadMoreModule != null) {
            return mLoadMoreModule.isLoading();
        }
        return false;
    }


    /**
     * Copies the draft from CommentManger into the bar. Send is selected and enabled only when the
     * draft is non-empty. The hint follows the same cached-entity rule as setComments and show.
     */
    public void updateInputText() {
        String inputText = CommentManger.getInstance().getContent();

        mCommentInput.setText(inputText);
        mCommentSend.setSelected(!StringUtils.isEmpty(inputText));
        mCommentSend.setEnabled(!StringUtils.isEmpty(inputText));

        if (CommentManger.getInstance().hasCacheCommentEntities()) {
            mCommentInput.setHint(StringUtils.getString(R.string.str_say_something));
        } else {
            mCommentInput.setHint(StringUtils.getString(R.string.str_say_something_first));
        }
    }

    @Override
    public void show() {
        // The hint is picked again every time the sheet is shown, because the cached entities in
        // CommentManger can change while it is hidden.
        super.show();

        if (CommentManger.getInstance().hasCacheCommentEntities()) {
            mCommentInput.setHint(StringUtils.getString(R.string.str_say_something));
        } else {
            mCommentInput.setHint(StringUtils.getString(R.string.str_say_something_first));
        }

    }
}
