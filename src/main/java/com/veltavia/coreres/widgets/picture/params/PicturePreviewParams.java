/*
 * Wraps one LocalMedia so it can travel in an Android Parcel. PicturePreviewActivity builds one
 * per pager page and passes it to the image or video preview fragment. writeToParcel and the
 * Parcel constructor must stay in step, writing and reading the single media field in the same
 * order.
 */
package com.veltavia.coreres.widgets.picture.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

public class PicturePreviewParams implements Parcelable {

    public LocalMedia mLocalMedia;

    public PicturePreviewParams() {

    }

    public PicturePreviewParams(LocalMedia localMedia) {
        mLocalMedia = localMedia;
    }
    protected PicturePreviewParams(Parcel in) {
        // Reads with LocalMedia's class loader so the nested Parcelable can be rebuilt. A null
        // field is written as null and read back as null.
        mLocalMedia = in.readParcelable(LocalMedia.class.getClassLoader());
    }

    public static final Creator<PicturePreviewParams> CREATOR = new Creator<PicturePreviewParams>() {
        @Override
        public PicturePreviewParams createFromParcel(Parcel in) {
            return new PicturePreviewParams(in);
        }

        @Override
        public PicturePreviewParams[] newArray(int size) {
            return new PicturePreviewParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mLocalMedia, flags);
    }
}
