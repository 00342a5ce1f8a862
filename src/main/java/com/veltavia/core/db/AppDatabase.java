package com.veltavia.core.db;

import androidx.lifecycle.MutableLiveData;

import com.veltavia.core.db.dao.AppAreaDao;
import com.veltavia.core.db.dao.UserInfoDao;
import com.veltavia.core.db.data.AppAreaData;
import com.veltavia.core.db.data.UserInfoData;

/**
 * The app's stored state: the signed-in user and the chosen country/region, each kept by its dao
 * (in SharedPreferences) and announced through its LiveData when the dao saves it. The LiveData
 * start empty; readers take the stored value from the dao.
 */
public class AppDatabase {
    private static volatile AppDatabase sInstance;

    private final UserInfoDao mUserInfoDao = new UserInfoDao();
    private final AppAreaDao mAppAreaDao = new AppAreaDao();
    private final MutableLiveData<UserInfoData> mUserInfoDataMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<AppAreaData> mAppAreaDataMutableLiveData = new MutableLiveData<>();

    public static AppDatabase getInstance() {
        if (sInstance == null) {
            synchronized (AppDatabase.class) {
                if (sInstance == null) {
                    sInstance = new AppDatabase();
                }
            }
        }
        return sInstance;
    }

    public UserInfoDao getUserInfoDao() {
        return mUserInfoDao;
    }

    public AppAreaDao getAppAreaDao() {
        return mAppAreaDao;
    }

    public MutableLiveData<UserInfoData> getUserInfoDataMutableLiveData() {
        return mUserInfoDataMutableLiveData;
    }

    public MutableLiveData<AppAreaData> getAppAreaDataMutableLiveData() {
        return mAppAreaDataMutableLiveData;
    }
}
