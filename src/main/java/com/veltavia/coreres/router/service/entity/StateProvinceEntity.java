/*
 * Wraps a single state or province name as a Parcelable so that CityPickerParams can nest it.
 */
package com.veltavia.coreres.router.service.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StateProvinceEntity implements Parcelable {
    public String stateName;

    public StateProvinceEntity() {

    }

    /**
     * The parcel holds only stateName, so a new field must be added to both this constructor and
     * writeToParcel at the same position.
     */
    protected StateProvinceEntity(Parcel in) {
        stateName = in.readString();
    }

    public static final Creator<StateProvinceEntity> CREATOR = new Creator<StateProvinceEntity>() {
        @Override
        public StateProvinceEntity createFromParcel(Parcel in) {
            return new StateProvinceEntity(in);
        }

        @Override
        public StateProvinceEntity[] newArray(int size) {
            return new StateProvinceEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stateName);
    }
}
