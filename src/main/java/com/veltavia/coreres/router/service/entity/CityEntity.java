/*
 * Carries a city name and postal code as a Parcelable, writing both strings and reading them back
 * in the same order.
 */
package com.veltavia.coreres.router.service.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CityEntity implements Parcelable {

    public String cityName;
    public String postCode;

    public CityEntity() {

    }

    /**
     * Reads cityName before postCode to match writeToParcel; swapping either side would put each
     * value into the other field.
     */
    protected CityEntity(Parcel in) {
        cityName = in.readString();
        postCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityName);
        dest.writeString(postCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CityEntity> CREATOR = new Creator<CityEntity>() {
        @Override
        public CityEntity createFromParcel(Parcel in) {
            return new CityEntity(in);
        }

        @Override
        public CityEntity[] newArray(int size) {
            return new CityEntity[size];
        }
    };
}
