/*
 * Holds one property name with its list of string values, made Parcelable. The list is written
 * before the name, and reading follows the same order.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PropsEntity implements Parcelable {
    public List<String> propValue;

    public String propName;

    public PropsEntity() {
    }

    /**
     * The string list comes first here because writeToParcel writes it first. A null list written
     * there reads back as null.
     */
    protected PropsEntity(Parcel in) {
        propValue = in.createStringArrayList();
        propName = in.readString();
    }

    public static final Creator<PropsEntity> CREATOR = new Creator<PropsEntity>() {
        @Override
        public PropsEntity createFromParcel(Parcel in) {
            return new PropsEntity(in);
        }

        @Override
        public PropsEntity[] newArray(int size) {
            return new PropsEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(propValue);
        dest.writeString(propName);
    }
}
