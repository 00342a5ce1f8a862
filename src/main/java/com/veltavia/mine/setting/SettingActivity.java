/*
 * Fills the settings screen from stored data and keeps it in step with later changes. initData
 * runs four setters once: the version text, the user block, the region code and the language name.
 * The user block and the region code each observe a LiveData from AppDatabase, bound to this
 * activity's lifecycle, and also read the current row from the DAO at once, so the views are
 * filled before any emission arrives. The login and logout styles switch the avatar, the shown
 * name and the visibility of the logout control. Click handling is left to SettingVM, which the
 * layout receives as its viewModel variable.
 */
package com.veltavia.mine.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.request.RequestOptions;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.data.AppAreaData;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.mine.BR;
import com.veltavia.mine.R;
import com.veltavia.mine.databinding.ActivitySettingBinding;
import com.veltavia.mine.setting.vm.SettingVM;

/**
 * Router path other modules use to open this screen.
 */
@Route(path = "/mine/setting")
public class SettingActivity extends BaseActivity<ActivitySettingBinding, SettingVM> {

    @Override
    public int initContentView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // The base setup runs before any view in binding is written to.
        super.initData();
        // 版本名称
        setAppVersionName();
        // 用户信息
        setUserInfo();
        // 国家地区
        setCountryRegion();
        // 语言
        setLanguage();
    }

    private void setUserInfo() {
        final Observer<UserInfoData> observer = new Observer<UserInfoData>() {
            @Override
            public void onChanged(UserInfoData userInfoData) {
                // A login flag and a non-null row are both needed for the logged-in look; a null
                // emission or a logged-out store falls back to the default avatar and the
                // placeholder name.
                if (AppStore.isLogin() && userInfoData != null) {
                    setLoginStyle(userInfoData);
                } else {
                    setLogoutStyle();
                }
            }
        };
        // Passing this activity as owner means updates stop when it is destroyed, so no manual
        // removal is needed.
        AppDatabase.getInstance().getUserInfoDataMutableLiveData().observe(this, observer);
        // Synchronous read of the stored row, so the user block is right on first draw even if the
        // LiveData has not emitted yet; later changes come through the observer above.
        UserInfoData userInfo = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
        if (AppStore.isLogin() && userInfo != null) {
            setLoginStyle(userInfo);
        } else {
            setLogoutStyle();
        }
    }

    private void setCountryRegion() {
        final Observer<AppAreaData> appAreaDataObserver = new Observer<AppAreaData>() {
            @Override
            public void onChanged(AppAreaData appAreaData) {
                // The view shows the country code, not a display name.
                binding.countryRegion.setText(appAreaData.countryCode);
            }
        };
        AppDatabase.getInstance().getAppAreaDataMutableLiveData().observe(this, appAreaDataObserver);
        // Same pattern as the user block: the observer covers later changes, and this read fills
        // the label now.
        AppAreaData currentCountryRegion = AppDatabase.getInstance().getAppAreaDao().getCurrentCountryRegion();
        binding.countryRegion.setText(currentCountryRegion.countryCode);
    }

    private void setLanguage() {
        binding.language.setText(LocaleUtils.getLanguageName());
    }

    public void setLoginStyle(UserInfoData userInfo) {
        // The head image is cropped to a circle, and the default cover is used both as placeholder
        // and on load error.
        PubUtils.setImageUrl(
                binding.userCover,
                userInfo.headImage,
                RequestOptions.circleCropTransform(),
                R.mipmap.ic_def_user_cover,
                R.mipmap.ic_def_user_cover);
        String nickName = userInfo.nickName;
        // Without a nickname, the login name is shown up to its first '@'. A login name with no
        // '@' is shown whole, since split then returns the full string at index 0.
        if (StringUtils.isEmpty(nickName)) {
            String loginName = userInfo.loginName;
            binding.userName.setText(loginName.split("@")[0]);
        } else {
            binding.userName.setText(nickName);
        }
        // The logout control is visible only in this style; setLogoutStyle hides it with GONE, so
        // it takes no space.
        binding.logout.setVisibility(View.VISIBLE);
    }

    public void setLogoutStyle() {
        binding.userCover.setImageResource(R.mipmap.ic_def_user_cover);
        binding.userName.setText(StringUtils.getString(R.string.str_mine_not_auth));
        binding.logout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 版本名称
     */
    private void setAppVersionName() {
        // The version name from AppUtils fills the placeholder in the str_setting_app_version
        // string resource.
        String format = StringUtils.format(
                StringUtils.getString(R.string.str_setting_app_version, AppUtils.getAppVersionName()));
        binding.versionName.setText(format);
    }
}
