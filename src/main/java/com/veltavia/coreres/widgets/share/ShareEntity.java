/*
 * Data for one share action. It travels between components as a Parcelable and is turned into JSON
 * by ShareDialog.shareApp. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them (description, imageNetUrl, imageLocalPath, url, title, tags, id), so a
 * new field has to be added to both at the same position.
 */
package com.veltavia.coreres.widgets.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.veltavia.coreres.http.entitynew.ContentTagEntity;

import java.util.List;

public class ShareEntity implements Parcelable {
    public String description;
    public String imageNetUrl;
    /**
     * Empty until ShareDialog.shareApp stores the cached download path here.
     */
    public String imageLocalPath;
    /**
     * 跳转的链接
     */
    public String url;
    public String title;
    public List<ContentTagEntity> tags;
    public String id;

    public ShareEntity() {

    }


    protected ShareEntity(Parcel in) {
        description = in.readString();
        imageNetUrl = in.readString();
        imageLocalPath = in.readString();
        url = in.readString();
        title = in.readString();
        // Tags are rebuilt through ContentTagEntity.CREATOR, matching writeTypedList on the write
        // side.
        tags = in.createTypedArrayList(ContentTagEntity.CREATOR);
        id = in.readString();
    }

    public static final Creator<ShareEntity> CREATOR = new Creator<ShareEntity>() {
        @Override
        public ShareEntity createFromParcel(Parcel in) {
            return new ShareEntity(in);
        }

        @Override
        public ShareEntity[] newArray(int size) {
            return new ShareEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(description);
        parcel.writeString(imageNetUrl);
        parcel.writeString(imageLocalPath);
        parcel.writeString(url);
        parcel.writeString(title);
        parcel.writeTypedList(tags);
        parcel.writeString(id);
    }
}
