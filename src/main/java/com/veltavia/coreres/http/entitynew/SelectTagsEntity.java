/*
 * Pairs a category name with its list of content tags and makes the pair parcelable. writeToParcel
 * writes the category and then the tag list, and the Parcel constructor reads them back in that
 * same order through CREATOR.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 *
 * This interface selectTags class
 */
public class SelectTagsEntity implements Parcelable {
    /**
     * category
     */
    public String category;
    /**
     * tag
     */
    public List<ContentTagEntity> tag;

    public SelectTagsEntity() {
    }

    protected SelectTagsEntity(Parcel in) {
        category = in.readString();
        // Tags are rebuilt through ContentTagEntity's CREATOR, so that class must also write and
        // read its own fields in matching order.
        tag = in.createTypedArrayList(ContentTagEntity.CREATOR);
    }

    public static final Creator<SelectTagsEntity> CREATOR = new Creator<SelectTagsEntity>() {
        @Override
        public SelectTagsEntity createFromParcel(Parcel in) {
            return new SelectTagsEntity(in);
        }

        @Override
        public SelectTagsEntity[] newArray(int size) {
            return new SelectTagsEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeTypedList(tag);
    }
}
