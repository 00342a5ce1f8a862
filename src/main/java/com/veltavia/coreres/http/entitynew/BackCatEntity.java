/*
 * Parcelable holder for three strings that writeToParcel writes as path, pullPathEn, then id, and
 * the Parcel constructor reads in that same order. Swapping the order on only one side would put
 * values into the wrong fields without any error, and a null string comes back as null.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

public class BackCatEntity implements Parcelable {

    public String path;
    public String pullPathEn;
    public String id;

    public BackCatEntity() {
    }

    protected BackCatEntity(Parcel in) {
        path = in.readString();
        pullPathEn = in.readString();
        id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(pullPathEn);
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BackCatEntity> CREATOR = new Creator<BackCatEntity>() {
        @Override
        public BackCatEntity createFromParcel(Parcel in) {
            return new BackCatEntity(in);
        }

        @Override
        public BackCatEntity[] newArray(int size) {
            return new BackCatEntity[size];
        }
    };
}
