/*
 * A bottom-anchored comment entry dialog that switches between the soft keyboard and a full emoji
 * grid, showing a row of recommended emoji while the keyboard is in use. Emoji markup in the text
 * is turned into 20dp inline images by EmojiHandler. Every edit is copied into CommentManger, so
 * the draft outlives the dialog and is put back by show(). After it is shown, the dialog registers
 * with KeyboardWatcher so that hiding the keyboard dismisses it. Switching to the emoji grid
 * unregisters it first, so hiding the keyboard for that switch keeps the dialog open.
 */
package com.veltavia.forum.widgets.comment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veltavia.core.widgets.dialog.BaseDialog;
import com.veltavia.coreres.http.entitynew.CommentEntity;
import com.veltavia.coreres.http.entitynew.UserInfoEntity;
import com.veltavia.coreres.widgets.emoji.EmojiHandler;
import com.veltavia.forum.R;
import com.veltavia.forum.widgets.comment.adapter.EmojiAdapter;

/**
 * 输入框
 */
public class CommentInputDialog extends BaseDialog implements DialogInterface.OnShowListener, KeyboardWatcher.SoftKeyboardToggleListener {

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

    /**
     * Created with no arguments, so it binds to the looper of the thread that builds the dialog.
     * It runs both the delayed panel swap on focus loss and the delayed listener registration in
     * onShow.
     */
    private final Handler mHandler = new Handler();

