/*
 * Runs the sign-in screen. It shows an email field with live validation, Google and Facebook
 * sign-in, links to the policy pages and an optional "continue as guest" button. Options arrive in
 * mAuthParams, which ARouter injects in initParam and which initData and the back handlers read.
 * Email checks go to the view model, and its validateEmailEvent updates the helper text under the
 * field. When forceAuth is set, back navigation returns to the main screen's first tab instead of
 * just closing this screen.
 */
package com.veltavia.login.auth;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.analytics.AnalyticsUtils;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.coreres.router.InterceptorTaskHelper;
import com.veltavia.coreres.widgets.emailauto.OnCusFocusChangeListener;
import com.veltavia.login.BR;
import com.veltavia.login.R;
import com.veltavia.login.auth.vm.AuthViewModel;
import com.veltavia.login.databinding.ActivityAuthBinding;
import com.veltavia.login.utils.FacebookAuth;
import com.veltavia.login.utils.GoogleAuth;
import com.veltavia.login.widgets.PrivacyPolicyDialog;
import com.veltavia.loginservice.RouterLoginPath;
import com.veltavia.loginservice.params.AuthParams;
import com.veltavia.mainservice.events.ChangeNavEvent;

@Route(path = RouterLoginPath.PAGER_AUTH)
public class AuthActivity extends BaseActivity<ActivityAuthBinding, AuthViewModel> {
    /**
     * Shared by both delayed tasks below; afterTextChanged removes only the pending analytics
     * post, so the other task still runs.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Logs the current email text. afterTextChanged posts it with a delay so that one event
     * follows a burst of typing.
     */
    private final Runnable mEmailSpmTask = new Runnable() {
        @Override
        public void run() {
            UbrSpmLog.addEvent(SpmConstant.getSignInEmail(true, true, binding.userEmail.getText().toString()));
        }
    };
    /**
     * Both auth helpers are created on the first tap, then reused by onActivityResult and
     * onDestroy; each stays null until its button is pressed.
     */
    private GoogleAuth mGoogleAuth;
    private FacebookAuth mFacebookAuth;

