/*
 * Screen for editing the nickname, bound to a NicknameVM through the viewModel binding variable.
 * When a user is logged in and a stored user row exists, the field starts with the stored
 * nickname. A text watcher keeps a character counter and the submit button's selected state in
 * step with the input. A touch hook hides the soft keyboard when a press lands outside the focused
 * text field.
 */
package com.veltavia.mine.account;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.mine.BR;
import com.veltavia.mine.R;
import com.veltavia.mine.account.vm.NicknameVM;
import com.veltavia.mine.databinding.ActivityNicknameBinding;

@Route(path = "/mine/updateNickname")
public class NicknameActivity extends BaseActivity<ActivityNicknameBinding, NicknameVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_nickname;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        // These are library workarounds for resizing the layout when the keyboard opens and for
        // input-manager leaks. They run before initBioInput first shows the keyboard.
        KeyboardUtils.fixAndroidBug5497(this);
        KeyboardUtils.fixSoftInputLeaks(this);

        initBioInput();
    }

    private void initBioInput() {
        KeyboardUtils.showSoftInput(binding.userBioInput, 0);
        // The format string takes one integer. It is filled with 0 at start, so the counter reads
        // zero before any text arrives.
        final String bioFormat = StringUtils.getString(R.string.str_nickname_the_number_of_words_is_limited);
        binding.bioCharacterCount.setText(String.format(bioFormat, 0));
        binding.userBioInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The empty test reads the view model's mNickname rather than s. When that is null
                // or empty, the counter goes back to 0, submit is deselected, and the rest of the
                // method is skipped.
                if (StringUtils.isEmpty(viewModel.mNickname.get())) {
                    binding.bioCharacterCount.setText(String.format(bioFormat, 0));
                    binding.submit.setSelected(false);
                    return;
                }
                // Spaces are removed before counting, so " a b " counts 2. The cursor is placed at
                // the end of the edited text.
                final String content = s.toString().trim().replaceAll(" ", "");
                binding.bioCharacterCount.setText(String.format(bioFormat, content.length()));
                // 光标移动到文字后面
                binding.userBioInput.setSelection(s.length());
                // Submit is marked selected whenever the name is non-empty. This is the only
                // submit state this watcher changes.
                binding.submit.setSelected(true);
            }
        });
        // The stored name is used only when the user is logged in and a user row exists. Otherwise
        // the field keeps its initial content.
        final UserInfoData userInfo = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
        if (AppStore.isLogin() && userInfo != null) {
            viewModel.mNickname.set(userInfo.nickName);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 点击的是输入框区域，保留点击EditText的事件
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // getCurrentFocus can return null. In that case the instanceof check in
            // isShouldHideKeyboard fails and the keyboard is left alone.
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        // The event always continues to normal dispatch, so the tap still reaches the view that
        // was touched.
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
        // Raw event coordinates are screen-based, which matches getLocationOnScreen. A focused
        // view that is not an EditText falls through to false.
        if ((v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The bounds are strict, so a press exactly on an edge counts as outside. Example:
            // left 40 and width 300 give right 340; a rawX of 340 returns true and the keyboard is
            // hidden.
            return !(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

}
