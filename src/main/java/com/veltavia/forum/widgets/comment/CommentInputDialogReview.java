/*
 * The same comment input as the dialog version, built as an XPopup BottomPopupView and driven by
 * its lifecycle: onCreate sets up views and listeners, beforeShow fills the hint and draft,
 * doAfterShow picks the input mode, and doAfterDismiss cleans up. The input mode is held only in
 * mCommentInputChange's selected state, where selected means keyboard mode and toggleInput flips
 * it. Here KeyboardWatcher never dismisses the popup; a keyboard that appears only switches the
 * panels back to keyboard mode. Drafts go through CommentManger as in the dialog.
 */
package com.veltavia.forum.widgets.comment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.veltavia.coreres.http.entitynew.CommentEntity;
import com.veltavia.coreres.http.entitynew.UserInfoEntity;
import com.veltavia.coreres.widgets.emoji.EmojiHandler;
import com.veltavia.forum.R;
import com.veltavia.forum.widgets.comment.adapter.EmojiAdapter;

/**
 * 输入框
 */
public class CommentInputDialogReview extends BottomPopupView implements KeyboardWatcher.SoftKeyboardToggleListener {

    // 评论输入框
    private EditText mCommentInput;

    // 键盘切换按钮
    private ImageView mCommentInputChange;

    // 评论发送按钮
    private ImageView mCommentSend;

    // 键盘删除按钮
    private ImageView mDelete;

    // 表情父容器
    private ViewGroup mEmojiParent;

    // 表情选择控件
    private RecyclerView mEmojiRecycleView;

    // 表情推荐视图
    private RecyclerView mMEmojiRecommendRecycleView;

    public CommentInputDialogReview(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_comment_input;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
        initListeners();
        initData(getContext());

        initEmoji(getContext());
    }

    /**
     * The toggle button is not preselected here, so it starts in the unselected state; doAfterShow
     * relies on this.
     */
    protected void initViews() {
        mCommentInput = findViewById(R.id.commentInput);
        mCommentInputChange = findViewById(R.id.commentInputChange);
        mCommentSend = findViewById(R.id.commentSend);
        mDelete = findViewById(R.id.delete);
        mEmojiParent = findViewById(R.id.emojiParent);
        mEmojiRecycleView = findViewById(R.id.emojiRecycleView);
        mMEmojiRecommendRecycleView = findViewById(R.id.emojiRecommendRecycleView);
    }

