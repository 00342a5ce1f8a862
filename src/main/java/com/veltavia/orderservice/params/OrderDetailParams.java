/*
 * Carries an id, an order number and a previous page name across a Parcel. Values are written as
 * id, orderNumber, lastPageName, which is not the field declaration order; the protected
 * constructor reads in the write order, and that pairing between the two methods is what must stay
 * in sync.
 */
package com.veltavia.orderservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailParams implements Parcelable {
    public static final Creator<OrderDetailParams> CREATOR = new Creator<OrderDetailParams>() {
        @Override
        public OrderDetailParams createFromParcel(Parcel in) {
            return new OrderDetailParams(in);
        }

        @Override
        public OrderDetailParams[] newArray(int size) {
            return new OrderDetailParams[size];
        }
    };
    public String lastPageName;
    public String id;
    public String orderNumber;

    public OrderDetailParams() {
    }

    protected OrderDetailParams(Parcel in) {
        id = in.readString();
        orderNumber = in.readString();
        lastPageName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(orderNumber);
        dest.writeString(lastPageName);
    }
}
