/*
 * Passes one string, lastPageName, through a Parcel to the collection page. It may be null,
 * because writeString and readString carry null through unchanged.
 */
package com.veltavia.mineservice.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @apiNote 收藏跳转参数
 */
public class CollectParams implements Parcelable {
    /**
     * 上一页路由地址
     */
    public String lastPageName;

    public CollectParams() {

    }

    protected CollectParams(Parcel in) {
        lastPageName = in.readString();
    }

    /**
     * The framework hook that rebuilds instances from the Parcel, so it must stay public static
     * final and named CREATOR.
     */
    public static final Creator<CollectParams> CREATOR = new Creator<CollectParams>() {
        @Override
        public CollectParams createFromParcel(Parcel in) {
            return new CollectParams(in);
        }

        @Override
        public CollectParams[] newArray(int size) {
            return new CollectParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lastPageName);
    }
}
