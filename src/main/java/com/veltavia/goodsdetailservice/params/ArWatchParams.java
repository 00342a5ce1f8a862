/*
 * Wraps the single string mGoodsDetailJsonStr so it can be passed through an Android Parcel and
 * rebuilt by CREATOR.
 */
package com.veltavia.goodsdetailservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class ArWatchParams implements Parcelable {
    public String mGoodsDetailJsonStr;

    public ArWatchParams() {
    }

    /**
     * Reads the one string writeToParcel writes, and a null comes back as null. Any field added
     * later must be written and read at the same position in both methods.
     */
    protected ArWatchParams(Parcel in) {
        mGoodsDetailJsonStr = in.readString();
    }

    public static final Creator<ArWatchParams> CREATOR = new Creator<ArWatchParams>() {
        @Override
        public ArWatchParams createFromParcel(Parcel in) {
            return new ArWatchParams(in);
        }

        @Override
        public ArWatchParams[] newArray(int size) {
            return new ArWatchParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mGoodsDetailJsonStr);
    }
}
