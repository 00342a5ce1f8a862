/*
 * Holds keyword strings, a jump type and URL, and ids for a category, product or blog target. It
 * flattens them into an Android Parcel and back in one fixed field order shared by writeToParcel
 * and the Parcel constructor.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseSearchHotWordEntity implements Parcelable {

    /**
     * The "keyword" default applies only to the no-arg constructor; the Parcel constructor
     * replaces it with whatever was written, including null.
     */
    public String jumpType="keyword";
    public String jumpUrl;

    /**
     * Deprecated but still part of the parcel layout in third position, so both directions must
     * keep it.
     */
    @Deprecated
    public String hotSearchWord;
    public String id;
    public String keyword;
    public String words;
    public String categoryId;
    public String categoryName;
    public String spuId;
    public String blogId;
    public boolean productTag;

    public ResponseSearchHotWordEntity() {
    }

    protected ResponseSearchHotWordEntity(Parcel in) {
        jumpType = in.readString();
        jumpUrl = in.readString();
        hotSearchWord = in.readString();
        id = in.readString();
        keyword = in.readString();
        words = in.readString();
        categoryId = in.readString();
        categoryName = in.readString();
        spuId = in.readString();
        blogId = in.readString();
        // One byte with no null state; any nonzero byte reads as true.
        productTag = in.readByte() != 0;
    }

    public static final Creator<ResponseSearchHotWordEntity> CREATOR = new Creator<ResponseSearchHotWordEntity>() {
        @Override
        public ResponseSearchHotWordEntity createFromParcel(Parcel in) {
            return new ResponseSearchHotWordEntity(in);
        }

        @Override
        public ResponseSearchHotWordEntity[] newArray(int size) {
            return new ResponseSearchHotWordEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jumpType);
        dest.writeString(jumpUrl);
        dest.writeString(hotSearchWord);
        dest.writeString(id);
        dest.writeString(keyword);
        dest.writeString(words);
        dest.writeString(categoryId);
        dest.writeString(categoryName);
        dest.writeString(spuId);
        dest.writeString(blogId);
        dest.writeByte((byte) (productTag ? 1 : 0));
    }
}
