/*
 * Describes one media item with its image and video urls, width, height, size and type, and moves
 * it between Android components as a Parcelable.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaEntity implements Parcelable {

    public int height;
    public String imageUrl;
    public String videoUrl;
    public int size;
    public String type;
    public int width;
    public String url;

    public MediaEntity(){}

    /**
     * Reads ints and strings interleaved, in the write order height, imageUrl, videoUrl, size,
     * type, width, url. Swapping an int read with a string read corrupts every value after it.
     */
    protected MediaEntity(Parcel in) {
        height = in.readInt();
        imageUrl = in.readString();
        videoUrl = in.readString();
        size = in.readInt();
        type = in.readString();
        width = in.readInt();
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(height);
        dest.writeString(imageUrl);
        dest.writeString(videoUrl);
        dest.writeInt(size);
        dest.writeString(type);
        dest.writeInt(width);
        dest.writeString(url);
    }

    public static final Creator<MediaEntity> CREATOR = new Creator<MediaEntity>() {
        @Override
        public MediaEntity createFromParcel(Parcel in) {
            return new MediaEntity(in);
        }

        @Override
        public MediaEntity[] newArray(int size) {
            return new MediaEntity[size];
        }
    };
}
