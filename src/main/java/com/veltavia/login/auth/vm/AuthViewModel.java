/*
 * Drives the sign-in screen. It checks the typed email, asks the server whether that account
 * exists and routes to the login or register page. It also finishes Google and Facebook sign-in. A
 * social result either asks the user for an email (Facebook only), shows a confirm popup for new
 * accounts, or stores the user at once and closes the screen. Each request registers its
 * disposable and shows a loading dialog before any result arrives. Every success path goes through
 * loginSuccess, which saves the user, posts LoginStatusEvent and records tracking.
 */
package com.veltavia.login.auth.vm;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ObservableField;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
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
import com.veltavia.coreres.ui.dialog.AdvDialogManager;
import com.veltavia.login.R;
import com.veltavia.login.auth.entity.ValidateInputState;
import com.veltavia.login.auth.model.AuthModel;
import com.veltavia.loginservice.events.LoginStatusEvent;

import io.reactivex.rxjava3.disposables.Disposable;

public class AuthViewModel extends BaseViewModel {
    private final AuthModel mAuthModel = new AuthModel();
    public ObservableField<String> email = new ObservableField<>();
    /**
     * A single instance is reused for every check, so each event carries the same object with
     * updated fields rather than a fresh snapshot.
     */
    private final ValidateInputState validateInputState = new ValidateInputState();

    public UIChangeObservable mUc = new UIChangeObservable();

    public static class UIChangeObservable {
        /**
         * Fires once per validateInputEmail call, with the result of that check.
         */
        public SingleLiveEvent<ValidateInputState> validateEmailEvent = new SingleLiveEvent<>();
    }

    /**
     * Three outcomes: needEmail opens the email prompt with the server's appId, newUser asks for
     * confirmation first, and an existing user is stored and the screen finished. On failure only
     * the loading dialog is hidden.
     */
    public void requestFacebookThirdPartyAuth(String fbToken) {
        this.mAuthModel.requestFacebookAuth(fbToken, new ResponseObserver<LoginEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The disposable is registered before the loading dialog shows, so the request is
                // tied to this view model as soon as it starts.
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(LoginEntity model) {
                dismissDialog();
                if (model != null) {
                    if (model.needEmail) {
                        showInputEmailDialog(model.appId);
                    } else {
                        if (model.newUser) {
                            showConfirmDialog(model.user.email, model, "facebook");
                        } else {
                            // When user is null nothing is stored and the screen stays open.
                            if (model.user != null) {
                                loginSuccess(model, "facebook");
                                finish();
                            }
                        }
                    }

                }

            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * Confirm stores the login. Close keeps the screen open for another attempt. Any dismissal not
     * started by the close button finishes the screen in doAfterDismiss, including the dismissal
     * after confirm.
     */
    private void showConfirmDialog(String email, LoginEntity model, String registerChannel) {
        final Activity topActivity = ActivityUtils.getTopActivity();
        XPopup.Builder builder = new XPopup.Builder(topActivity).autoOpenSoftInput(false).isLightStatusBar(true);
        builder.asCustom(new CenterPopupView(topActivity) {
            // Set only by the close button and read after dismissal, to decide whether finish()
            // runs.
            boolean isClose = false;

            @Override
            protected int getImplLayoutId() {
                return R.layout.layout_verify_email_confirm_dialog;
            }

            @Override
            protected void onCreate() {
                super.onCreate();
                TextView confirmText = findViewById(R.id.confirmText);
                confirmText.setText(StringUtils.format(StringUtils.getString(R.string.str_bind_account_confirm),email));
                findViewById(R.id.confirm).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginSuccess(model, registerChannel);
                        dismiss();
                    }
                });
                findViewById(R.id.close).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isClose = true;
                        dismiss();
                    }
                });
            }

