/*
 * Holds the forgotten-password form state and its actions: the bound email, clearing it, leaving
 * for auth, and submitting a reset request through the model. Submitting shows a progress dialog
 * from subscription until success or failure, and success fires the refresh-status event that the
 * screen observes.
 */
package com.veltavia.login.forgetpsd.vm;

import android.view.View;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.login.forgetpsd.model.ForgetPasswordModel;
import com.veltavia.loginservice.LoginServiceProvider;

import io.reactivex.rxjava3.disposables.Disposable;

public class ForgetPasswordVM extends BaseViewModel {

    private ForgetPasswordModel mModel = new ForgetPasswordModel();

    /**
     * Starts as "" rather than null, and clearing resets it to "".
     */
    public ObservableField<String> email = new ObservableField<>("");

    public ForgetPasswordVM() {
    }

    public void onClickAuth(View view) {
        // Hands over to the login service's auth flow, then closes this screen.
        LoginServiceProvider.INSTANCE.auth();
        finish();
    }

    public void onClickClear(View view) {
        email.set("");
    }

    public void onClickSubmit(View view) {
        final String value = email.get();
        // An empty or malformed address returns before any request or dialog, whatever state the
        // submit button shows.
        if (StringUtils.isEmpty(value)) return;
        if (!RegexUtils.isEmail(value)) return;
        mModel.sendResetLink(value, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();
                // The model delivers on the main thread, which setValue on this event requires.
                getUCRefresh().getMRefreshStatusEvent().setValue(true);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // Failure only closes the dialog; no message is shown here and the form stays as
                // it was.
                dismissDialog();
            }
        });
    }

}
