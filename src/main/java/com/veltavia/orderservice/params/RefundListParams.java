/*
 * Carries one JSON string across a Parcel; writeToParcel writes it and the protected constructor,
 * reached through CREATOR, reads it back, so the string crosses unparsed and a null value stays
 * null.
 */
package com.veltavia.orderservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundListParams implements Parcelable {
    public String mOrderDetailJsonStr;

    public RefundListParams() {
    }

    protected RefundListParams(Parcel in) {
        mOrderDetailJsonStr = in.readString();
    }

    public static final Creator<RefundListParams> CREATOR = new Creator<RefundListParams>() {
        @Override
        public RefundListParams createFromParcel(Parcel in) {
            return new RefundListParams(in);
        }

        @Override
        public RefundListParams[] newArray(int size) {
            return new RefundListParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mOrderDetailJsonStr);
    }
}
