/*
 * Describes one goods video by its url, cover image, name, size and type, all kept as strings, and
 * moves it between Android components as a Parcelable. GoodsSkusEntity parcels lists of these
 * through CREATOR.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsVideoEntity implements Parcelable{
    public String url;
    public String imageUrl;
    public String name;
    public String size;
    public String type;

    public GoodsVideoEntity(){}

    /**
     * Reads the five strings in the order that writeToParcel writes them. Any mismatch shifts
     * every following field.
     */
    protected GoodsVideoEntity(Parcel in) {
        url = in.readString();
        imageUrl = in.readString();
        name = in.readString();
        size = in.readString();
        type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(imageUrl);
        dest.writeString(name);
        dest.writeString(size);
        dest.writeString(type);
    }

    public static final Creator<GoodsVideoEntity> CREATOR = new Creator<GoodsVideoEntity>() {
        @Override
        public GoodsVideoEntity createFromParcel(Parcel in) {
            return new GoodsVideoEntity(in);
        }

        @Override
        public GoodsVideoEntity[] newArray(int size) {
            return new GoodsVideoEntity[size];
        }
    };
}
