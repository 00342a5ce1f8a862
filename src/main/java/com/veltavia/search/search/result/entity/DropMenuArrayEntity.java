/*
 * Holds a name and value string pair as a Parcelable so it can pass between Android components.
 * The Parcel constructor reads the two strings in the same order that writeToParcel writes them,
 * and CREATOR passes that constructor to the framework.
 */
package com.veltavia.search.search.result.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DropMenuArrayEntity implements Parcelable {

    public String name;
    public String value;

    /**
     * Leaves both fields null until the caller assigns them.
     */
    public DropMenuArrayEntity() {

    }

    /**
     * Swapping these reads without also swapping the writes in writeToParcel would put the name
     * into value and the value into name.
     */
    protected DropMenuArrayEntity(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.value);

    }
}
