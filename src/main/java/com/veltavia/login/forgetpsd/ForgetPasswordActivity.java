/*
 * Runs the forgotten-password screen: an email field whose text drives the clear button, the
 * format hint and the submit button's selected state, then a confirmation panel once a reset link
 * is sent. ARouter injection in initParam comes before initData, where a non-empty email seeds
 * viewModel.email so the form can open pre-filled. The view model's refresh-status event signals
 * success, and the activity then hides the input layout and shows the address in the sent hint. A
 * touch outside the focused EditText closes the soft keyboard.
 */
package com.veltavia.login.forgetpsd;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.login.BR;
import com.veltavia.login.R;
import com.veltavia.login.databinding.ActivityForgetPasswordBinding;
import com.veltavia.login.forgetpsd.vm.ForgetPasswordVM;
import com.veltavia.loginservice.RouterLoginPath;

@Route(path = RouterLoginPath.PAGER_FORGET_PSD)
public class ForgetPasswordActivity extends BaseActivity<ActivityForgetPasswordBinding, ForgetPasswordVM> {

    /**
     * Bound to the main looper, so the delayed runnable below may touch views directly.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Read by initInput: when null or empty the form starts blank and the keyboard is raised
     * instead of pre-filling.
     */
    public String email;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_forget_password;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Injects ARouter route arguments into this activity's fields.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        KeyboardUtils.fixSoftInputLeaks(this);
        KeyboardUtils.fixAndroidBug5497(this);
        initInput();
    }

    private void initInput() {
        // createFromAsset throws if the font asset is missing from the APK.
        binding.email.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mulish-Regular.ttf"));
        binding.email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                final String value = s.toString();
                if (StringUtils.isEmpty(value)) {
                    binding.emailClear.setVisibility(View.GONE);
                    binding.emailVerify.setVisibility(View.GONE);
                    // The selected state is only visual; onClickSubmit repeats the empty and email
                    // checks itself.
                    binding.submit.setSelected(false);
                } else {
                    binding.emailClear.setVisibility(View.VISIBLE);
                    if (RegexUtils.isEmail(value)) {
                        binding.emailVerify.setVisibility(View.GONE);
                        binding.submit.setSelected(true);
                    } else {
                        binding.emailVerify.setVisibility(View.VISIBLE);
                        binding.submit.setSelected(false);
                    }
                }
            }
        });

        if (!StringUtils.isEmpty(email)) { // 获取到邮箱，直接填充
            viewModel.email.set(email);
        }

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (StringUtils.isEmpty(viewModel.email.get())) {
                    KeyboardUtils.showSoftInput(binding.email);
                } else {
                    binding.email.setSelection(binding.email.getText().length());
                }
            }
        }, 500);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The Boolean value is ignored: any emission switches the screen to the success panel.
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean refresh) {
                binding.inputLayoutParent.setVisibility(View.GONE);
                binding.sendSuccessLayoutParent.setVisibility(View.VISIBLE);
                // The string resource's placeholder is filled with the address as it stands at
                // this moment.
                binding.sendSuccessHint.setText(StringUtils.format(StringUtils.getString(R.string.str_forget_psd_email_send_success_hint), viewModel.email.get()));
            }
        });
    }

    /**
     * Only ACTION_DOWN is examined, and super is always called, so the touch still reaches its
     * target view.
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
     * True only when the focused view is an EditText and the touch lies outside its on-screen
     * bounds; null or other focus gives false. Comparisons are strict, so a touch exactly on an
     * edge counts as outside: with left 40 and width 300, rawX 340 hides the keyboard.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getRawX() > left && event.getRawX() < right &&
                    event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }
}
