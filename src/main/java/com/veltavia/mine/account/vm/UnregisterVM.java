/*
 * Deactivates the account in two steps. First an email code is requested, which starts a 60-second
 * resend countdown bound to the UI. Then a 6-character code is confirmed in a dialog before
 * `requestUserUnregister` is sent. On success the stored email is read, the session is logged out,
 * and the status screen opens. The countdown timer is shared state: it is replaced on each resend
 * and reset when the view model is cleared.
 */
package com.veltavia.mine.account.vm;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.widgets.dialog.GlobalDialog;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.widgets.countdowntimer.CountDownTimerSupport;
import com.veltavia.coreres.widgets.countdowntimer.SimpleOnCountDownTimerListener;
import com.veltavia.mine.R;
import com.veltavia.mine.account.model.UnregisterModel;
import com.veltavia.mineservice.MineServiceProvider;

import io.reactivex.rxjava3.disposables.Disposable;

public class UnregisterVM extends BaseViewModel {

    private UnregisterModel mModel = new UnregisterModel();

    private CountDownTimerSupport mCountDownTimerSupport;

    /**
     * Two-way bound code input. It starts as "" rather than null.
     */
    public ObservableField<String> mVerifyCode = new ObservableField<>("");
    /**
     * Text shown on the resend control, for example the remaining seconds during the countdown.
     */
    public ObservableField<String> mVerifyCodeTime = new ObservableField<>("");
    public ObservableBoolean mVerifyCodeBtn = new ObservableBoolean(true);//true可点击 false不可点击

    public void requestSendEmailCode(View view) {
        mModel.requestSendEmailCode(new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissDialog();
                // The send button is disabled only once the server confirms the code was sent, so
                // a failed request leaves it usable.
                mVerifyCodeBtn.set(false);
                String format = StringUtils.getString(R.string.str_deactivate_verify_resend);
                // Any earlier countdown is reset before a new one starts, so two timers never
                // write `mVerifyCodeTime` at once.
                if (mCountDownTimerSupport != null) {
                    mCountDownTimerSupport.reset();
                }
                // The countdown runs 60 000 ms and ticks every 1 000 ms.
                mCountDownTimerSupport = new CountDownTimerSupport(60 * 1000L, 1000L);
                mCountDownTimerSupport.setOnCountDownTimerListener(new SimpleOnCountDownTimerListener() {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        super.onTick(millisUntilFinished);
                        // The remaining time is shown in whole seconds by integer division. For
                        // example, 45 300 ms left gives 45.
                        mVerifyCodeTime.set(StringUtils.format(format, millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mVerifyCodeTime.set(StringUtils.getString(R.string.str_deactivate_verify_resend1));
                        // The resend button is enabled again only when the full countdown ends.
                        mVerifyCodeBtn.set(true);
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }
                });
                mCountDownTimerSupport.start();
                // Only when the clicked view is an EditText is the keyboard raised on it, ready
                // for typing the code.
                if (view instanceof EditText) {
                    KeyboardUtils.showSoftInput(view);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    private void requestUserUnregister(String verifyCode) {
        mModel.requestUserUnregister(verifyCode, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(String data) {
                dismissDialog();
                // The email is read before `AppStore.logout()` and passed with `true` to the
                // status screen.
                String email = AppDatabase.getInstance().getUserInfoDao().getUserInfo().email;
                AppStore.logout();
                MineServiceProvider.INSTANCE.startUnregisterStatus(true,email);
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
                // A failure signals the view through the no-more-data event, the same signal used
                // for an invalid code.
                getUCRefresh().getMNoMoreDataEvent().call();
            }
        });
    }

    public void onClickContactUs(View view) {
        MineServiceProvider.INSTANCE.startContactUs();
    }

    public void onClickDeactivate(View view) {
        String verifyCode = mVerifyCode.get();
        // The code must be exactly 6 characters; `isEmpty` also covers null. A 5- or 7-character
        // code never reaches the server and only fires the no-more-data event.
        if (!StringUtils.isEmpty(verifyCode) && verifyCode.length() == 6) {
            // The dialog is built on the current top activity, not on a view held by this view
            // model.
            GlobalDialog globalDialog = new GlobalDialog(ActivityUtils.getTopActivity());
            globalDialog.getTitle().setText(StringUtils.getString(R.string.str_deactivate_confirm_title));
            globalDialog.setDoubleBtnMode();
            globalDialog.getContent().setGravity(Gravity.CENTER);
            globalDialog.setContent(StringUtils.getString(R.string.str_deactivate_confirm_content));
            globalDialog.setButtonLeft(StringUtils.getString(R.string.str_global_dialog_cancel));
            globalDialog.setButtonRight(StringUtils.getString(R.string.str_deactivate_confirm_btn));
            globalDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
                @Override
                public void onClickLeftBtn() {
                    globalDialog.dismiss();
                }

                @Override
                public void onClickRightBtn() {
                    requestUserUnregister(verifyCode);
                }

                @Override
                public void onClickBtn() {

                }
            });
            globalDialog.show();
        } else {
            getUCRefresh().getMNoMoreDataEvent().call();
        }
    }

    public void onClickSendVerifyCode(View v) {
        requestSendEmailCode(v);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // A countdown still running when the view model is cleared is reset.
        if (mCountDownTimerSupport != null) {
            mCountDownTimerSupport.reset();
        }
    }
}
