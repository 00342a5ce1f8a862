/*
 * Pairs one LocalMedia with one ReviewEntity and passes both through a Parcel as nested
 * Parcelables, so each element of ViewReviewsLargeMediaParams' list keeps its review.
 */
package com.veltavia.goodsdetail.redetail.viewlarge.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;
import com.veltavia.coreres.http.entitynew.ReviewEntity;

public class ViewReviewsMediaEntity implements Parcelable {
    public LocalMedia mLocalMedia;
    public ReviewEntity mReviewEntity;

    public ViewReviewsMediaEntity() {
    }

    protected ViewReviewsMediaEntity(Parcel in) {
        // Each read passes that class's own class loader so the nested Parcelable can be found.
        // The order, media then review, must match writeToParcel.
        mLocalMedia = in.readParcelable(LocalMedia.class.getClassLoader());
        mReviewEntity = in.readParcelable(ReviewEntity.class.getClassLoader());
    }

    public static final Creator<ViewReviewsMediaEntity> CREATOR = new Creator<ViewReviewsMediaEntity>() {
        @Override
        public ViewReviewsMediaEntity createFromParcel(Parcel in) {
            return new ViewReviewsMediaEntity(in);
        }

        @Override
        public ViewReviewsMediaEntity[] newArray(int size) {
            return new ViewReviewsMediaEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the object's class name, which readParcelable uses together
        // with the loader; a null field is written and read back as null.
        dest.writeParcelable(mLocalMedia, flags);
        dest.writeParcelable(mReviewEntity, flags);
    }
}
