/*
 * Implements Parcelable with no fields: writeToParcel writes nothing and the protected constructor
 * reads nothing, so CREATOR always rebuilds an empty object with no state to restore.
 */
package com.veltavia.orderservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class ReviewsCenterParams implements Parcelable {
    public static final Creator<ReviewsCenterParams> CREATOR = new Creator<ReviewsCenterParams>() {
        @Override
        public ReviewsCenterParams createFromParcel(Parcel in) {
            return new ReviewsCenterParams(in);
        }

        @Override
        public ReviewsCenterParams[] newArray(int size) {
            return new ReviewsCenterParams[size];
        }
    };

    public ReviewsCenterParams() {
    }

    protected ReviewsCenterParams(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
