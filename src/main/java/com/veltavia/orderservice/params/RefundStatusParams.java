/*
 * Carries an int and three strings across a Parcel: writeToParcel writes mDrawableRes,
 * mStatusInformation, mStatusDescription and mOrderId in that order, and the protected
 * constructor, reached through CREATOR, reads them back in the same order. Keeping the two
 * sequences identical is what lets each value land in its own field.
 */
package com.veltavia.orderservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundStatusParams implements Parcelable {
    public int mDrawableRes;
    public String mStatusInformation;
    public String mStatusDescription;
    public String mOrderId;

    public RefundStatusParams() {
    }

    protected RefundStatusParams(Parcel in) {
        mDrawableRes = in.readInt();
        mStatusInformation = in.readString();
        mStatusDescription = in.readString();
        mOrderId = in.readString();
    }

    public static final Creator<RefundStatusParams> CREATOR = new Creator<RefundStatusParams>() {
        @Override
        public RefundStatusParams createFromParcel(Parcel in) {
            return new RefundStatusParams(in);
        }

        @Override
        public RefundStatusParams[] newArray(int size) {
            return new RefundStatusParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mDrawableRes);
        dest.writeString(mStatusInformation);
        dest.writeString(mStatusDescription);
        dest.writeString(mOrderId);
    }
}
