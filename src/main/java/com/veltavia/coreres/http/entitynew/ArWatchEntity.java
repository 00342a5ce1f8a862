/*
 * Parcelable holder for one flag and one picture string. The flag is written as one byte, 1 for
 * true and 0 for false, and any non-zero byte reads back as true; the constructor reads the flag
 * first and the string second, matching writeToParcel, and a null string comes back as null.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

public class ArWatchEntity implements Parcelable {

    public boolean arFlagAndroid;
    public String arPicAndroid;

    public ArWatchEntity() {
    }

    protected ArWatchEntity(Parcel in) {
        arFlagAndroid = in.readByte() != 0;
        arPicAndroid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (arFlagAndroid ? 1 : 0));
        dest.writeString(arPicAndroid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArWatchEntity> CREATOR = new Creator<ArWatchEntity>() {
        @Override
        public ArWatchEntity createFromParcel(Parcel in) {
            return new ArWatchEntity(in);
        }

        @Override
        public ArWatchEntity[] newArray(int size) {
            return new ArWatchEntity[size];
        }
    };
}
