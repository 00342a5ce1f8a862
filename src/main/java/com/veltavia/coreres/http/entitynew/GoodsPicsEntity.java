/*
 * Holds one goods picture and moves it between Android components as a Parcelable. Only width,
 * height, checked and url travel through the parcel, so id, userId and pic keep their default
 * values in a copy rebuilt by CREATOR.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsPicsEntity implements Parcelable{
    public int id;
    public int userId;
    public String pic;

    public String url;
    public int width;
    public int height;
    public boolean checked;

    public GoodsPicsEntity(){}

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * alone misreads every later value.
     */
    protected GoodsPicsEntity(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        checked = in.readByte() != 0;
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(url);
    }

    public static final Creator<GoodsPicsEntity> CREATOR = new Creator<GoodsPicsEntity>() {
        @Override
        public GoodsPicsEntity createFromParcel(Parcel in) {
            return new GoodsPicsEntity(in);
        }

        @Override
        public GoodsPicsEntity[] newArray(int size) {
            return new GoodsPicsEntity[size];
        }
    };
}
