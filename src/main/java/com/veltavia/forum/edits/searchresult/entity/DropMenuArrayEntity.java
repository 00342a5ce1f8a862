/*
 * Holds a name and value pair that can be passed between Android components as a Parcelable.
 * writeToParcel writes name then value, and the Parcel constructor must read them back in that
 * same order. CREATOR is the entry point Android uses to rebuild single instances and arrays.
 */
package com.veltavia.forum.edits.searchresult.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DropMenuArrayEntity implements Parcelable {

    public String name;
    public String value;

    public DropMenuArrayEntity() {
    }

    /**
     * Reads the strings in the order writeToParcel wrote them; reordering either side would swap
     * the two fields.
     */
    protected DropMenuArrayEntity(Parcel in) {
        name = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DropMenuArrayEntity> CREATOR = new Creator<DropMenuArrayEntity>() {
        @Override
        public DropMenuArrayEntity createFromParcel(Parcel in) {
            return new DropMenuArrayEntity(in);
        }

        @Override
        public DropMenuArrayEntity[] newArray(int size) {
            return new DropMenuArrayEntity[size];
        }
    };
}
