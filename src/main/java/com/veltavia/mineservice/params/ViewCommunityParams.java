/*
 * Passes one string, lastPageName, through a Parcel to the community page. writeToParcel and the
 * Parcel constructor each handle only that field, and a null value round-trips as null.
 */
package com.veltavia.mineservice.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @apiNote：社区精选跳转参数
 */
public class ViewCommunityParams implements Parcelable {
    /**
     * 上一页路由地址
     */
    public String lastPageName;

    public ViewCommunityParams() {

    }

    protected ViewCommunityParams(Parcel in) {
        lastPageName = in.readString();
    }

    /**
     * Android uses this public static final CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<ViewCommunityParams> CREATOR = new Creator<ViewCommunityParams>() {
        @Override
        public ViewCommunityParams createFromParcel(Parcel in) {
            return new ViewCommunityParams(in);
        }

        @Override
        public ViewCommunityParams[] newArray(int size) {
            return new ViewCommunityParams[size];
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
