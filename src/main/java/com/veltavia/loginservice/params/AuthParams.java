/*
 * Holds three boolean login options and passes them between components as a Parcelable; each flag
 * travels as one byte, 1 for true and 0 for false.
 */
package com.veltavia.loginservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthParams implements Parcelable {
    public boolean isFromDeepLink;//是否来自深度链接
    public boolean forceAuth;//是否强制登陆
    public boolean showGuestOption;//是否显示去使用匿名登录

    public AuthParams() {
    }

    //以游客身份继续的点击回调
    public static Runnable continueAsGuestClick;
    public static final Creator<AuthParams> CREATOR = new Creator<AuthParams>() {
        @Override
        public AuthParams createFromParcel(Parcel in) {
            return new AuthParams(in);
        }

        @Override
        public AuthParams[] newArray(int size) {
            return new AuthParams[size];
        }
    };

    /**
     * Reads the bytes in the same order writeToParcel writes them (deep link, force, guest);
     * reordering either side would swap the flags. The static continueAsGuestClick is not
     * parceled.
     */
    protected AuthParams(Parcel in) {
        isFromDeepLink = in.readByte() != 0;
        forceAuth = in.readByte() != 0;
        showGuestOption = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isFromDeepLink ? 1 : 0));
        dest.writeByte((byte) (forceAuth ? 1 : 0));
        dest.writeByte((byte) (showGuestOption ? 1 : 0));
    }
}
