/*
 * Parcelable record of a content tag with five string fields: category, id, name, tag id and tag
 * name.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentTagEntity implements Parcelable {


    public String category;
    public String id;
    public String name;
    public String tagId;
    public String tagName;

    public ContentTagEntity() {
    }

    /**
     * Reads the strings in the exact order writeToParcel writes them. Parcel data is positional,
     * so swapping two lines would silently swap values, for example putting the id into category.
     */
    protected ContentTagEntity(Parcel in) {
        category = in.readString();
        id = in.readString();
        name = in.readString();
        tagId = in.readString();
        tagName = in.readString();
    }

    public static final Creator<ContentTagEntity> CREATOR = new Creator<ContentTagEntity>() {
        @Override
        public ContentTagEntity createFromParcel(Parcel in) {
            return new ContentTagEntity(in);
        }

        @Override
        public ContentTagEntity[] newArray(int size) {
            return new ContentTagEntity[size];
        }
    };

    /**
     * Zero: no file descriptors or other special objects are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(tagId);
        dest.writeString(tagName);
    }
}
