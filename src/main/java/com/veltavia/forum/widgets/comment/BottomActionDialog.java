/*
 * Shows a full-width action sheet anchored to the bottom of the screen for one comment, with
 * reply, copy, report, delete and cancel buttons. initViews binds the five buttons and sizes and
 * places the sheet. initListeners wires each action button to call the matching
 * BottomActionInterface method, if one is set, and then dismiss the dialog.
 * setBottomActionInterface touches mDelete and mReportComment, so it must run after initViews has
 * bound them.
 */
package com.veltavia.forum.widgets.comment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.veltavia.core.db.AppStore;
import com.veltavia.core.widgets.dialog.BaseDialog;
import com.veltavia.forum.R;
import com.veltavia.loginservice.LoginServiceProvider;

public class BottomActionDialog extends BaseDialog {


    private TextView mReplyComment;
    private TextView mCopyComment;
    private TextView mReportComment;
    private TextView mDelete;
    private TextView mCancel;

    private BottomActionInterface mBottomActionInterface;

    public BottomActionDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog, R.layout.layout_comment_bottom_action_dialog);
    }

    @Override
    protected void initViews() {

        mReplyComment = findViewById(R.id.replyComment);
        mCopyComment = findViewById(R.id.copyComment);
        mReportComment = findViewById(R.id.reportComment);
        mDelete = findViewById(R.id.delete);
        mCancel = findViewById(R.id.cancel);

        setCancelable(true);
        setDialogGravity(Gravity.BOTTOM);
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    protected void initListeners() {

        // Report is the only action that needs a login. When the user is logged out, the login
        // flow starts and the method returns early, so the callback is skipped and the dialog
        // stays open.
        mReportComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!AppStore.isLogin()) {
                    LoginServiceProvider.INSTANCE.auth();
                    return;
                }

                if (mBottomActionInterface != null) {
                    mBottomActionInterface.onReportComment();
                }
                dismiss();
            }
        });

        mReplyComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomActionInterface != null) {
                    mBottomActionInterface.onReplyComment();
                }
                dismiss();
            }
        });

        mCopyComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomActionInterface != null) {
                    mBottomActionInterface.onCopyComment();
                }
                dismiss();
            }
        });

        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomActionInterface != null) {
                    mBottomActionInterface.onDeleteComment();
                }
                dismiss();
            }
        });


        // Cancel only dismisses and never reaches the callback.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    /**
     * The two flags are applied on their own, so the caller sets both. For example, (false, true)
     * for the user's own comment shows Delete and hides Report, while (true, false) does the
     * reverse. The callback may be null, in which case the buttons just dismiss.
     */
    public void setBottomActionInterface(boolean notSelf, boolean isSelf, BottomActionInterface bottomActionInterface) {

        mDelete.setVisibility(notSelf ? View.GONE : View.VISIBLE);
        mReportComment.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        this.mBottomActionInterface = bottomActionInterface;
    }


    /**
     * Each method runs just before the dialog dismisses itself. Report is the exception: it runs
     * only when the user is logged in.
     */
    public interface BottomActionInterface{

        void onReplyComment();

        void onCopyComment();

        void onReportComment();

        void onDeleteComment();
    }
}
