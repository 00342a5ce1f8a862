package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a share's content list. Nothing reads its fields, so it carries none and parcels as
 * nothing.
 */
public class ContentEntity implements Parcelable {

    public ContentEntity() {
    }

    protected ContentEntity(Parcel in) {
    }

    public static final Creator<ContentEntity> CREATOR = new Creator<ContentEntity>() {
        @Override
        public ContentEntity createFromParcel(Parcel in) {
            return new ContentEntity(in);
        }

        @Override
        public ContentEntity[] newArray(int size) {
            return new ContentEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
