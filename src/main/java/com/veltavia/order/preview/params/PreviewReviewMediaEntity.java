/*
 * Parcelable description of one media item to preview: the source path, thumbnail path, MIME type,
 * a boolean flag, and the item's width and height. writeToParcel and the protected Parcel
 * constructor handle the fields in the same fixed order, and CREATOR rebuilds instances from that
 * stream.
 */
package com.veltavia.order.preview.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description 预览-vo
 */

public class PreviewReviewMediaEntity implements Parcelable {

    public PreviewReviewMediaEntity() {
    }

    /**
     * 预览资源路径
     */
    public String path;

    /**
     * 预览缩略图 路径
     */
    public String thumb;

    /**
     * 预览文件Mime
     */
    public String mimeType;

    /**
     * Written to the parcel as a single byte, 1 for true and 0 for false.
     */
    public boolean isLocation;

    /**
     * 当前预览Item 宽度
     */
    public int width;

    /**
     * 当前预览Item 高度
     */
    public int height;

    public static final Creator<PreviewReviewMediaEntity> CREATOR = new Creator<PreviewReviewMediaEntity>() {
        public PreviewReviewMediaEntity createFromParcel(Parcel source) {
            return new PreviewReviewMediaEntity(source);
        }

        public PreviewReviewMediaEntity[] newArray(int size) {
            return new PreviewReviewMediaEntity[size];
        }
    };

    /**
     * Reads must match writeToParcel exactly, in the order path, thumb, mimeType, flag byte,
     * width, height. A new field has to go in at the same position in both methods.
     */
    protected PreviewReviewMediaEntity(Parcel in) {
        path = in.readString();
        thumb = in.readString();
        mimeType = in.readString();
        // Any nonzero byte reads back as true.
        isLocation = in.readByte() != 0;
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.thumb);
        dest.writeString(this.mimeType);
        dest.writeByte(this.isLocation ? (byte) 1 : (byte) 0);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }
}
