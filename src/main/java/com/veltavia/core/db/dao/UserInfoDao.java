/*
 * Keeps the signed-in user as a fastjson string in SharedPreferences and mirrors it into the
 * LiveData held by AppDatabase. saveUserInfo is the single write path: login stores a user, and
 * logout passes null, which blanks the stored string and posts null. Login state is worked out on
 * each read by parsing the stored JSON and checking its token. The last login email has its own
 * key, and logout does not clear it.
 */
package com.veltavia.core.db.dao;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.data.UserInfoData;

public class UserInfoDao {
    private static final String SAVE_USER_INFO = "save_user_info";
    public static final String STORE_LAST_LOGIN_EMAIL = "store_last_login_email";

    public boolean isLogin() {
        UserInfoData userInfoData = getUserInfo();
        return userInfoData != null && !StringUtils.isEmpty(userInfoData.token);
    }

    /**
     * 保存用户信息
     */
    public boolean saveUserInfo(UserInfoData data) {
        // Non-null data also records its email as the last login email; setValue here has to run
        // on the main thread.
        if (data != null) {
            getSPUtils().put(SAVE_USER_INFO, JSON.toJSONString(data));
            AppDatabase.getInstance().getUserInfoDataMutableLiveData().setValue(data);
            saveLastLoginEmail(data.email);
            return true;
        }
        getSPUtils().put(SAVE_USER_INFO, "");
        AppDatabase.getInstance().getUserInfoDataMutableLiveData().setValue(null);
        return false;
    }

    public UserInfoData getUserInfo() {
        String dataStr = getSPUtils().getString(SAVE_USER_INFO);
        // An empty string, as left by logout, returns null without being parsed.
        if (!StringUtils.isEmpty(dataStr)) {
            UserInfoData userInfoData = JSONObject.parseObject(dataStr, UserInfoData.class);
            if (userInfoData != null) {
                return userInfoData;
            }
        }
        return null;
    }

    public void logout() {
        saveUserInfo(null);
    }

    public boolean login(UserInfoData data) {
        // Returns true for any non-null user, since saveUserInfo returns false only for null.
        if (saveUserInfo(data)) {
            return true;
        }
        return false;
    }


    public static String getLastLoginEmail() {
        return SPStaticUtils.getString(STORE_LAST_LOGIN_EMAIL, "");
    }

    private SPUtils getSPUtils() {
        return SPUtils.getInstance();
    }

    private void saveLastLoginEmail(String email) {
        SPStaticUtils.put(STORE_LAST_LOGIN_EMAIL, email);
    }

}
