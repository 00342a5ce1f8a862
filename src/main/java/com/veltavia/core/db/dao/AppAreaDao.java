/*
 * Persists the selected country region as a fastjson string in the default SharedPreferences file
 * through SPUtils, and mirrors each save into the LiveData held by AppDatabase so observers see
 * the new value at once.
 */
package com.veltavia.core.db.dao;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.data.AppAreaData;

public class AppAreaDao {
    private static final String SAVE_COUNTRY_REGION = "save_country_region";

    private SPUtils getSPUtils() {
        return SPUtils.getInstance();
    }

    public AppAreaData getCurrentCountryRegion() {
        String dataStr = getSPUtils().getString(SAVE_COUNTRY_REGION);
        return JSONObject.parseObject(dataStr, AppAreaData.class);
    }

    /**
     * A null region returns false and leaves both storage and LiveData unchanged;
     * LiveData.setValue has to be called on the main thread.
     */
    public boolean saveCountryRegion(AppAreaData data) {
        if (data == null) {
            return false;
        }
        getSPUtils().put(SAVE_COUNTRY_REGION, JSON.toJSONString(data));
        AppDatabase.getInstance().getAppAreaDataMutableLiveData().setValue(data);
        return true;
    }
}
