/*
 * Sends the previous page's route name to the browsing history page through a Parcel, as a single
 * string that is written and read in the same one-field layout.
 */
package com.veltavia.mineservice.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @apiNote 浏览历史跳转参数
 */
public class ViewHistoryParams implements Parcelable {
    /**
     * 上一页路由地址
     */
    public String lastPageName;

    public ViewHistoryParams() {

    }

    protected ViewHistoryParams(Parcel in) {
        lastPageName = in.readString();
    }

    public static final Parcelable.Creator<ViewHistoryParams> CREATOR = new Parcelable.Creator<ViewHistoryParams>() {
        @Override
        public ViewHistoryParams createFromParcel(Parcel in) {
            return new ViewHistoryParams(in);
        }

        @Override
        public ViewHistoryParams[] newArray(int size) {
            return new ViewHistoryParams[size];
        }
    };

    /**
     * Returns 0 because the object holds no file descriptors or other special Parcel contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lastPageName);
    }
}
