/*
 * Carries one spuId string through an Android Parcel, rebuilt by CREATOR through the protected
 * constructor.
 */
package com.veltavia.goodsdetailservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsReviewParams implements Parcelable {
    public String spuId;

    public GoodsReviewParams() {
    }

    /**
     * Reads the single string writeToParcel writes; a null spuId comes back as null, and a field
     * added later must be read and written at the same position.
     */
    protected GoodsReviewParams(Parcel in) {
        spuId = in.readString();
    }

    public static final Creator<GoodsReviewParams> CREATOR = new Creator<GoodsReviewParams>() {
        @Override
        public GoodsReviewParams createFromParcel(Parcel in) {
            return new GoodsReviewParams(in);
        }

        @Override
        public GoodsReviewParams[] newArray(int size) {
            return new GoodsReviewParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(spuId);
    }
}
