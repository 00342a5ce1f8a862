/*
 * Groups a country, a state or province, and a city selection into one Parcelable, and writes and
 * reads each part as a nested Parcelable in that fixed order.
 */
package com.veltavia.coreres.router.service.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.veltavia.coreres.router.service.entity.CityEntity;
import com.veltavia.coreres.router.service.entity.CountryEntity;
import com.veltavia.coreres.router.service.entity.StateProvinceEntity;

public class CityPickerParams implements Parcelable {

    public CountryEntity mCountryEntity;
    public StateProvinceEntity mStateProvinceEntity;
    public CityEntity mCityEntity;

    public CityPickerParams() {

    }

    /**
     * Each readParcelable gets its entity's class loader so that the nested class name stored in
     * the parcel can be resolved; a part written as null is read back as null.
     */
    protected CityPickerParams(Parcel in) {
        mCountryEntity = in.readParcelable(CountryEntity.class.getClassLoader());
        mStateProvinceEntity = in.readParcelable(StateProvinceEntity.class.getClassLoader());
        mCityEntity = in.readParcelable(CityEntity.class.getClassLoader());
    }

    public static final Creator<CityPickerParams> CREATOR = new Creator<CityPickerParams>() {
        @Override
        public CityPickerParams createFromParcel(Parcel in) {
            return new CityPickerParams(in);
        }

        @Override
        public CityPickerParams[] newArray(int size) {
            return new CityPickerParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must stay country, state, city to match the constructor, and flags pass
        // through to each nested write.
        dest.writeParcelable(mCountryEntity, flags);
        dest.writeParcelable(mStateProvinceEntity, flags);
        dest.writeParcelable(mCityEntity, flags);
    }
}