    protected void initListeners() {

        // 删除事件
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommentInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        });

        // 切换事件
        mCommentInputChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to toggleInput, which reads the button's selected state to decide
                // which mode to enter.
                toggleInput();
            }
        });

        // 发送事件
        mCommentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isTrimEmpty(mCommentInput.getText().toString())) {
                    return;
                }

                // The popup view itself is passed here rather than the window's focused view.
                KeyboardWatcher.hideSoftInputClearFocus(CommentInputDialogReview.this);

                CommentManger.getInstance().requestReplyComments();

                CommentInputDialogReview.this.dismiss();
            }
        });

        // 输入文本监听事件，增加动态表情支持
        mCommentInput.addTextChangedListener(new TextWatcher() {

            // Stops the setText below from running this watcher's body a second time when it calls
            // back in.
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

                if (EmojiHandler.isContainEmoji(s.toString())) {
                    int index = mCommentInput.getSelectionStart();

                    isProcess = true;

                    // Rebuilds the whole text with 20dp emoji images and keeps the cursor index
                    // taken just before.
                    CharSequence str = EmojiHandler.replaceEmojiWithText(s.toString(), ConvertUtils.dp2px(20));
                    mCommentInput.setText(str);
                    mCommentInput.setSelection(index);

                    isProcess = false;
                }

                boolean isEmpty = StringUtils.isEmpty(mCommentInput.getText().toString());
                mCommentSend.setSelected(!isEmpty);
                mCommentSend.setEnabled(!isEmpty);

                // Stores plain text, which beforeShow later restores as the draft.
                CommentManger.getInstance().setContent(s.toString());
            }

        });

    }

    protected void initData(Context context) {

        initEmoji(context);

        KeyboardWatcher.fixSoftInputLeaks(context);
    }

    private void initEmoji(Context context) {
        mEmojiRecycleView.setLayoutManager(new GridLayoutManager(context, 7));
        EmojiAdapter adapter = new EmojiAdapter(EmojiHandler.getEmojiList());
        mEmojiRecycleView.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onItemClick);

        mMEmojiRecommendRecycleView.setLayoutManager(new GridLayoutManager(context, 7));
        EmojiAdapter recommendAdapter = new EmojiAdapter(EmojiHandler.getRecommendEmojiList());
        mMEmojiRecommendRecycleView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The cast holds because both grids use EmojiAdapter. Inserting at the cursor fires the
        // text watcher.
        EmojiHandler.EmojiInfo emojiInfo = ((EmojiAdapter) adapter).getData().get(position);
        int selectionStart = mCommentInput.getSelectionStart();
        mCommentInput.getText().insert(selectionStart, EmojiHandler.replaceEmojiWithText(
                emojiInfo.emojiName, ConvertUtils.dp2px(20)));
    }

    @Override
    protected void beforeShow() {
        super.beforeShow();
        // beforeShow runs before each display, so the hint and draft are refreshed every time the
        // popup opens.
        CommentEntity commentEntity = CommentManger.getInstance().getCacheCommentEntity();
        if (commentEntity != null) {
            UserInfoEntity userInfoEntity = commentEntity.commentUser;
            if (userInfoEntity != null) {
                mCommentInput.setHint("@" + userInfoEntity.nickName);
            }
        } else {
            if (CommentManger.getInstance().hasCacheCommentEntities()) {
                mCommentInput.setHint(StringUtils.getString(R.string.str_say_something));
            } else {
                mCommentInput.setHint(StringUtils.getString(R.string.str_say_something_first));
            }
        }

        String content = CommentManger.getInstance().getContent();
        if (!StringUtils.isEmpty(content)) {
            mCommentInput.setText(content);
            mCommentInput.setSelection(content.length());
        }
    }

    @Override
    protected void doAfterShow() {
        super.doAfterShow();
        // On the first show the button is unselected, so toggleInput opens the keyboard. On later
        // shows the result depends on the state left behind: a popup dismissed in keyboard mode
        // (selected) reopens on the emoji grid.
        toggleInput();
        // Registered after the mode is chosen. The listener only forces keyboard mode when the
        // keyboard becomes visible.
        KeyboardWatcher.addKeyboardToggleListener(getActivity(), this);
    }

    @Override
    protected void doAfterDismiss() {
        super.doAfterDismiss();
        KeyboardWatcher.removeKeyboardToggleListener(this);
        // The keyboard is hidden after dismissal, in case it is still open.
        KeyboardUtils.hideSoftInput(mCommentInput);
    }

    private void showTextInput() {
        KeyboardUtils.showSoftInput(mCommentInput);
        // Selected marks keyboard mode for toggleInput.
        mCommentInputChange.setSelected(true);
        mEmojiParent.setVisibility(View.GONE);
        mMEmojiRecommendRecycleView.setVisibility(View.VISIBLE);
    }

    private void showEmojiInput() {
        KeyboardUtils.hideSoftInput(mCommentInput);
        mCommentInputChange.setSelected(false);
        // Unselected marks emoji mode, with the full grid replacing the recommend row.
        mEmojiParent.setVisibility(View.VISIBLE);
        mMEmojiRecommendRecycleView.setVisibility(View.GONE);
    }

    private void toggleInput() {
        if (mCommentInputChange.isSelected()) {
            showEmojiInput();
        } else {
            showTextInput();
        }
    }

    @Override
    public void onToggleSoftKeyboard(boolean isVisible) {
        // A hidden keyboard is ignored, so the popup stays open and the panels stay as they are. A
        // keyboard that appears switches the panels to keyboard mode without requesting it again.
        if (isVisible) {
            mCommentInputChange.setSelected(true);
            mEmojiParent.setVisibility(View.GONE);
            mMEmojiRecommendRecycleView.setVisibility(View.VISIBLE);
        }
    }
}
