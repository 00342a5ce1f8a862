/*
 * Builds an analytics event and sends it. BundleBuilder collects optional user and device ids plus
 * key/value parameters, and build fixes the AnalyticsType. report then turns everything into an
 * Android Bundle and hands it to AnalyticsManger under the type's TYPE name. The Bundle is made
 * when report is called, not at build, and report returns the same object.
 */
package com.veltavia.coreres.analytics;

import android.os.Bundle;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class BundleParams {

    // 下列参数客户端自动上传
    //userId
    private static final String USER_ID = "userId";
    //用户的deviceID
    private static final String DEVICE_ID = "deviceId";

    //滚动栏名称
    public static final String PIC = "pic";
    //分类名
    public static final String CATEGORY_NAME = "categoryName";
    //分类id
    public static final String CATEGORY_ID = "categoryId";
    //状态
    public static final String STATUS = "status";
    //  spu_id (商品ID：String)
    public static final String SPU_ID = "spuId";
    //  spu_name String
    public static final String SPU_NAME = "spuName";
    //  屏点击流程 String
    public static final String ROUTER = "router";
    //  物流方式名称 String
    public static final String SHIPPING_NAME = "shippingName";
    //  支付方式 名称 String
    public static final String PAY_NAME = "payName";
    //  button名称 String
    public static final String EVENT_NAME = "eventName";


    private final Map<String, Object> mBundleParams;
    private String mUserId;
    private String mDeviceId;
    private AnalyticsType mAnalyticsType;

    private BundleParams(BundleBuilder builder) {
        mUserId = builder.mUserId;
        mDeviceId = builder.mDeviceId;
        // The builder's map object is used as is, not copied, and stays null if no parameter was
        // ever added.
        mBundleParams = builder.mBundleParams;
        mAnalyticsType = builder.mAnalyticsType;
    }

    public Map<String, Object> getBundleParams() {
        return mBundleParams;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public AnalyticsType getAnalyticsType() {
        return mAnalyticsType;
    }

    private Bundle getBundle() {
        StringUtils.isEmpty(mUserId);
        // When no device id was given, it is filled from DeviceUtils.getUniqueDeviceId and kept in
        // the field, so later reports from the same object reuse it.
        if (StringUtils.isEmpty(mDeviceId)) {
            mDeviceId = DeviceUtils.getUniqueDeviceId();
        }

        Bundle bundle = new Bundle();
        // userId is always put, even when no id was set; in that case the key holds null.
        bundle.putString(USER_ID, mUserId);
        bundle.putString(DEVICE_ID, mDeviceId);
        if (MapUtils.isNotEmpty(mBundleParams)) {
            for (Map.Entry<String, Object> entry : mBundleParams.entrySet()) {
                Object value = entry.getValue();
                // Only String, Integer and Float values are copied; any other type, such as a Long
                // or Boolean from putParams, is left out without notice.
                if (value instanceof String) {
                    bundle.putString(entry.getKey(), (String) value);
                } else if (value instanceof Integer) {
                    bundle.putInt(entry.getKey(), (Integer) value);
                } else if (value instanceof Float) {
                    bundle.putFloat(entry.getKey(), (Float) value);
                }
            }
        }
        return bundle;
    }

    public BundleParams report() {
        // Throws NullPointerException if build was given null, because TYPE is read from
        // mAnalyticsType.
        AnalyticsManger.getInstance().report(mAnalyticsType.TYPE,getBundle());
        return this;
    }

    public static class BundleBuilder {

        private String mUserId;
        private String mDeviceId;
        private Map<String, Object> mBundleParams;
        private AnalyticsType mAnalyticsType;

        public BundleBuilder setUserId(String userId) {
            mUserId = userId;
            return this;
        }


        public BundleBuilder setDeviceId(String deviceId) {
            mDeviceId = deviceId;
            return this;
        }


        public BundleBuilder put(String key, String value) {
            // A pair is stored only when both key and value are non-empty, and the map is created
            // on the first stored pair.
            if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
                if (mBundleParams == null) {
                    mBundleParams = new HashMap<>();
                }
                mBundleParams.put(key, value);
            }
            return this;
        }


        /**
         * Unlike put, this creates the map even for an empty argument, copies values without
         * checking for null or empty, and overwrites any existing keys.
         */
        public BundleBuilder putParams(Map<String, Object> params) {
            if (mBundleParams == null) {
                mBundleParams = new HashMap<>();
            }
            if (MapUtils.isNotEmpty(params)) {
                for (Map.Entry entry : params.entrySet()) {
                    mBundleParams.put((String) entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        public BundleParams build(AnalyticsType analyticsType) {
            mAnalyticsType = analyticsType;
            return new BundleParams(this);
        }

    }
}
