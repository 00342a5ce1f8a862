/*
 * Parcelable bundle of the media list to preview and the index to start from. The list is
 * parcelled through PreviewReviewMediaEntity.CREATOR, so each item's own write and read code
 * handles it, and the position follows it as an int.
 */
package com.veltavia.order.preview.params;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @description 预览-参数
 */

public class PreviewReviewMediaParams implements Parcelable {
    /**
     * 图片/视频 集合
     */
    public List<PreviewReviewMediaEntity> mPreviewReviewEntities;

    /**
     * 预览索引
     */
    public int position = 0;

    public static final Creator<PreviewReviewMediaParams> CREATOR = new Creator<PreviewReviewMediaParams>() {
        public PreviewReviewMediaParams createFromParcel(Parcel source) {
            return new PreviewReviewMediaParams(source);
        }

        public PreviewReviewMediaParams[] newArray(int size) {
            return new PreviewReviewMediaParams[size];
        }
    };

    public PreviewReviewMediaParams() {
    }

    protected PreviewReviewMediaParams(Parcel in) {
        // The list is read before the position, which mirrors writeToParcel. A null list written
        // by writeTypedList reads back as null.
        mPreviewReviewEntities = in.createTypedArrayList(PreviewReviewMediaEntity.CREATOR);
        this.position = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list must be written before the position, because the Parcel constructor reads them
        // in that order.
        dest.writeTypedList(mPreviewReviewEntities);
        dest.writeInt(this.position);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
