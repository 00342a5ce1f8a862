/*
 * Wraps a path string and an extras Bundle so they can be passed along as one Parcelable.
 */
package com.veltavia.loginservice.params;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

//启动页面Bundle
public class LoginBundleParams implements Parcelable {
    public Bundle extras;
    public String path;

    /**
     * The public no-argument constructor leaves both fields null.
     */
    public LoginBundleParams() {
    }
    public static final Creator<LoginBundleParams> CREATOR = new Creator<LoginBundleParams>() {
        @Override
        public LoginBundleParams createFromParcel(Parcel in) {
            return new LoginBundleParams(in);
        }

        @Override
        public LoginBundleParams[] newArray(int size) {
            return new LoginBundleParams[size];
        }
    };

    /**
     * Reads path before extras, matching the order in writeToParcel; either one comes back null
     * when null was written.
     */
    protected LoginBundleParams(Parcel in) {
        path = in.readString();
        extras = in.readBundle();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeBundle(extras);
    }
}
