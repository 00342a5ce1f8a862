/*
 * Carries a search keyword string across a Parcel; writeToParcel writes the one field and the
 * protected constructor, reached through CREATOR, reads it back, giving null if null was written.
 */
package com.veltavia.orderservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderSearchParams implements Parcelable {
    public static final Creator<OrderSearchParams> CREATOR = new Creator<OrderSearchParams>() {
        @Override
        public OrderSearchParams createFromParcel(Parcel in) {
            return new OrderSearchParams(in);
        }

        @Override
        public OrderSearchParams[] newArray(int size) {
            return new OrderSearchParams[size];
        }
    };
    public String mSearchKeyword;

    public OrderSearchParams() {
    }

    protected OrderSearchParams(Parcel in) {
        mSearchKeyword = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSearchKeyword);
    }
}
