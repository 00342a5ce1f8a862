/*
 * Moves one htmlUrl string through an Android Parcel, rebuilt by CREATOR through the protected
 * constructor.
 */
package com.veltavia.goodsdetailservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomizedParams implements Parcelable {
    public String htmlUrl;

    public CustomizedParams() {
    }

    /**
     * Must stay in step with writeToParcel, reading each field in the order it is written there. A
     * null htmlUrl survives the round trip as null.
     */
    protected CustomizedParams(Parcel in) {
        htmlUrl = in.readString();
    }

    public static final Creator<CustomizedParams> CREATOR = new Creator<CustomizedParams>() {
        @Override
        public CustomizedParams createFromParcel(Parcel in) {
            return new CustomizedParams(in);
        }

        @Override
        public CustomizedParams[] newArray(int size) {
            return new CustomizedParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(htmlUrl);
    }
}
