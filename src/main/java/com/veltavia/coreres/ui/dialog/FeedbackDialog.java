/*
 * A centered dialog with three actions. Close dismisses the dialog. Feedback opens the web
 * feedback page when the user is logged in and starts the login flow otherwise, dismissing the
 * dialog in both cases. Rating launches the app-store Intent from AppStoreUtils and leaves the
 * dialog open. The dialog is 286 dp wide, its height wraps its content, and it can be cancelled
 * with back but not by touching outside.
 */
package com.veltavia.coreres.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.widgets.dialog.BaseDialog;
import com.veltavia.coreres.R;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.router.service.CorePubResServiceProvider;
import com.veltavia.coreres.router.service.params.WebAppParams;
import com.veltavia.coreres.utils.AppStoreUtils;
import com.veltavia.loginservice.LoginServiceProvider;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 反馈意见
 */
public class FeedbackDialog extends BaseDialog {

    /**
     * Filled in initViews from the inflated layout; both stay null until then.
     */
    private View rating, feedback;

    public FeedbackDialog(Context context) {
        super(context, R.layout.layout_feedback_dialog);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        rating = findViewById(R.id.rating);
        feedback = findViewById(R.id.feedback);
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The feedback page needs a logged-in user, so a logged-out user is sent to login
                // instead.
                if (AppStore.isLogin()) {
                    WebAppParams params = new WebAppParams();
                    // The URL is the H5 host followed by "feedback", so ServerApi.mHostH5 needs
                    // its trailing separator.
                    params.url = ServerApi.mHostH5 + "feedback";
                    params.title = StringUtils.getString(R.string.str_mine_feedback);
                    CorePubResServiceProvider.INSTANCE.startWebAppView(params);
                } else {
                    LoginServiceProvider.INSTANCE.auth();
                }
                // Runs after either branch, so the dialog always closes once feedback is tapped.
                FeedbackDialog.this.dismiss();
            }
        });
        rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = AppStoreUtils.getAppStoreIntent(true);
                // Uses the clicked view's context to start the activity; the dialog stays on
                // screen afterwards.
                view.getContext().startActivity(intent);
            }
        });
        setCancelable(true);
        setDialogGravity(Gravity.CENTER);
        // 286 dp is converted to pixels for the width; the height follows the content.
        setDialogSize(AutoSizeUtils.dp2px(getContext(),286), ViewGroup.LayoutParams.WRAP_CONTENT);
        setOnDismissListener(this);
        // Together with setCancelable(true), back still closes the dialog but a touch outside it
        // does not.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListeners() {

    }
}
