/*
 * Runs the payment SMS verification screen. The static launcher passes the phone number in an
 * intent extra. initData splits that number into the view model's prefix and number fields and
 * sends the first code straight away. Each time the view model reports a send attempt, the
 * activity opens the keyboard on the code field. Touching anywhere outside a focused EditText
 * hides the keyboard, and finish plays a bottom-menu transition.
 */
package com.veltavia.order.placeorder.sms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.order.BR;
import com.veltavia.order.R;
import com.veltavia.order.databinding.ActivityPaymentSmsBinding;

public class PaymentSmsActivity extends BaseActivity<ActivityPaymentSmsBinding, PaymentSmsVM> {

    /**
     * 打开短信弹窗
     *
     * @param phone    手机号（区号-号码）
     */
    public static void showPaymentSmsDialog(Activity activity, String phone) {
        Intent intent = new Intent(activity, PaymentSmsActivity.class);
        // The extra key is the class name, and initData reads back the same key, so the two must
        // change together.
        intent.putExtra("PaymentSmsActivity", phone);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_payment_sms;
    }

    @Override
    public void initStatusBar() {
        //透明状态栏
        ImmersionBar.with(this).transparentBar().init();
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        //解决某些界面底部被键盘遮挡问题
        KeyboardUtils.fixAndroidBug5497(this);
        //处理键盘弹出软键盘内存泄漏
        KeyboardUtils.fixSoftInputLeaks(this);

        //获取手机号码
        String phone = getIntent().getStringExtra("PaymentSmsActivity");
        // The number is applied only when it contains a "-". Otherwise prefix and number keep
        // their empty defaults, and the send goes out as just "-". For example, "44-7000000" gives
        // prefix "44" and number "7000000", and only the first two pieces are used.
        if (!StringUtils.isEmpty(phone) && phone.contains("-")) {
            String[] split = phone.split("-");
            viewModel.mPhonePrefix.set(split[0]);
            viewModel.mPhone.set(split[1]);
        }

        // The first code is requested as soon as the screen opens. onClickSendSms does not read
        // its View argument, so the button is passed only to fit the click-handler signature.
        viewModel.onClickSendSms(binding.sendBtn);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The view model fires this after both a successful and a failed send, so the keyboard
        // opens on the code field either way.
        viewModel.mUc.mSentSuccess.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                KeyboardUtils.showSoftInput(binding.smsCode);
            }
        });
    }

    /**
     * 退出动画
     */
    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so that the exit uses these bottom-menu animations instead of
        // the default transition.
        overridePendingTransition(R.anim.enter_bottom_menu, R.anim.exit_bottom_menu);
    }

    /**
     * 点击editext以外隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press-down is checked. The event is always passed on to super afterwards, so the
        // touch still reaches its target view.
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
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationOnScreen(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Returns true when the raw screen point lies outside the focused EditText's on-screen
            // bounds. The comparisons are strict, so a touch exactly on an edge counts as outside.
            // A null focus or a non-EditText focus falls through to false.
            return !(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }

}
