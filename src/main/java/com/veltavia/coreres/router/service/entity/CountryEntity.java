/*
 * Holds a country code and name as a Parcelable; CREATOR rebuilds an instance through the
 * protected constructor from a parcel filled by writeToParcel.
 */
package com.veltavia.coreres.router.service.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CountryEntity implements Parcelable {
    public String countryCode;
    public String countryName;

    public CountryEntity() {

    }

    /**
     * The field order here must match writeToParcel, code first and then name, because a parcel
     * carries no field names.
     */
    protected CountryEntity(Parcel in) {
        countryCode = in.readString();
        countryName = in.readString();
    }

    public static final Creator<CountryEntity> CREATOR = new Creator<CountryEntity>() {
        @Override
        public CountryEntity createFromParcel(Parcel in) {
            return new CountryEntity(in);
        }

        @Override
        public CountryEntity[] newArray(int size) {
            return new CountryEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed, and readString returns them as null.
        dest.writeString(countryCode);
        dest.writeString(countryName);
    }
}
