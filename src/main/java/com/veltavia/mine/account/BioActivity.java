/*
 * Bio editing screen: it opens the keyboard on the bio input, shows a live character count, and
 * preloads the stored bio when logged in. The TextWatcher reads viewModel.mBio to decide whether
 * the count resets and whether the submit button is selected. dispatchTouchEvent hides the
 * keyboard when a touch lands outside the focused EditText.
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
import com.veltavia.mine.account.vm.BioVm;
import com.veltavia.mine.databinding.ActivityBioBinding;

@Route(path = "/mine/accountBio")
public class BioActivity extends BaseActivity<ActivityBioBinding, BioVm> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_bio;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        KeyboardUtils.fixAndroidBug5497(this);
        KeyboardUtils.fixSoftInputLeaks(this);
        initBioInput();
    }

    private void initBioInput() {
        KeyboardUtils.showSoftInput(binding.userBioInput, 0);
        String bioFormat = StringUtils.getString(R.string.str_account_bio_the_number_of_words_is_limited);
        // The counter starts at 0 before the user types or the stored bio is loaded.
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
                // Emptiness is judged from viewModel.mBio, not from s. The count removes every
                // space, so 'hi there ' counts as 7 characters.
                if (StringUtils.isEmpty(viewModel.mBio.get())) {
                    binding.bioCharacterCount.setText(String.format(bioFormat, 0));
                    binding.submit.setSelected(false);
                } else {
                    String content = s.toString().trim().replaceAll(" ","");
                    binding.bioCharacterCount.setText(String.format(bioFormat, content.length()));
                    // Keeps the cursor at the end of the text after each change.
                    binding.userBioInput.setSelection(s.length());
                    binding.submit.setSelected(true);
                }
            }
        });
        UserInfoData userInfoData = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
        if (AppStore.isLogin() && userInfoData != null) {
            // Loaded only when logged in and a stored row exists; otherwise mBio is left as it
            // was.
            viewModel.mBio.set(userInfoData.bio);//回显
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, and the event is always passed on so the touched view still
        // receives it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText can trigger hiding; any other focused view, or none (null fails
        // instanceof), keeps the keyboard.
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Bounds are exclusive, so a touch exactly on an edge counts as outside and hides the
            // keyboard. Raw screen coordinates are used to match getLocationOnScreen.
            return !(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }
}
