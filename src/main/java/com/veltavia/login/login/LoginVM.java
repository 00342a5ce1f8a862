/*
 * Drives the email sign-in screen. It validates the bound password field and sends per-rule
 * results to the view through the mUc events. When both the email and password pass, it calls
 * LoginModel.login. A successful response is copied into a UserInfoData row and saved through the
 * user DAO; only if that save reports success is a login event posted on RxBus and the auth stack
 * closed. The forgot-password popup is also built here, and one of its buttons routes back into
 * onClickForgetPsd.
 */
package com.veltavia.login.login;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entity.LoginEntity;
import com.veltavia.coreres.http.entitynew.UserInfoEntity;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.coreres.tracks.TrackManager;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.login.R;
import com.veltavia.login.auth.AuthActivity;
import com.veltavia.login.auth.entity.ValidateInputState;
import com.veltavia.loginservice.LoginServiceProvider;
import com.veltavia.loginservice.events.LoginStatusEvent;

import io.reactivex.rxjava3.disposables.Disposable;

public class LoginVM extends BaseViewModel {

    /**
     * Colour value put into the password rule message for a rule the input meets; FAIL_COLOR below
     * is used for a rule it misses.
     */
    private final String PASS_COLOR = "#80BA3F";

    private final String FAIL_COLOR = "#EC4E25";

    /**
     * Events the view observes; created in the constructor, so it is never null once the view
     * model exists.
     */
    public UIChangeObservable mUc;

    private final LoginModel mModel = new LoginModel();

    /**
     * Two-way bound to the email input; starts null, unlike password, which starts empty.
     */
    public ObservableField<String> email = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>("");

    /**
     * One instance is reused for every validation: each call overwrites its fields and posts the
     * same object again, so an observer should read it when notified rather than keep it.
     */
    private final ValidateInputState validateInputState = new ValidateInputState();

    public LoginVM() {
        mUc = new UIChangeObservable();
    }

    /**
     * Validates the current password and posts the result. The message is the empty-input text
     * when nothing is typed, otherwise the coloured rule summary from validatePassword.
     */
    public void validateInputPassword() {
        String content = password.get();
        validateInputState.content = content;
        // isValidate comes from the overall PubUtils check, separate from the three per-rule
        // checks that only colour the message.
        validateInputState.isValidate = PubUtils.validatePassword(content);
        if (TextUtils.isEmpty(content)) {
            validateInputState.message = StringUtils.getString(R.string.str_auth_password_validate_empty);
        } else {
            validateInputState.message = validatePassword(content);
        }
        mUc.validatePasswordEvent.setValue(validateInputState);
    }

    /**
     * Builds the rule summary by passing one colour per rule, in the order length, letter, number,
     * into the three placeholders of the format string. For example, input that meets the length
     * and letter checks but has no digit is formatted with PASS_COLOR, PASS_COLOR, FAIL_COLOR.
     */
    private String validatePassword(String content) {
        String minLengthColor = FAIL_COLOR;
        String allLetterColor = FAIL_COLOR;
        String oneNumberColor = FAIL_COLOR;

        if (PubUtils.validatePasswordMinLength(content)) {
            minLengthColor = PASS_COLOR;
        }
        if (PubUtils.validatePasswordOneLetter(content)) {
            allLetterColor = PASS_COLOR;
        }
        if (PubUtils.validatePasswordOneNumber(content)) {
            oneNumberColor = PASS_COLOR;
        }
        return String.format(StringUtils.getString(R.string.str_auth_password_validate_error), minLengthColor, allLetterColor, oneNumberColor);
    }

    public void onClickClearPassword(View view) {
        password.set("");
    }

    /**
     * Always refreshes the password message first, so the rule hints appear even when the form is
     * rejected. The request is sent only if the email matches RegexUtils.isEmail and the password
     * passes PubUtils.validatePassword; otherwise nothing else happens.
     */
    public void onClickSignIn(View view) {
        validateInputPassword();

        String email = this.email.get();
        String password = this.password.get();

        if (RegexUtils.isEmail(email) && PubUtils.validatePassword(password)) {
            // sign in next

            UbrSpmLog.addEvent(SpmConstant.getSignInBtn());

            mModel.login(email, password, new ResponseObserver<LoginEntity>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    // Registers the subscription with the base view model before the loading
                    // dialog is shown.
                    addSubscribe(d);
                    showDialog(false);
                }

                @Override
                public void onSuccess(LoginEntity o) {
                    dismissDialog();

                    // If the response has no user, only the token is copied; nothing is stored and
                    // the screen stays open.
                    UserInfoData userInfoData = new UserInfoData();
                    userInfoData.token = o.token;
                    UserInfoEntity userInfoEntity = o.user;
                    if (userInfoEntity != null) {
                        userInfoData.userId = userInfoEntity.id;
                        userInfoData.email = userInfoEntity.email;
                        userInfoData.loginName = userInfoEntity.loginName;
                        userInfoData.headImage = userInfoEntity.headImage;
                        userInfoData.nickName = userInfoEntity.nickName;
                        userInfoData.birthday = userInfoEntity.birthday;
                        userInfoData.bio = userInfoEntity.bio;
                        userInfoData.gender = userInfoEntity.sex;
                        userInfoData.orderTime = userInfoEntity.orderTime;

                        // Tracking, the login event and navigation all depend on the DAO reporting
                        // that the user was stored. If it returns false, the dialog is already
                        // gone but the user stays on this screen.
                        if (AppDatabase.getInstance().getUserInfoDao().login(userInfoData)) {
                            TrackManager.loginSuccess();
                            //发送登录成功消息
                            RxBus.getDefault().post(LoginStatusEvent.login());
                            // Finishes the activities down to AuthActivity, and AuthActivity
                            // itself, because the second argument is true.
                            ActivityUtils.finishToActivity(AuthActivity.class, true);
                        }
                    }

                }

                @Override
                public void onFailed(int code, String message) {
                    dismissDialog();

                    // The server's failure message goes to the view through
                    // passwordErrorNumberEvent; the code is not used.
                    mUc.passwordErrorNumberEvent.setValue(message);
                }
            });
        }
    }

    public void onClickForgetPsd(View view) {
        // Passes the email as currently typed, which may be null or malformed, to the
        // forgot-password flow.
        LoginServiceProvider.INSTANCE.startForgetPassword(email.get());

        // send spm
        UbrSpmLog.addEvent(SpmConstant.getSignInForgetPsd());
    }

    /**
     * Builds a centred XPopup on the current top activity, so it must be called while an activity
     * is showing.
     */
    public void showForgetPsdDialog() {
        Activity topActivity = ActivityUtils.getTopActivity();
        new XPopup.Builder(topActivity)
                .autoOpenSoftInput(true)
                .isLightStatusBar(true)
                .asCustom(new CenterPopupView(topActivity) {

                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.layout_forget_psd;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();

                        // The tryAgain view starts the forgot-password flow and then closes the
                        // popup.
                        findViewById(R.id.tryAgain).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LoginVM.this.onClickForgetPsd(v);
                                dismiss();
                            }
                        });

                        // The forgotPsd view only closes the popup.
                        findViewById(R.id.forgotPsd).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        });
                    }

                }).show();
    }

    /**
     * Holds the one-shot events the view observes: password validation results and sign-in failure
     * messages.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<ValidateInputState> validatePasswordEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<String> passwordErrorNumberEvent = new SingleLiveEvent<>();
    }
}
