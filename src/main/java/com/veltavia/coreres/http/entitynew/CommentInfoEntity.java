/*
 * Parcelable record of one product review: id, sku, star value, main picture, text, picture list
 * and video list. The Parcel constructor and writeToParcel must read and write the same fields in
 * the same order. That order differs from the field declaration order, and only the parcel order
 * matters.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommentInfoEntity implements Parcelable {
    public long gmtCreate;
    public String id;
    public String skuId;
    public String commentStar;
    public String mainPic;
    public String commentContent;
    public List<String> commentPics;
    public List<MediaEntity> commentVideo;

    public CommentInfoEntity() {
    }

    protected CommentInfoEntity(Parcel in) {
        id = in.readString();
        mainPic = in.readString();
        // Relies on MediaEntity.CREATOR, so MediaEntity has to stay Parcelable for this list to be
        // rebuilt.
        commentVideo = in.createTypedArrayList(MediaEntity.CREATOR);
        skuId = in.readString();
        commentStar = in.readString();
        commentContent = in.readString();
        // Read as a long to match writeLong below; reading any other type here would shift the
        // read of commentPics that follows.
        gmtCreate = in.readLong();
        commentPics = in.createStringArrayList();
    }

    public static final Creator<CommentInfoEntity> CREATOR = new Creator<CommentInfoEntity>() {
        @Override
        public CommentInfoEntity createFromParcel(Parcel in) {
            return new CommentInfoEntity(in);
        }

        @Override
        public CommentInfoEntity[] newArray(int size) {
            return new CommentInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(mainPic);
        dest.writeTypedList(commentVideo);
        dest.writeString(skuId);
        dest.writeString(commentStar);
        dest.writeString(commentContent);
        dest.writeLong(gmtCreate);
        dest.writeStringList(commentPics);
    }
}
