/*
 * One product specification as a name, a value and a colour value, made parcelable so that lists
 * of it can sit inside ReviewEntity. The three strings are written and read in the same order.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * This interface goodsSpec class
 */
public class SpecEntity implements Parcelable {

    /**
     * specName
     */
    public String specName;
    /**
     * specVal
     */
    public String specVal;
    /**
     * colorVal is the third string in both parcel methods, so a new field must be added at the
     * same position in each.
     */
    public String colorVal;

    public SpecEntity() {
    }

    protected SpecEntity(Parcel in) {
        specName = in.readString();
        specVal = in.readString();
        colorVal = in.readString();
    }

    public static final Creator<SpecEntity> CREATOR = new Creator<SpecEntity>() {
        @Override
        public SpecEntity createFromParcel(Parcel in) {
            return new SpecEntity(in);
        }

        @Override
        public SpecEntity[] newArray(int size) {
            return new SpecEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(specName);
        dest.writeString(specVal);
        dest.writeString(colorVal);
    }
}
