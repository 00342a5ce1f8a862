package com.veltavia.core.db;

import com.blankj.utilcode.util.SPStaticUtils;
import com.veltavia.core.db.dao.UserInfoDao;
import com.veltavia.core.db.data.UserInfoData;

/**
 * Shortcuts to the login state kept by AppDatabase's UserInfoDao, and the app's first-run flags.
 */
public class AppStore {
    private static final String STORE_FIRST_INSTALL = "store_first_install";

    /**
     * Whether the first order was just placed: 1 yes (the feedback prompt is due), -1 no, 0 not
     * known yet. Kept in memory only.
     */
    public static int isFirstBuy = 0;

    public static boolean isLogin() {
        return AppDatabase.getInstance().getUserInfoDao().isLogin();
    }

    /**
     * The signed-in user's token, or "" when nobody is signed in.
     */
    public static String getToken() {
        UserInfoData userInfo = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
        return userInfo == null || userInfo.token == null ? "" : userInfo.token;
    }

    /**
     * Drops the token (the session has expired) and keeps the rest of the stored user.
     */
    public static void removeToken() {
        UserInfoDao dao = AppDatabase.getInstance().getUserInfoDao();
        UserInfoData userInfo = dao.getUserInfo();
        if (userInfo != null && userInfo.token != null) {
            userInfo.token = null;
            dao.saveUserInfo(userInfo);
        }
    }

    /**
     * Clears the stored user; the last login email stays.
     */
    public static void logout() {
        AppDatabase.getInstance().getUserInfoDao().logout();
    }

    public static String getLastLoginEmail() {
        return UserInfoDao.getLastLoginEmail();
    }

    /**
     * True on the first start after installation only: the first call records that the app has
     * been started.
     */
    public static boolean isFistInstall() {
        boolean first = SPStaticUtils.getBoolean(STORE_FIRST_INSTALL, true);
        if (first) {
            SPStaticUtils.put(STORE_FIRST_INSTALL, false);
        }
        return first;
    }
}
