/*
 * Collects client identity values (app version, a fixed "Android" channel, device model, a device
 * id and the system version name) into five final public fields and prints them through toString.
 */
package com.veltavia.coreres.http.base;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;

public class RequestParams {
    /**
     * All five fields are assigned once in the instance initializer, so each new instance reads
     * the values again when it is built, and none can change afterwards.
     */
    public final String ver;
    public final String channel;
    public final String model;
    public final String deviceid;
    public final String deviceSystem;


    {
        //版本号
        this.ver = AppUtils.getAppVersionName();
        //客户端类型
        this.channel = "Android";
        //模型
        this.model = DeviceUtils.getModel();
        //设备id
        this.deviceid = DeviceUtils.getUniqueDeviceId(true);
        //系统版本号
        this.deviceSystem = DeviceUtils.getSDKVersionName();
    }

    @Override
    public String toString() {
        return "RequestParams{" +
                "ver='" + ver + '\'' +
                ", channel='" + channel + '\'' +
                ", model='" + model + '\'' +
                ", deviceid='" + deviceid + '\'' +
                ", deviceSystem='" + deviceSystem + '\'' +
                '}';
    }
}
