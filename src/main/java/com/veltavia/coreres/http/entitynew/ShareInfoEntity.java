/*
 * Carries the data for sharing a piece of content (image, title, description, link, id, and lists
 * of content entries and tags) and makes it parcelable. The Parcel constructor mirrors
 * writeToParcel field for field, with id last in both, so a new field needs the same position in
 * each method.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 *
 * This interface shareInfo class
 */
public class ShareInfoEntity implements Parcelable {

    /**
     * share image url
     */
    public String image;
    /**
     * share title
     */
    public String title;
    /**
     * content title list
     */
    public List<ContentEntity> content;
    /**
     * description
     */
    public String description;
    /**
     * share url
     */
    public String url;
    /**
     * tags
     */
    public List<ContentTagEntity> tags;
    public String id;

    public ShareInfoEntity() {
    }


    protected ShareInfoEntity(Parcel in) {
        image = in.readString();
        title = in.readString();
        // The two lists are rebuilt through the CREATOR of ContentEntity and of ContentTagEntity,
        // and a null list written by writeTypedList comes back as null.
        content = in.createTypedArrayList(ContentEntity.CREATOR);
        description = in.readString();
        url = in.readString();
        tags = in.createTypedArrayList(ContentTagEntity.CREATOR);
        id = in.readString();

    }

    public static final Creator<ShareInfoEntity> CREATOR = new Creator<ShareInfoEntity>() {
        @Override
        public ShareInfoEntity createFromParcel(Parcel in) {
            return new ShareInfoEntity(in);
        }

        @Override
        public ShareInfoEntity[] newArray(int size) {
            return new ShareInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(title);
        dest.writeTypedList(content);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeTypedList(tags);
        dest.writeString(id);

    }
}
