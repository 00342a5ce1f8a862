/*
 * Holds a name and id pair, and implements Parcelable so it can be passed between Android
 * components.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

public class EvaluateNavigatorEntity implements Parcelable {
    public String nameEn;
    public String id;

    public EvaluateNavigatorEntity() {
    }

    /**
     * Reads nameEn and then id, matching the write order. Swapping either side would put the id
     * into nameEn and the name into id.
     */
    protected EvaluateNavigatorEntity(Parcel in) {
        nameEn = in.readString();
        id = in.readString();
    }

    public static final Creator<EvaluateNavigatorEntity> CREATOR = new Creator<EvaluateNavigatorEntity>() {
        @Override
        public EvaluateNavigatorEntity createFromParcel(Parcel in) {
            return new EvaluateNavigatorEntity(in);
        }

        @Override
        public EvaluateNavigatorEntity[] newArray(int size) {
            return new EvaluateNavigatorEntity[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nameEn);
        dest.writeString(id);
    }
}
