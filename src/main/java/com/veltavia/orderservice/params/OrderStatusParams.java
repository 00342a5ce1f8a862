/*
 * Carries one int, showPosition, across a Parcel; the protected constructor used by CREATOR reads
 * back the int that writeToParcel wrote. A default-constructed instance sends 0, because Java
 * initializes int fields to zero.
 */
package com.veltavia.orderservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderStatusParams implements Parcelable {
    public int showPosition;

    public OrderStatusParams() {
    }

    protected OrderStatusParams(Parcel in) {
        showPosition = in.readInt();
    }

    public static final Creator<OrderStatusParams> CREATOR = new Creator<OrderStatusParams>() {
        @Override
        public OrderStatusParams createFromParcel(Parcel in) {
            return new OrderStatusParams(in);
        }

        @Override
        public OrderStatusParams[] newArray(int size) {
            return new OrderStatusParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(showPosition);
    }
}
