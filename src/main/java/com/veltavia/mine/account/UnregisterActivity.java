/*
 * Account deactivation screen that asks for an email verification code. On startup it underlines
 * the email view and builds a prompt line followed by the stored email in a highlight colour.
 * About half a second after setup, the view model's send-code handler is called with the code
 * input, after the resend button has been disabled. A hint below the input shows while the input
 * is empty, and it reappears when the view model fires its no-more-data event. Taps outside the
 * focused field hide the keyboard.
 */
package com.veltavia.mine.account;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.mine.BR;
import com.veltavia.mine.R;
import com.veltavia.mine.account.vm.UnregisterVM;
import com.veltavia.mine.databinding.ActivityUnregisterBinding;

/**
 * 注销账户
 */
@Route(path = "/mine/unregister")
public class UnregisterActivity extends BaseActivity<ActivityUnregisterBinding, UnregisterVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_unregister;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        // 添加下划线
        binding.email.getPaint().setAntiAlias(true);// 抗锯齿
        // OR-ing the underline flag keeps the paint's existing flags, including the anti-alias
        // flag set just above.
        binding.email.getPaint().setFlags(binding.email.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // 邮箱验证码
        final String email = AppDatabase.getInstance().getUserInfoDao().getUserInfo().email;
        // setForegroundColor applies to the last appended span, so the prompt text keeps its
        // default colour and only the email is tinted.
        SpanUtils.with(binding.emailVerify)
                .append(StringUtils.getString(R.string.str_deactivate_verify)).append(email).setForegroundColor(ColorUtils.getColor(R.color.c_4D7FFF))
                .create();

        initVerifyCodeInput();
        initVerifyCodeBtn();
    }

    private void initVerifyCodeInput() {
        // 检测输入了验证码，显示/隐藏 提示文案
        binding.verifyCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                final String s = editable.toString();
                // Visibility depends only on emptiness, so a single space is enough to hide the
                // hint.
                binding.verifyHint.setVisibility(StringUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void initVerifyCodeBtn() {
        // 初始化发送验证码按钮
        viewModel.mVerifyCodeBtn.set(false);
        viewModel.mVerifyCodeTime.set(StringUtils.getString(R.string.str_deactivate_verify_resend1));
        // 发送验证码，延迟500ms发送验证码
        binding.verifyCode.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 发送验证码
                viewModel.onClickSendVerifyCode(binding.verifyCodeInput);
            }
        }, 500);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // The refresh holder's no-more-data event is used here only as a signal to show the hint
        // again. Its Void payload is ignored.
        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                binding.verifyHint.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 点击的是输入框区域，保留点击EditText的事件
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // This uses the same outside-tap rule as the nickname screen. A null or non-EditText
            // focus never hides the keyboard.
            if (isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        // The event is always passed on, so the tapped view still receives it.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘
     *
     * @param v     The view.
     * @param event The event.
     * @return {@code true}: 是<br>{@code false}: 否
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The edges are exclusive, so a press on the field's border pixel counts as outside
            // and hides the keyboard.
            return !(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

}
