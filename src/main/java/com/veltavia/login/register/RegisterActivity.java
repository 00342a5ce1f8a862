/*
 * Hosts the registration screen bound to RegisterVM. The email arrives through ARouter injection
 * and is copied into the view model. The password field is validated on each edit and when it
 * loses focus, and the results appear as HTML helper text. Password edits also toggle the clear
 * button and schedule a debounced analytics event. The privacy and terms links open
 * PrivacyPolicyDialog with a policy URL, and touches outside the focused EditText hide the
 * keyboard.
 */
package com.veltavia.login.register;

import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.login.BR;
import com.veltavia.login.R;
import com.veltavia.login.auth.entity.ValidateInputState;
import com.veltavia.login.databinding.ActivityRegisterBinding;
import com.veltavia.login.widgets.PrivacyPolicyDialog;
import com.veltavia.loginservice.RouterLoginPath;

@Route(path = RouterLoginPath.PAGER_REGISTER)
public class RegisterActivity extends BaseActivity<ActivityRegisterBinding, RegisterVM> {

    /**
     * Set by ARouter injection from the intent extra; stays null if the extra is absent.
     */
    public String email;

    /**
     * Main-thread handler shared by the keyboard-show post and the debounced analytics post, so
     * clearing it affects both.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Injection fills email, and initData later copies it into the view model, so email must
        // be set before initData runs.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();

        KeyboardUtils.fixAndroidBug5497(this);
        KeyboardUtils.fixSoftInputLeaks(this);

        // Copies the injected email, possibly null, into the bound field that
        // RegisterVM.onClickRegister reads.
        viewModel.email.set(email);

        initUserPassword();

        // Builds the consent text: a prefix line, then alternating grey and darker segments, with
        // the two darker segments clickable. Each LinearGradient uses the same colour at both
        // ends, so it paints a solid colour. Its width is 64 × density × 4 pixels, for example 512
        // px at density 2.
        SpanUtils.with(binding.protocolRules)
                .appendLine(StringUtils.getString(R.string.str_login_privacy_prefix))
                .setShader(new LinearGradient(0, 0, 64 * getResources().getDisplayMetrics().density * 4, 0, ColorUtils.getColor(R.color.c_999999), ColorUtils.getColor(R.color.c_999999), Shader.TileMode.REPEAT))
                .setFontSize(12, true)
                .append(StringUtils.getString(R.string.str_auth_privacy_cookie))
                .setShader(new LinearGradient(0, 0, 64 * getResources().getDisplayMetrics().density * 4, 0, ColorUtils.getColor(R.color.c_333333), ColorUtils.getColor(R.color.c_333333), Shader.TileMode.REPEAT))
                .setFontSize(12, true)
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // 跳转到 隐私协议
                        onClickPrivacy(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // The privacy span uses the paint's link colour and drops the underline;
                        // the terms span below only drops the underline.
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                })
                .append(StringUtils.getString(R.string.str_auth_and))
                .setShader(new LinearGradient(0, 0, 64 * getResources().getDisplayMetrics().density * 4, 0, ColorUtils.getColor(R.color.c_999999), ColorUtils.getColor(R.color.c_999999), Shader.TileMode.REPEAT))
                .setFontSize(12, true)
                .append(StringUtils.getString(R.string.str_auth_team_conditions))
                .setShader(new LinearGradient(0, 0, 64 * getResources().getDisplayMetrics().density * 4, 0, ColorUtils.getColor(R.color.c_333333), ColorUtils.getColor(R.color.c_333333), Shader.TileMode.REPEAT))
                .setFontSize(12, true)
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // 跳转到 服务条款
                        onClickTermsConditions(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                }).create();
        // A fully transparent highlight keeps a tapped span from being tinted.
        binding.protocolRules.setHighlightColor(0x00000000);
        // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the two
        // links do not respond.
        binding.protocolRules.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initUserPassword() {
        // Removing the transformation method shows the password as plain text.
        binding.userPassword.setTransformationMethod(null);

        // PorterDuff DST keeps the destination pixels, so the tint has no visible effect on the
        // end icon.
        binding.userPasswordParent.setEndIconTintMode(PorterDuff.Mode.DST);

        // The same asset font is applied to both the layout and the input field.
        binding.userPasswordParent.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mulish-Regular.ttf"));
        binding.userPassword.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mulish-Regular.ttf"));

        binding.userPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Validating on blur shows the rule hints once the user leaves the field.
                if (!hasFocus) {//失去焦点
                    viewModel.validateInputPassword();
                }
                String content = viewModel.password.get();
                // The clear button is shown only while the field is focused and has text.
                binding.passwordClear.setVisibility(hasFocus && !TextUtils.isEmpty(content) ? View.VISIBLE : View.GONE);

                // send spm
                UbrSpmLog.addEvent(SpmConstant.getSignInPsd(hasFocus, true, binding.userPassword.getText().toString()));
            }
        });

        binding.userPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                viewModel.validateInputPassword();

                // Here visibility depends only on the content, not on focus.
                binding.passwordClear.setVisibility(!TextUtils.isEmpty(editable) ? View.VISIBLE : View.GONE);

                // send spm
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UbrSpmLog.addEvent(SpmConstant.getSignInPsd(true, true, binding.userPassword.getText().toString()));
                    }
                }, 300);
            }
        });

        // Opens the keyboard on the password field after 500 ms.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(binding.userPassword);
            }
        }, 500);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Valid input clears the helper text; otherwise the message, which carries colour markup
        // from validatePassword, is parsed as HTML.
        viewModel.mUc.validatePasswordEvent.observe(this, new Observer<ValidateInputState>() {
            @Override
            public void onChanged(ValidateInputState state) {
                binding.userPasswordParent.setHelperText(state.isValidate ? "" : Html.fromHtml(state.message));
            }
        });
    }

    /**
     * On each ACTION_DOWN the keyboard is hidden if the focused view is an EditText and the touch
     * falls outside it. The event is always passed on to normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds, using strict inequalities,
     * so a touch exactly on an edge counts as outside. For a view at left 100, top 200, width 300
     * and height 50, a touch at (50, 220) returns true and one at (150, 220) returns false. A null
     * or non-EditText view returns false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }

    public void onClickPrivacy(View view) {
        // 跳转到 隐私协议
        PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(this, ServerApi.mHostH5 + "policy?id=16793696198020vLSBIcB");
        privacyPolicyDialog.show();

        // 发送SPM
        UbrSpmLog.addEvent(SpmConstant.getSignInPrivacyCookiePolicy());
    }

    public void onClickTermsConditions(View view) {
        // 跳转到 服务条款
        PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(this, ServerApi.mHostH5 + "policy?id=167936955283278Vtn7Mz");
        privacyPolicyDialog.show();

        // 发送SPM
        UbrSpmLog.addEvent(SpmConstant.getSignInTermsConditions());
    }
}
