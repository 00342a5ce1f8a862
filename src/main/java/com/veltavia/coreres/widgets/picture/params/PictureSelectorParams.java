/*
 * Carries one boolean flag, mIsReview, through an Android Parcel. writeToParcel and the Parcel
 * constructor handle that one field and must stay in the same order if fields are added.
 */
package com.veltavia.coreres.widgets.picture.params;

import android.os.Parcel;
import android.os.Parcelable;

public class PictureSelectorParams implements Parcelable {

    /**
     * Defaults to false, both for the no-argument constructor and for a parcel whose flag byte was
     * written as 0.
     */
    public boolean mIsReview;

    public PictureSelectorParams() {

    }

    protected PictureSelectorParams(Parcel in) {
        // Parcel has no boolean call here, so the flag travels as one byte: 1 for true, 0 for
        // false, matching writeToParcel.
        mIsReview = in.readByte() != 0;
    }

    public static final Creator<PictureSelectorParams> CREATOR = new Creator<PictureSelectorParams>() {
        @Override
        public PictureSelectorParams createFromParcel(Parcel in) {
            return new PictureSelectorParams(in);
        }

        @Override
        public PictureSelectorParams[] newArray(int size) {
            return new PictureSelectorParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mIsReview ? 1 : 0));
    }
}
