/*
 * Holds one delivery time as a display string plus start and end long values, and implements
 * Parcelable so Android can pass it between components.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

public class DeliveryTimeInfoEntity implements Parcelable {
    public String deliveryTime;
    public long deliveryStartTime;
    public long deliveryEndTime;

    public DeliveryTimeInfoEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: the string, then start, then end.
     * Reordering either side would shift every later value.
     */
    protected DeliveryTimeInfoEntity(Parcel in) {
        deliveryTime = in.readString();
        deliveryStartTime = in.readLong();
        deliveryEndTime = in.readLong();
    }

    public static final Creator<DeliveryTimeInfoEntity> CREATOR = new Creator<DeliveryTimeInfoEntity>() {
        @Override
        public DeliveryTimeInfoEntity createFromParcel(Parcel in) {
            return new DeliveryTimeInfoEntity(in);
        }

        @Override
        public DeliveryTimeInfoEntity[] newArray(int size) {
            return new DeliveryTimeInfoEntity[size];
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
        dest.writeString(deliveryTime);
        dest.writeLong(deliveryStartTime);
        dest.writeLong(deliveryEndTime);
    }
}