            @Override
            protected void doAfterDismiss() {
                super.doAfterDismiss();
                // Closing the screen happens here rather than in the confirm handler, so it runs
                // only after the popup has fully gone.
                if(!isClose){
                    finish();
                }
            }
        }).show();
    }

    /**
     * Stores nothing unless both the entity and its user are non-null. The follow-up steps run
     * only when the DAO reports the login was saved, so a failed save posts no login event.
     * registerChannel is used only to tag the registration event for new users.
     */
    private void loginSuccess(LoginEntity model, String registerChannel) {
        if (model != null) {
            UserInfoData userInfoData = new UserInfoData();
            userInfoData.token = model.token;
            UserInfoEntity userInfoEntity = model.user;
            if (userInfoEntity != null) {
                userInfoData.userId = userInfoEntity.id;
                userInfoData.email = userInfoEntity.email;
                userInfoData.loginName = userInfoEntity.loginName;
                userInfoData.headImage = userInfoEntity.headImage;
                userInfoData.nickName = userInfoEntity.nickName;
                userInfoData.birthday = userInfoEntity.birthday;
                userInfoData.bio = userInfoEntity.bio;
                userInfoData.gender = userInfoEntity.sex;
                boolean isLogin = AppDatabase.getInstance().getUserInfoDao().login(userInfoData);
                if(isLogin){
                    AdvDialogManager.getInstance().requestRegisterPage();
                    // New accounts are tracked as a completed registration on the given channel;
                    // returning users are tracked as a plain login.
                    if(model.newUser){
                        TrackManager.registrationComplete(registerChannel);
                    }else{
                        TrackManager.loginSuccess();
                    }
                    RxBus.getDefault().post(LoginStatusEvent.login());
                }
            }
        }
    }

    /**
     * Called from the email prompt. On success the prompt is dismissed before the result is
     * handled. Unlike the first Facebook call there is no needEmail branch, only new versus
     * existing user. On failure the server message is written into the prompt's error text, so the
     * user can correct the address and retry.
     */
    public void requestFacebookVerifyEmail(BasePopupView pop, TextView info, String email, String appId) {
        this.mAuthModel.requestFacebookVerifyEmail(email, appId, new ResponseObserver<LoginEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(LoginEntity model) {
                dismissDialog();
                if (pop != null) {
                    pop.dismiss();
                }
                if (model != null) {
                    if(model.newUser){
                        showConfirmDialog(model.user.email, model,"facebook");
                    }else{
                        if (model.user != null) {
                            loginSuccess(model,"facebook");
                            finish();
                        }
                    }

                }

            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
                if (info != null) {
                    info.setText(msg);
                }
            }
        });
    }


    /**
     * Opens with the keyboard raised. The confirm button sends a request only for a non-empty
     * address that matches the email pattern; an invalid address is silently ignored, with no
     * message.
     */
    private void showInputEmailDialog(final String appId) {
        final Activity topActivity = ActivityUtils.getTopActivity();
        XPopup.Builder builder = new XPopup.Builder(topActivity).autoOpenSoftInput(true).isLightStatusBar(true);
        builder.asCustom(new CenterPopupView(topActivity) {
            @Override
            protected int getImplLayoutId() {
                return R.layout.layout_verify_email_dialog;
            }

            @Override
            protected void onCreate() {
                super.onCreate();
                TextView info = findViewById(R.id.errorInfo);
                EditText inputEmail = findViewById(R.id.email);
                // The font is loaded from the app's assets each time the popup is built.
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Mulish-Regular.ttf");
                inputEmail.setTypeface(typeface);
                findViewById(R.id.close).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                // Captured so the verify request can dismiss this popup once the server accepts
                // the email.
                CenterPopupView centerPopupView = this;
                findViewById(R.id.confirm).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String email = inputEmail.getText().toString();
                        if (validateInputEmail(email)) {
                            requestFacebookVerifyEmail(centerPopupView, info, email, appId);
                        }
                    }
                });
            }

            public boolean validateInputEmail(String email) {
                return !TextUtils.isEmpty(email) && RegexUtils.isEmail(email);
            }
        }).show();
    }


    /**
     * Same flow as the Facebook path without the needEmail branch; the token parameter is passed
     * to the Google endpoint unchanged.
     */
    public void requestGoogleThirdPartyAuth(String fbToken) {
        this.mAuthModel.requestGoogleAuth(fbToken, new ResponseObserver<LoginEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(LoginEntity model) {
                dismissDialog();
                if (model != null) {
                    if(model.newUser){
                        showConfirmDialog(model.user.email,model,"google");
                    }else{
                        if (model.user != null) {
                            loginSuccess(model,"google");
                            finish();
                        }
                    }

                }

            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * 校验邮箱
     */
    public void validateInputEmail() {
        // The message is chosen only by emptiness, so a valid address still gets the error string.
        // Observers must read isValidate first. For example, an empty field gives isValidate false
        // with the empty-field message, and a well-formed address gives isValidate true.
        String emailStr = this.email.get();
        this.validateInputState.content = emailStr;
        this.validateInputState.isValidate = RegexUtils.isEmail(emailStr);
        if (TextUtils.isEmpty(emailStr)) {
            this.validateInputState.message = StringUtils.getString(R.string.str_auth_email_validate_empty);
        } else {
            this.validateInputState.message = StringUtils.getString(R.string.str_auth_email_validate_error);
        }
        // setValue posts on the calling thread, which must be the main thread; the click and text
        // handlers that call this run there.
        mUc.validateEmailEvent.setValue(validateInputState);
    }

    /**
     * Validation always runs first so the UI shows the verdict even when no request is sent. The
     * pattern is checked again here because the shared state object is not read back.
     */
    public void onClickContinue(View v) {
        this.validateInputEmail();
        final String email = this.email.get();
        if (RegexUtils.isEmail(email)) {
            UbrSpmLog.addEvent(SpmConstant.getSignInBtn());
            mAuthModel.checkUserIsExist(email, new ResponseObserver<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addSubscribe(d);
                    showDialog();
                }

                @Override
                public void onSuccess(Boolean model) {
                    dismissDialog();
                    // An existing account opens the login page and an unknown one opens
                    // registration. Both pass the email under an extra key equal to the route
                    // path.
                    if (model) {
                        ARouter.getInstance().build("/login/login").withString("/login/login", email).navigation();
                    } else {
                        ARouter.getInstance().build("/login/register").withString("/login/register", email).navigation();
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    dismissDialog();
                }
            });
        }
    }
}
