/*
 * Carries an order id and an order sequence string across a Parcel, writing orderId first and
 * orderSeq second; the protected constructor reads them back in that same order, and CREATOR calls
 * it when the Parcel is unpacked.
 */
package com.veltavia.orderservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class MyReviewParams implements Parcelable {
    public static final Creator<MyReviewParams> CREATOR = new Creator<MyReviewParams>() {
        @Override
        public MyReviewParams createFromParcel(Parcel in) {
            return new MyReviewParams(in);
        }

        @Override
        public MyReviewParams[] newArray(int size) {
            return new MyReviewParams[size];
        }
    };
    public String orderId;
    public String orderSeq;

    public MyReviewParams() {
    }

    protected MyReviewParams(Parcel in) {
        orderId = in.readString();
        orderSeq = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(orderSeq);
    }
}
