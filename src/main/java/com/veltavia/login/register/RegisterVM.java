/*
 * Drives the registration screen. It validates the bound password the same way as the sign-in view
 * model and tracks the subscription checkbox in smsState. When both the email and password pass,
 * it calls RegisterModel.register, which registers and then logs in. A returned user is stored
 * through the user DAO. Only a successful save triggers the register-page request, the tracking
 * event, the login broadcast and closing the auth stack, while the success dialog starts for any
 * returned user.
 */
package com.veltavia.login.register;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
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
import com.veltavia.coreres.router.service.CorePubResServiceProvider;
import com.veltavia.coreres.tracks.TrackManager;
import com.veltavia.coreres.ui.dialog.AdvDialogManager;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.login.R;
import com.veltavia.login.auth.AuthActivity;
import com.veltavia.login.auth.entity.ValidateInputState;
import com.veltavia.loginservice.events.LoginStatusEvent;

import io.reactivex.rxjava3.disposables.Disposable;

public class RegisterVM extends BaseViewModel {
    private final RegisterModel mModel = new RegisterModel();

    public ObservableField<String> email = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>("");
    /**
     * Starts false, so onClickRegister can unbox it; only onClickSms flips it.
     */
    public ObservableField<Boolean> smsState = new ObservableField<>(false);
    /**
     * Reused and re-posted on each validation, so observers see the same object with new values.
     */
    private final ValidateInputState validateInputState = new ValidateInputState();
    public UIChangeObservable mUc = new UIChangeObservable();

    /**
     * Posts either the empty-input text or the coloured rule summary; isValidate is the overall
     * PubUtils check.
     */
    public void validateInputPassword() {
        String content = password.get();
        validateInputState.content = content;
        validateInputState.isValidate = PubUtils.validatePassword(content);
        if (TextUtils.isEmpty(content)) {
            validateInputState.message = StringUtils.getString(R.string.str_auth_password_validate_empty);
        } else {
            validateInputState.message = validatePassword(content);
        }
        mUc.validatePasswordEvent.setValue(validateInputState);
    }

    /**
     * Passes one colour per rule, in the order length, letter, number, to the three placeholders
     * of the format string. For example, a long-enough password with letters but no digit gives
     * pass, pass, fail colours.
     */
    private String validatePassword(String content) {
        String PASS_COLOR = "#80BA3F";
        String FAIL_COLOR = "#EC4E25";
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
     * Refreshes the password hints first, so they show even when the request is not sent. The
     * request goes out only if both the email and password checks pass.
     */
    public void onClickRegister(View view) {
        validateInputPassword();

        String email = this.email.get();
        String password = this.password.get();
        // The current checkbox state is sent as the agree parameter.
        boolean subscribe = this.smsState.get();

        if (RegexUtils.isEmail(email) && PubUtils.validatePassword(password)) {
            // register next

            UbrSpmLog.addEvent(SpmConstant.getRegisterBtn());

            mModel.register(email, password, subscribe, new ResponseObserver<LoginEntity>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addSubscribe(d);
                    showDialog();
                }

                @Override
                public void onSuccess(LoginEntity o) {
                    dismissDialog();

                    UserInfoData userInfoData = new UserInfoData();
                    // If the response has no user, only the token is copied; nothing is stored and
                    // no dialog is shown.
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

                        // The register-page request, tracking, the login event and navigation all
                        // wait on the DAO reporting that the user was stored.
                        if (AppDatabase.getInstance().getUserInfoDao().login(userInfoData)) {
                            AdvDialogManager.getInstance().requestRegisterPage();
                            TrackManager.registrationComplete("email");
                            //发送登录成功消息
                            RxBus.getDefault().post(LoginStatusEvent.login());
                            // Finishes the activities down to and including AuthActivity.
                            ActivityUtils.finishToActivity(AuthActivity.class, true);
                        }
                        // Starts the success dialog for any response with a user, whether or not
                        // the DAO save succeeded.
                        CorePubResServiceProvider.INSTANCE.startRegisterSuccDialog();
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                    // A failure only dismisses the loading dialog; the message is not passed to
                    // the view.
                    dismissDialog();
                }
            });
        }
    }

    public void onClickSms(View view) {
        // Toggles the stored choice and mirrors it in the clicked view's selected state, so the
        // view's look follows smsState.
        smsState.set(!smsState.get());
        view.setSelected(smsState.get());

        // send spm
        UbrSpmLog.addEvent(SpmConstant.getRegisterSingleCheck(smsState.get()));
    }

    /**
     * Only password validation results are published to the view here.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<ValidateInputState> validatePasswordEvent = new SingleLiveEvent<>();
    }
}