    public CommentInputDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog, R.layout.layout_comment_input);
    }

    @Override
    protected void initViews() {
        mCommentInput = findViewById(R.id.commentInput);
        mCommentInputChange = findViewById(R.id.commentInputChange);
        // 一开始显示的是焦点在输入框，所以该键盘默认切换为选中状态
        mCommentInputChange.setSelected(true);
        mCommentSend = findViewById(R.id.commentSend);
        mDelete = findViewById(R.id.delete);
        mEmojiParent = findViewById(R.id.emojiParent);
        mEmojiRecycleView = findViewById(R.id.emojiRecycleView);
        mMEmojiRecommendRecycleView = findViewById(R.id.emojiRecommendRecycleView);
        // Pins the dialog to the bottom edge at full screen width, with its height wrapping the
        // input bar and whichever emoji panel is visible.
        setDialogGravity(Gravity.BOTTOM);
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initListeners() {

        mCommentInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 获取到焦点
                    mEmojiParent.setVisibility(View.GONE);
                    mMEmojiRecommendRecycleView.setVisibility(View.VISIBLE);
                } else {
                    // 失去焦点
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mEmojiParent.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
                            mMEmojiRecommendRecycleView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                        }
                    }, 50);
                }
            }
        });

        // 删除事件
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only a DEL key-down to the EditText, so deletion behaves like the
                // keyboard's backspace at the current cursor.
                mCommentInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        });

        // 切换事件
        mCommentInputChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A hidden grid means keyboard mode. The toggle listener is removed before the
                // keyboard is hidden, because onToggleSoftKeyboard(false) would otherwise dismiss
                // the dialog. This branch does not make the grid visible itself; that happens
                // through the focus-loss path above once the input loses focus.
                if (mEmojiParent.getVisibility() == View.GONE) {
                    mCommentInputChange.setSelected(false);

                    KeyboardWatcher.removeKeyboardToggleListener(CommentInputDialog.this);
                    KeyboardWatcher.hideSoftInputClearFocus(CommentInputDialog.this.getWindow().getCurrentFocus());

                } else {
                    mEmojiParent.setVisibility(View.GONE);
                    mCommentInputChange.setSelected(true);
                    mMEmojiRecommendRecycleView.setVisibility(View.VISIBLE);
                    KeyboardUtils.showSoftInput(mCommentInput);

                    KeyboardWatcher.addKeyboardToggleListener(ActivityUtils.getTopActivity(), CommentInputDialog.this);
                }
            }
        });

        // 发送事件
        mCommentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only text is ignored here, even though the button can be enabled by
                // it, since the watcher below checks plain emptiness.
                if (StringUtils.isTrimEmpty(mCommentInput.getText().toString())) {
                    return;
                }

                KeyboardWatcher.hideSoftInputClearFocus(CommentInputDialog.this.getWindow().getCurrentFocus());

                // No text is passed. CommentManger uses the content the text watcher last stored
                // through setContent.
                CommentManger.getInstance().requestReplyComments();

                CommentInputDialog.this.dismiss();
            }
        });

        // 输入文本监听事件，增加动态表情支持
        mCommentInput.addTextChangedListener(new TextWatcher() {

            // Guards against re-entry. setText inside afterTextChanged fires this watcher again,
            // and the nested call returns at once; the outer call then updates the send button and
            // the stored content.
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
                    // The cursor position is read before setText, because setText resets the
                    // selection, and it is put back afterwards.
                    int index = mCommentInput.getSelectionStart();

                    isProcess = true;

                    CharSequence str = EmojiHandler.replaceEmojiWithText(s.toString(), ConvertUtils.dp2px(20));
                    mCommentInput.setText(str);
                    mCommentInput.setSelection(index);

                    isProcess = false;
                }

                // Checks emptiness, not trimmed emptiness. For example, "  " enables the button,
                // but a tap on it returns early at the send check.
                boolean isEmpty = StringUtils.isEmpty(mCommentInput.getText().toString());
                mCommentSend.setSelected(!isEmpty);
                mCommentSend.setEnabled(!isEmpty);

                // toString() stores the plain text without image spans, so the markup is converted
                // again when the draft is restored.
                CommentManger.getInstance().setContent(s.toString());
            }

        });

    }

    @Override
    protected void initData(Context context) {
        super.initData(context);

        initEmoji(context);

        // The show listener is where the keyboard is opened and the keyboard watcher is attached.
        setOnShowListener(this);
        KeyboardWatcher.fixSoftInputLeaks(context);
    }

    private void initEmoji(Context context) {
        // Both panels use a 7-column grid and share onItemClick, which reads the tapped item back
        // from whichever adapter raised the click.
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
        EmojiHandler.EmojiInfo emojiInfo = ((EmojiAdapter) adapter).getData().get(position);
        int selectionStart = mCommentInput.getSelectionStart();
        // Inserts the converted emoji at the cursor. The insertion fires afterTextChanged, which
        // checks the whole text for emoji again and stores the new draft.
        mCommentInput.getText().insert(selectionStart, EmojiHandler.replaceEmojiWithText(
                emojiInfo.emojiName, ConvertUtils.dp2px(20)));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is passed to KeyboardWatcher before normal dispatch, and its result does not
        // affect the return value.
        KeyboardWatcher.dispatchTouchEvent(ev, this);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        KeyboardUtils.showSoftInput(mCommentInput);

        // Registration waits 200 ms after the keyboard is requested. From then on, a hidden
        // keyboard dismisses the dialog through onToggleSoftKeyboard.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardWatcher.addKeyboardToggleListener(ActivityUtils.getTopActivity(), CommentInputDialog.this);
            }
        }, 200);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Unregisters so that later keyboard changes no longer call dismiss on this dialog.
        KeyboardWatcher.removeKeyboardToggleListener(this);
    }

    @Override
    public void onToggleSoftKeyboard(boolean isVisible) {
        // Only a hidden keyboard matters here. In emoji mode the listener is already removed, so
        // this is not reached.
        if (!isVisible) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();

        // Hint priority is the cached comment's author as "@nickname", otherwise one of two
        // prompts depending on whether any cached comments exist. A cached comment with a null
        // commentUser leaves the hint unchanged.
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
        // An empty draft leaves the field as it is. Otherwise the draft replaces the text and the
        // cursor moves to its end.
        if (!StringUtils.isEmpty(content)) {
            mCommentInput.setText(content);
            mCommentInput.setSelection(content.length());
        }

    }

}