    /**
     * Public so the ARouter injector can assign it; it is null until initParam runs or when the
     * intent carried no params.
     */
    public AuthParams mAuthParams;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_auth;
    }

    @Override
    public int initVariableId() {
        // Id 7 in BR; the base class binds the view model to the layout variable with this id.
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Sets mAuthParams. initData, onClickBack and onBackPressed all read the field, and it
        // stays null until this call.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The guest button appears only when params exist and ask for it; otherwise it is removed
        // from the layout with GONE.
        if (mAuthParams != null && mAuthParams.showGuestOption) {
            binding.continueAsGuest.setVisibility(View.VISIBLE);
            binding.continueAsGuest.setOnClickListener(view -> {
                // The static callback is optional; after it runs, onClickBack applies the
                // forceAuth rule, so a forced-auth screen goes home instead of just finishing.
                if (AuthParams.continueAsGuestClick != null) {
                    AuthParams.continueAsGuestClick.run();
                }
                onClickBack(view);
            });
        } else {
            binding.continueAsGuest.setVisibility(View.GONE);
        }

        KeyboardUtils.fixAndroidBug5497(this);
        KeyboardUtils.fixSoftInputLeaks(this);
        initUserEmail();
        // Builds one text: a gray prefix line, then dark clickable cookie-policy text, gray "and"
        // text, and dark clickable terms text, all at 12dp. Each gradient uses the same color at
        // both ends, so it paints a solid color. Its width is 4 * 64 * density, e.g. 512 px at
        // density 2, and REPEAT tiles it past that width.
        SpanUtils.with(binding.protocolRules).appendLine(StringUtils.getString(R.string.str_login_privacy_prefix))
                .setShader(new LinearGradient(0, 0,
                        4 * 64 * getResources().getDisplayMetrics().density, 0,
                        ColorUtils.getColor(R.color.c_999999),
                        ColorUtils.getColor(R.color.c_999999),
                        Shader.TileMode.REPEAT)).setFontSize(12, true)
                .append(StringUtils.getString(R.string.str_auth_privacy_cookie))
                .setShader(new LinearGradient(0, 0,
                        4 * 64 * getResources().getDisplayMetrics().density, 0,
                        ColorUtils.getColor(R.color.c_333333),
                        ColorUtils.getColor(R.color.c_333333),
                        Shader.TileMode.REPEAT)).setFontSize(12, true)
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ds.linkColor);
                        // The link keeps the link color but drops the underline that the default
                        // span drawing adds.
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View view) {
                        onClickPrivacy(view);
                    }
                }).append(StringUtils.getString(R.string.str_auth_and))
                .setShader(new LinearGradient(0, 0,
                        4 * 64 * getResources().getDisplayMetrics().density, 0,
                        ColorUtils.getColor(R.color.c_999999),
                        ColorUtils.getColor(R.color.c_999999),
                        Shader.TileMode.REPEAT)).setFontSize(12, true)
                .append(StringUtils.getString(R.string.str_auth_team_conditions))
                .setShader(new LinearGradient(0, 0,
                        4 * 64 * getResources().getDisplayMetrics().density, 0,
                        ColorUtils.getColor(R.color.c_333333),
                        ColorUtils.getColor(R.color.c_333333),
                        Shader.TileMode.REPEAT)).setFontSize(12, true)
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Only the underline is removed here; the color is left as set by the
                        // default span drawing.
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View view) {
                        onClickTermsConditions(view);
                    }
                })
                .create();
        //设置高亮(去除点击事件没结束前出现高亮或闪烁的问题)
        binding.protocolRules.setHighlightColor(Color.TRANSPARENT);
        //必须添加movementMethod（点击事件才可生效）
        binding.protocolRules.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Sets the field's font, wires validation and analytics to focus and text changes, then fills
     * in the last email used to sign in.
     */
    private void initUserEmail() {
        // 自定义字体
        binding.userEmailParent.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mulish-Regular.ttf"));
        binding.userEmail.setOnCusFocusChangeListener(new OnCusFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Validates only when focus leaves the field; the event below is logged on both
                // gaining and losing focus.
                if (!hasFocus) {
                    viewModel.validateInputEmail();
                }

                UbrSpmLog.addEvent(SpmConstant.getSignInEmail(hasFocus, true, binding.userEmail.getText().toString()));
            }
        });
        binding.userEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 实时检查输入的邮箱是否满足规则
                viewModel.validateInputEmail();
                // Debounce: each change cancels the pending log and schedules a new one, so five
                // keystrokes 100 ms apart log once, 300 ms after the last one.
                mHandler.removeCallbacks(mEmailSpmTask);
                mHandler.postDelayed(mEmailSpmTask, 300);
            }
        });
        // 取出记住的上次登录的邮箱账号
        viewModel.email.set(AppStore.getLastLoginEmail());
        // After 500 ms, an empty field gets the soft keyboard; otherwise the cursor moves to the
        // end of the restored email.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (StringUtils.isEmpty(viewModel.email.get())) {
                    KeyboardUtils.showSoftInput(binding.userEmail);
                } else {
                    binding.userEmail.setSelection(binding.userEmail.getText().length());
                }
            }
        }, 500);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mUc.validateEmailEvent.observe(this, isValidateInputState -> {
            // A valid state clears the helper text; an invalid one shows the message, parsed as
            // HTML.
            binding.userEmailParent.setHelperText(isValidateInputState.isValidate ? "" : Html.fromHtml(isValidateInputState.message));
        });
    }

    public void onClickPrivacy(View view) {
        // The page address is the configured H5 host plus a policy query, shown in a dialog
        // instead of leaving the app.
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this, ServerApi.mHostH5 + "policy?id=16793696198020vLSBIcB");
        dialog.show();
        UbrSpmLog.addEvent(SpmConstant.getSignInPrivacyCookiePolicy());
    }

    public void onClickTermsConditions(View view) {
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this, ServerApi.mHostH5 + "policy?id=167936955283278Vtn7Mz");
        dialog.show();
        UbrSpmLog.addEvent(SpmConstant.getSignInTermsConditions());
    }

    /**
     * 使用Google登录
     */
    public void onClickGoogle(View view) {
        // The analytics click is recorded before the sign-in starts, and the SPM event is logged
        // after it starts.
        AnalyticsUtils.clickGoogleLogin();
        if (mGoogleAuth == null) {
            mGoogleAuth = new GoogleAuth(viewModel);
        }
        mGoogleAuth.authGoogle(this);
        UbrSpmLog.addEvent(SpmConstant.getSignInGoogle());
    }

    /**
     * 使用Facebook登录
     */
    public void onClickFacebook(View view) {
        AnalyticsUtils.clickFacebookLogin();
        if (mFacebookAuth == null) {
            mFacebookAuth = new FacebookAuth(viewModel);
        }
        mFacebookAuth.authFacebook(this);
        UbrSpmLog.addEvent(SpmConstant.getSignInFb());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to each helper that has been created; a provider that was never
        // tapped gets nothing.
        if (mGoogleAuth != null) {
            mGoogleAuth.onActivityResult(requestCode, resultCode, data);
        }

        if (mFacebookAuth != null) {
            mFacebookAuth.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the Facebook helper has cleanup to run here.
        if (mFacebookAuth != null) {
            mFacebookAuth.onDestroy(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard hides once when a touch starts outside the
        // focused text field; the event is always passed on to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideSoftInput(this);
            }

        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The bounds are strict, so a touch exactly on the edge counts as outside. For
            // example, a field with left 100 and width 200 has right 300, so a touch at rawX 300
            // hides the keyboard.
            return !(event.getRawX() > left) || !(event.getRawX() < right)
                    || !(event.getRawY() > top) || !(event.getRawY() < bottom);
        }
        // When focus is not on an EditText, the keyboard is never hidden here.
        return false;
    }

    @Override
    public void onClickBack(View view) {
        // With forceAuth, the user cannot simply leave: they go to the home tab. Otherwise the
        // screen closes and pending interceptor tasks are cleared, so they do not run after a
        // sign-in was abandoned.
        if (checkForceAuth()) {
            toHome();
            return;
        }

        super.onClickBack(view);
        InterceptorTaskHelper.getInstance().clearAllTask();
        return;
    }

    @Override
    public void onBackPressed() {
        // Same rule as onClickBack, applied to the system back key.
        if (checkForceAuth()) {
            toHome();
            return;
        }

        super.onBackPressed();
        InterceptorTaskHelper.getInstance().clearAllTask();
        return;
    }

    private boolean checkForceAuth() {
        // Missing params mean authentication is not forced.
        if (mAuthParams == null) {
            return false;
        }
        return mAuthParams.forceAuth;
    }

    private void toHome() {
        ChangeNavEvent event = new ChangeNavEvent();
        // Position 0 asks the main screen to switch to its first tab.
        event.position = 0;
        RxBus.getDefault().post(event);
        try {
            // MainActivity is loaded by name at runtime, and false keeps it open while every
            // activity above it finishes. If the class cannot be found, the stack trace is printed
            // and nothing finishes, although the tab event has already been posted.
            ActivityUtils.finishToActivity((Class) Class.forName("com.veltavia.main.launch.MainActivity"), false);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
