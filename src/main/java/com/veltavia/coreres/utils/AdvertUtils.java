/*
 * Caches a single splash advert as a JSON string in static shared preferences and reads it back
 * only while the current time lies within its start and end dates. Saving replaces any advert
 * stored earlier under the same key.
 */
package com.veltavia.coreres.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;

public class AdvertUtils {

    public static final String SPLASH_ADVERT = "store_splash_advert";


    public static void saveSplashAdvert(ResponseAdvertEntity advertEntity) {
        SPStaticUtils.put(SPLASH_ADVERT, JSON.toJSONString(advertEntity));
    }


    public static ResponseAdvertEntity getSplashAdvert(){
        String splash = SPStaticUtils.getString(SPLASH_ADVERT);
        if (!StringUtils.isEmpty(splash)) {
            ResponseAdvertEntity advertEntity = JSONObject.parseObject(splash, ResponseAdvertEntity.class);
            long nowMills = TimeUtils.getNowMills();
            if (advertEntity != null) {
                // Both dates must be present, and both bounds are inclusive: with start 1000 and
                // end 2000, the advert is returned at now 1000 or 2000 but not at 2001.
                if (advertEntity.atsStartDate != null
                        && advertEntity.atsEndDate != null
                        && advertEntity.atsStartDate <= nowMills
                        && advertEntity.atsEndDate >= nowMills) {
                    return advertEntity;
                }
            }
        }
        // An empty cache, a null parse or an advert outside its dates all give null, and the
        // stored value is left in place.
        return null;
    }
}
