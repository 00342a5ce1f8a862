/*
 * Configures the app-wide RxHttp client once and attaches headers to each outgoing request. init
 * builds an OkHttp client with a file-backed cookie store, 30-second timeouts and a 10 MB response
 * cache. It then registers a callback that RxHttp runs for each request. That callback reads the
 * token, region, user id, pid, locale, currency, time zone and network type at that moment, so
 * changes show up on the next request.
 */
package com.veltavia.coreres.http.manger;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.data.AppAreaData;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.http.base.RequestParams;
import com.veltavia.coreres.utils.BigDecimalUtils;

import java.io.File;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cookie.CookieStore;

/**
 * rxhttp工具类
 */
public class RxHttpHelper {
    /**
     * Shared by all requests. It is set at class load and replaced only inside the callback, so
     * requests within one 20-minute window send the same traceId.
     */
    public static long mCacheNextTime = TimeUtils.getNowMills();//traceId 使用的时间戳
    /**
     * Preference key of the pid string. The pid value itself then serves as the preference key of
     * its saved timestamp.
     */
    public static final String P_ID = "p_id";
    public static final String P_ID_CHANNEL = "p_id_channel";
    /**
     * Must run before the first RxHttp request. The cookie file and the cache directory are both
     * placed in the context's external cache dir.
     */
    public static void init(Context context) {
        File file = new File(context.getExternalCacheDir(), "cookie");
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(file))
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        File cacheFile = new File(context.getExternalCacheDir(), "yfncache");

        // Client-Info is computed once: RequestParams is serialized to JSON with fastjson, then
        // Base64-encoded, and every request reuses that string until init runs again.
        RequestParams requestParams = new RequestParams();
        String clientInfo = JSONObject.toJSONString(requestParams);
        clientInfo = EncodeUtils.base64Encode2String(clientInfo.getBytes());
        String finalClientInfo = clientInfo;
        RxHttpPlugins.init(client)
                .setCache(cacheFile, 10 * 1024 * 1024L)
                .setDebug(false)
                .setOnParamAssembly(param -> {
                    param.addHeader("loginTerminal", "Android")
                            .addHeader("Mall-User-Token", AppStore.getToken())
                            .addHeader("timeZone", getCurrentTimeZone())
                            .addHeader("Client-Info", finalClientInfo)
                            .addHeader("network", translateNetwork(NetworkUtils.getNetworkType()));//网络类型
                    // countryCode is sent only when a region row exists; otherwise the header is
                    // left out.
                    AppAreaData countryRegion = AppDatabase.getInstance().getAppAreaDao().getCurrentCountryRegion();
                    if (countryRegion != null) {
                        param.addHeader("countryCode", countryRegion.countryCode);
                    }
                    UserInfoData userInfo = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
                    if (userInfo != null) {
                        // The userId header is skipped when there is no user row or the id is
                        // empty.
                        if (!StringUtils.isEmpty(userInfo.userId)) {
                            param.addHeader("userId", userInfo.userId);
                        }
                    }
                    //Pid合法性校验
                    String pid = SPStaticUtils.getString(P_ID);
                    String pidChannel = SPStaticUtils.getString(P_ID_CHANNEL);
                    // pid and pidChannel are sent only when a pid is stored and
                    // BigDecimalUtils.compare accepts the getMillisByNow value against 30 days in
                    // milliseconds. That limit is TimeConstants.HOUR (3,600,000) × 720 =
                    // 2,592,000,000. pidChannel is sent even if empty.
                    if (!StringUtils.isEmpty(pid)) {
                        long lastMillis = SPStaticUtils.getLong(pid);
                        long millisByNow = TimeUtils.getMillisByNow(lastMillis, TimeConstants.MSEC);//一个月过期
                        if (BigDecimalUtils.compare(String.valueOf(millisByNow), BigDecimalUtils.mul(String.valueOf(TimeConstants.HOUR), String.valueOf(24 * 30), 1))) {
                            param.addHeader("pid", pid);
                            param.addHeader("pidChannel", pidChannel);
                        }
                    }

                    param.addHeader("language", LocaleUtils.getLanguageCode());
                    param.addHeader("useCurrencyCode", LocaleUtils.getCurrencyName());//币种
                    long currentTime = TimeUtils.getNowMills();
                    //大于20分钟，更换时间戳
                    if (currentTime - mCacheNextTime >= 20 * 60 * 1000) {
                        mCacheNextTime = TimeUtils.getNowMills();
                    }
                    param.addHeader("traceId", String.valueOf(mCacheNextTime));

                });
    }

    /**
     * 获取当前时区
     */
    private static String getCurrentTimeZone() {
        // Passing false gives the standard-time short name even during daylight saving.
        TimeZone timeZone = TimeZone.getDefault();
        return timeZone.getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * 翻译网络类型
     */
    public static String translateNetwork(NetworkUtils.NetworkType thisNetworkType) {
        String networkType;
        // Any other value, including null, falls through to UNKNOWN.
        if (thisNetworkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            networkType = "ETHERNET";
        } else if (thisNetworkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            networkType = "WIFI";
        } else if (thisNetworkType == NetworkUtils.NetworkType.NETWORK_5G) {
            networkType = "5G";
        } else if (thisNetworkType == NetworkUtils.NetworkType.NETWORK_4G) {
            networkType = "4G";
        } else if (thisNetworkType == NetworkUtils.NetworkType.NETWORK_3G) {
            networkType = "3G";
        } else if (thisNetworkType == NetworkUtils.NetworkType.NETWORK_2G) {
            networkType = "2G";
        } else if (thisNetworkType == NetworkUtils.NetworkType.NETWORK_NO) {
            networkType = "NO_NETWORK";
        } else {
            networkType = "UNKNOWN";
        }
        return networkType;
    }
}
