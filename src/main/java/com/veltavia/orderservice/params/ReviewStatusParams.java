/*
 * Carries a success flag, two strings and two ints across a Parcel; writeToParcel writes them in
 * declaration order and the protected constructor, reached through CREATOR, reads them back in
 * that same order.
 */
package com.veltavia.orderservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class ReviewStatusParams implements Parcelable {
    public boolean isSuccess;
    public String orderId;
    public String orderSeq;
    public int maxRating;
    public int rewardsProgress;

    public ReviewStatusParams() {
    }

    protected ReviewStatusParams(Parcel in) {
        // The flag is sent as a byte of 1 or 0; reading treats any nonzero byte as true.
        isSuccess = in.readByte() != 0;
        orderId = in.readString();
        orderSeq = in.readString();
        maxRating = in.readInt();
        rewardsProgress = in.readInt();
    }

    public static final Creator<ReviewStatusParams> CREATOR = new Creator<ReviewStatusParams>() {
        @Override
        public ReviewStatusParams createFromParcel(Parcel in) {
            return new ReviewStatusParams(in);
        }

        @Override
        public ReviewStatusParams[] newArray(int size) {
            return new ReviewStatusParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isSuccess ? 1 : 0));
        dest.writeString(orderId);
        dest.writeString(orderSeq);
        dest.writeInt(maxRating);
        dest.writeInt(rewardsProgress);
    }
}
