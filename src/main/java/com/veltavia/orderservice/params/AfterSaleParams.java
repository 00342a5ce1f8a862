/*
 * Carries one JSON string through an Android Parcel, for example in an Intent extra; writeToParcel
 * writes the single field and the protected constructor, reached through CREATOR, reads it back.
 */
package com.veltavia.orderservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class AfterSaleParams implements Parcelable {
    public String goodsDetailJson;

    public AfterSaleParams() {
    }

    protected AfterSaleParams(Parcel in) {
        // A null string written by writeToParcel is read back as null.
        goodsDetailJson = in.readString();
    }

    public static final Creator<AfterSaleParams> CREATOR = new Creator<AfterSaleParams>() {
        @Override
        public AfterSaleParams createFromParcel(Parcel in) {
            return new AfterSaleParams(in);
        }

        @Override
        public AfterSaleParams[] newArray(int size) {
            return new AfterSaleParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsDetailJson);
    }
}
