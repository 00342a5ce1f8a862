/*
 * Backs the change-password screen: three observable fields hold the typed passwords, per-field
 * validators push a ValidateInputState through single-use events for the view, and the confirm
 * click runs a combined check before sending the request. The request reads the stored user id,
 * hands the passwords to ChangePasswordModel for hashing and sending, and on success logs the user
 * out and closes the screen. Every method reads the fields at call time, so results reflect
 * whatever the inputs hold then.
 */
package com.veltavia.mine.password.vm;

import android.view.View;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.ValidateInputState;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.loginservice.LoginServiceProvider;
import com.veltavia.loginservice.events.LoginStatusEvent;
import com.veltavia.mine.R;
import com.veltavia.mine.password.model.ChangePasswordModel;

import io.reactivex.rxjava3.disposables.Disposable;

public class ChangePasswordVM extends BaseViewModel {

    /**
     * Text of the old, new and repeated password inputs; the clear handlers reset them to the
     * empty string, not null.
     */
    public ObservableField<String> oldPsd;
    public ObservableField<String> newPsd;
    public ObservableField<String> confirmPsd;

    private final ChangePasswordModel mModel;

    /**
     * Hex colors placed into the hint string: PASS_COLOR marks a sub-rule that holds, FAIL_COLOR
     * one that fails.
     */
    private final String PASS_COLOR = "#80BA3F";
    private final String FAIL_COLOR = "#EC4E25";

    public ChangePasswordVM() {
        super();
        mModel = new ChangePasswordModel();
        oldPsd = new ObservableField<>();
        newPsd = new ObservableField<>();
        confirmPsd = new ObservableField<>();
    }


    public UIChangeObservable mUc = new UIChangeObservable();

    /**
     * Events the view observes to show each field's result; every check posts a new
     * ValidateInputState, not a changed shared one.
     */
    public static class UIChangeObservable {
        /**
         * 旧密码验证情况
         */
        public SingleLiveEvent<ValidateInputState> validateOldPasswordEvent = new SingleLiveEvent<>();

        /**
         * 新密码验证情况
         */
        public SingleLiveEvent<ValidateInputState> validateNewPasswordEvent = new SingleLiveEvent<>();

        /**
         * 密码确认验证情况
         */
        public SingleLiveEvent<ValidateInputState> validateConfirmPasswordEvent = new SingleLiveEvent<>();

    }

    /**
     * 验证旧密码值
     */
    public void validateOldInputPassword() {
        // isValidate uses the full PubUtils rule while message colors each sub-rule separately, so
        // the hint can show partial progress while isValidate is still false.
        ValidateInputState oldPasswordState = new ValidateInputState();
        String oldPassword = oldPsd.get();
        oldPasswordState.content = oldPassword;
        oldPasswordState.isValidate = PubUtils.validatePassword(oldPassword);
        oldPasswordState.message = validatePassword(oldPassword);
        mUc.validateOldPasswordEvent.setValue(oldPasswordState);
    }


    /**
     * 验证新密码值
     */
    public void validateNewInputPassword() {
        ValidateInputState newPasswordState = new ValidateInputState();
        String newPassword = newPsd.get();
        newPasswordState.content = newPassword;
        newPasswordState.isValidate = PubUtils.validatePassword(newPassword);
        newPasswordState.message = validatePassword(newPassword);
        mUc.validateNewPasswordEvent.setValue(newPasswordState);
    }

    public void validateConfirmInputPassword() {
        ValidateInputState confirmPasswordState = new ValidateInputState();
        String confirmPassword = confirmPsd.get();
        String newPassword = newPsd.get();
        //互斥，根据确认密码和新密码两个密码是否都为空
        if (StringUtils.isEmpty(confirmPassword) || StringUtils.isEmpty(newPassword)) {
            confirmPasswordState.content = confirmPassword;
            confirmPasswordState.isValidate = PubUtils.validatePassword(confirmPassword);
            confirmPasswordState.message = validatePassword(confirmPassword);
        } else if ((!StringUtils.isEmpty(confirmPassword) && !StringUtils.isEmpty(newPassword)
                && !StringUtils.equals(confirmPassword, newPassword))) {
            confirmPasswordState.message = StringUtils.getString(R.string.str_psd_password_validate_unequally);
            confirmPasswordState.isValidate = false;
        } else {
            confirmPasswordState.message = "";
            confirmPasswordState.isValidate = true;
        }
        mUc.validateConfirmPasswordEvent.setValue(confirmPasswordState);
    }

    /**
     * 综合验证
     */
    public boolean validatePassword() {
        // Needs all three fields to pass the PubUtils rule and the new password to equal the
        // confirmation; the old password is not compared with the new one.
        String oldPassword = oldPsd.get();
        String newPassword = newPsd.get();
        String confirmPassword = confirmPsd.get();
        return PubUtils.validatePassword(oldPassword)
                && PubUtils.validatePassword(newPassword)
                && PubUtils.validatePassword(confirmPassword)
                && StringUtils.equals(newPassword, confirmPassword);
    }

    /**
     * 密码强度提示文案
     */
    public String validatePassword(String password) {
        // For a password that meets the length and letter rules but has no digit, the first two
        // placeholders get PASS_COLOR and the third FAIL_COLOR.
        String minLengthColor = PubUtils.validatePasswordMinLength(password) ? PASS_COLOR : FAIL_COLOR;
        String oneLetterColor = PubUtils.validatePasswordOneLetter(password) ? PASS_COLOR : FAIL_COLOR;
        String oneNumberColor = PubUtils.validatePasswordOneNumber(password) ? PASS_COLOR : FAIL_COLOR;
        //将String文本中的占位符给替换掉
        return String.format(StringUtils.getString(R.string.str_psd_password_validate_error), minLengthColor, oneLetterColor, oneNumberColor);
    }

    public void requestChangePassword() {
        String oldPassword = oldPsd.get();
        String password = newPsd.get();
        String rePassword = confirmPsd.get();
        // Reads the stored user synchronously; with no stored user or an empty id the method
        // returns with no request and no message.
        UserInfoData userInfoData = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
        String userId = userInfoData != null ? userInfoData.userId : "";
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        mModel.changePassword(oldPassword, password, rePassword, userId, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The disposable goes to addSubscribe after the parent's onSubscribe, and the
                // loading dialog opens before any response arrives.
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(String data) {
                // After a change the old login no longer holds: the stored login is cleared first,
                // then a logout event is posted on the bus, then auth is called and this screen
                // closes.
                dismissDialog();
                //退出登录
                AppStore.logout();
                RxBus.getDefault().post(LoginStatusEvent.logout());
                LoginServiceProvider.INSTANCE.auth();
                finish();
            }

            @Override
            public void onFailed(int code, String message) {
                // Only the dialog is closed; the typed passwords stay in the fields.
                dismissDialog();
            }
        });
    }

    /**
     * 确定
     */
    public void onClickConfirm(View view) {
        // The per-field hints are not refreshed here, so a click on an invalid form does nothing.
        if (validatePassword()) {
            requestChangePassword();
        }
    }

    public void onClickOldClearPassword(View view) {
        oldPsd.set("");
    }

    public void onClickNewClearPassword(View view) {
        newPsd.set("");
    }

    public void onClickConfirmClearPassword(View view) {
        confirmPsd.set("");
    }
}
