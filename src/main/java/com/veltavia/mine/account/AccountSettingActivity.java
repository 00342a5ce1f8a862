/*
 * Shows the user's avatar, display name, nickname, gender, birthday and bio on the account
 * settings screen, or placeholders when logged out. Each onResume re-subscribes to the user-info
 * LiveData and also reads the stored user row directly, so the views are filled at once and again
 * on later changes. The setNickname, setGender, setBirthday and setSignature helpers share one
 * rule: an empty value shows a placeholder in grey c_999999, and anything else shows in dark
 * c_333333.
 */
package com.veltavia.mine.account;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.request.RequestOptions;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.mine.BR;
import com.veltavia.mine.R;
import com.veltavia.mine.account.vm.AccountSettingVM;
import com.veltavia.mine.databinding.ActivityAccountSettingBinding;

@Route(path = "/mine/accountSetting")
public class AccountSettingActivity extends BaseActivity<ActivityAccountSettingBinding, AccountSettingVM> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_account_setting;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation, so changes made on other screens show
        // up when the user comes back.
        initUserInfo();
    }

    private void initUserInfo() {
        //读取数据库中的用户数据
        AppDatabase.getInstance().getUserInfoDataMutableLiveData().removeObservers(this);
        AppDatabase.getInstance().getUserInfoDataMutableLiveData().observe(this, new Observer<UserInfoData>() {
            @Override
            public void onChanged(UserInfoData userInfoData) {
                // The logged-out style wins whenever AppStore reports no login, even if a user row
                // is still present.
                if (AppStore.isLogin() && userInfoData != null) {
                    setLoginStyle(userInfoData);
                } else {
                    setLogoutStyle();
                }
            }
        });
        // This direct read fills the views without waiting for the LiveData to deliver a value;
        // the else branch sets the same placeholders as setLogoutStyle.
        UserInfoData userInfoData = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
        if (AppStore.isLogin() && userInfoData != null) {
            setLoginStyle(userInfoData);
        } else {
            setNickname("");
            setGender("");
            setBirthday("");
            setSignature("");
            binding.userCover.setImageResource(R.mipmap.ic_def_user_cover);//默认头像
            binding.userName.setText(StringUtils.getString(R.string.str_mine_not_auth));
        }
    }

    private void setLoginStyle(UserInfoData userInfoData) {
        PubUtils.setImageUrl(binding.userCover, userInfoData.headImage, RequestOptions.circleCropTransform(), R.mipmap.ic_def_user_cover, R.mipmap.ic_def_user_cover);
        String nickName = userInfoData.nickName;//有可能为null
        if (StringUtils.isEmpty(nickName)) {
            // With no nickname, the part of loginName before the first '@' is shown, so a login of
            // the form name@domain shows just name; a loginName without '@' is shown whole.
            binding.userName.setText(userInfoData.loginName.split("@")[0]);
        } else {
            binding.userName.setText(nickName);
        }
        setNickname(userInfoData.nickName);
        setGender(userInfoData.gender);

        // The month and day indexes are their positions in the current date format, and the
        // smaller one is printed first with the format's separator between them. For example, if
        // month comes first and findSplit gives '/', month 3 and day 14 show as 3/14; if day comes
        // first and the separator is '.', they show as 14.3.
        String currentDataFormat = LocaleUtils.getDataFormat();
        int monthIndex = PubUtils.findMonthIndex(currentDataFormat);//获取月的索引（日期的格式）
        int dayIndex = PubUtils.findDayIndex(currentDataFormat);//获取日的索引

        if (!StringUtils.isEmpty(userInfoData.birthdayMonth) && !StringUtils.isEmpty(userInfoData.birthdayDay)) {
            if (monthIndex <= dayIndex) {//m/d,m-d,m.d
                setBirthday(userInfoData.birthdayMonth + PubUtils.findSplit(currentDataFormat) + userInfoData.birthdayDay);
            } else {//d/m,d-m,d.m
                setBirthday(userInfoData.birthdayDay + PubUtils.findSplit(currentDataFormat) + userInfoData.birthdayMonth);
            }
        } else {
            // A birthday needs both month and day; if either is empty, the field shows as unknown.
            setBirthday("");
        }
        setSignature(userInfoData.bio);
    }

    private void setLogoutStyle() {
        setNickname("");
        setGender("");
        setBirthday("");
        setSignature("");
        binding.userCover.setImageResource(R.mipmap.ic_def_user_cover);//默认头像
        binding.userName.setText(StringUtils.getString(R.string.str_mine_not_auth));
    }

    private void setNickname(String nickname) {
        if (StringUtils.isEmpty(nickname)) {
            binding.nickname.setText(StringUtils.getString(R.string.str_account_unknown));
            binding.nickname.setTextColor(ColorUtils.getColor(R.color.c_999999));
        } else {
            binding.nickname.setText(nickname);
            binding.nickname.setTextColor(ColorUtils.getColor(R.color.c_333333));
        }
    }

    private void setGender(String gender) {
        if (StringUtils.isEmpty(gender)) {
            binding.gender.setText(StringUtils.getString(R.string.str_account_unknown));
            binding.gender.setTextColor(ColorUtils.getColor(R.color.c_999999));
        } else {
            // The match ignores case; any non-empty value other than male or female shows the
            // other label.
            if (gender.equalsIgnoreCase("male")) {
                binding.gender.setText(StringUtils.getString(R.string.str_sex_male));
            } else if (gender.equalsIgnoreCase("female")) {
                binding.gender.setText(StringUtils.getString(R.string.str_sex_female));
            } else {
                binding.gender.setText(StringUtils.getString(R.string.str_sex_other));
            }
            binding.gender.setTextColor(ColorUtils.getColor(R.color.c_333333));
        }
    }

    private void setBirthday(String birthday) {
        if (StringUtils.isEmpty(birthday)) {
            binding.birthday.setText(StringUtils.getString(R.string.str_account_unknown));
            binding.birthday.setTextColor(ColorUtils.getColor(R.color.c_999999));
            // The birthdayNext arrow is visible only while no birthday is set and is hidden once a
            // date is shown.
            binding.birthdayNext.setVisibility(View.VISIBLE);
        } else {
            binding.birthday.setText(birthday);
            binding.birthday.setTextColor(ColorUtils.getColor(R.color.c_333333));
            binding.birthdayNext.setVisibility(View.GONE);
        }
    }

    private void setSignature(String signature) {
        if (StringUtils.isEmpty(signature)) {
            // Uses its own placeholder string, not the shared unknown one the other fields use.
            binding.signature.setText(StringUtils.getString(R.string.str_account_signature_unknown));
            binding.signature.setTextColor(ColorUtils.getColor(R.color.c_999999));
        } else {
            binding.signature.setText(signature);
            binding.signature.setTextColor(ColorUtils.getColor(R.color.c_333333));
        }
    }
}
