/*
 * Carries the result of creating an order, the created order and a placeOrder flag. It is
 * Parcelable, so it can be passed between Android components: the Parcel constructor and
 * writeToParcel use one shared sequence, and CREATOR rebuilds instances.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 创建订单返回实体
 */
public class ResponseOrderCreateEntity implements Parcelable {
    public CreateOrderEntity order;
    public boolean placeOrder;

    public ResponseOrderCreateEntity() {
    }

    /**
     * Reads order and then placeOrder, the sequence writeToParcel writes. A null order written by
     * writeParcelable comes back as null.
     */
    protected ResponseOrderCreateEntity(Parcel in) {
        order = in.readParcelable(CreateOrderEntity.class.getClassLoader());
        placeOrder = in.readByte() != 0;
    }

    public static final Creator<ResponseOrderCreateEntity> CREATOR = new Creator<ResponseOrderCreateEntity>() {
        @Override
        public ResponseOrderCreateEntity createFromParcel(Parcel in) {
            return new ResponseOrderCreateEntity(in);
        }

        @Override
        public ResponseOrderCreateEntity[] newArray(int size) {
            return new ResponseOrderCreateEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(order, flags);
        // placeOrder is stored as one byte, 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte((byte) (placeOrder ? 1 : 0));
    }
}
