/*
 * Carries two strings, mCacheSharePath and mGoodsDetailJsonStr, through an Android Parcel; the
 * Parcel constructor reads them in the order writeToParcel writes them.
 */
package com.veltavia.goodsdetailservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class ArShareParams implements Parcelable {

    public String mCacheSharePath;
    public String mGoodsDetailJsonStr;

    public ArShareParams() {
    }

    /**
     * The Parcel stores values without names, so swapping only the reads or only the writes would
     * swap the two strings. Either may be null, since readString and writeString handle null.
     */
    protected ArShareParams(Parcel in) {
        mCacheSharePath = in.readString();
        mGoodsDetailJsonStr = in.readString();
    }

    public static final Creator<ArShareParams> CREATOR = new Creator<ArShareParams>() {
        @Override
        public ArShareParams createFromParcel(Parcel in) {
            return new ArShareParams(in);
        }

        @Override
        public ArShareParams[] newArray(int size) {
            return new ArShareParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCacheSharePath);
        dest.writeString(mGoodsDetailJsonStr);
    }
}
