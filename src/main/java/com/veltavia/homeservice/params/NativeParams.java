package com.veltavia.homeservice.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parameters of a native home tab: its navigator entry as JSON.
 */
public class NativeParams implements Parcelable {
    public String nativeJsonStr;

    public NativeParams() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected NativeParams(Parcel in) {
        nativeJsonStr = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nativeJsonStr);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NativeParams> CREATOR = new Creator<NativeParams>() {
        @Override
        public NativeParams createFromParcel(Parcel in) {
            return new NativeParams(in);
        }

        @Override
        public NativeParams[] newArray(int size) {
            return new NativeParams[size];
        }
    };
}
