/*
 * Carries one JSON string across a Parcel; the protected constructor, reached through CREATOR,
 * reads back the single string that writeToParcel wrote, keeping it unparsed and keeping null as
 * null.
 */
package com.veltavia.orderservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class ReviewsParams implements Parcelable {
    public String mOrderDetailJsonStr;

    public ReviewsParams() {
    }

    protected ReviewsParams(Parcel in) {
        mOrderDetailJsonStr = in.readString();
    }

    public static final Creator<ReviewsParams> CREATOR = new Creator<ReviewsParams>() {
        @Override
        public ReviewsParams createFromParcel(Parcel in) {
            return new ReviewsParams(in);
        }

        @Override
        public ReviewsParams[] newArray(int size) {
            return new ReviewsParams[size];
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
