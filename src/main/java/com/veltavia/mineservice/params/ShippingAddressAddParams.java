/*
 * Carries the arguments for adding an address through a Parcel: the country code, the English
 * name, the source page, and the order data as a JSON string.
 */
package com.veltavia.mineservice.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @apiNote 地址新增参数
 */
public class ShippingAddressAddParams implements Parcelable {
    /**
     * af来源页面
     */
    public String afEnterFrom;
    /**
     * 地址的国家简写
     */
    public String countryCode;
    /**
     * 地址的国家英文简写
     */
    public String englishName;
    /**
     * 订单数据
     */
    public String placeOrderParamsJsonStr;

    public ShippingAddressAddParams() {

    }

    /**
     * The Parcel order is countryCode, englishName, afEnterFrom, placeOrderParamsJsonStr, which
     * differs from the order the fields are declared in. This constructor and writeToParcel must
     * keep the same sequence, because all four are strings and a mismatch would swap values
     * without any error.
     */
    protected ShippingAddressAddParams(Parcel in) {
        countryCode = in.readString();
        englishName = in.readString();
        afEnterFrom = in.readString();
        placeOrderParamsJsonStr = in.readString();
    }

    public static final Parcelable.Creator<ShippingAddressAddParams> CREATOR = new Parcelable.Creator<ShippingAddressAddParams>() {
        @Override
        public ShippingAddressAddParams createFromParcel(Parcel in) {
            return new ShippingAddressAddParams(in);
        }

        @Override
        public ShippingAddressAddParams[] newArray(int size) {
            return new ShippingAddressAddParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryCode);
        dest.writeString(englishName);
        dest.writeString(afEnterFrom);
        dest.writeString(placeOrderParamsJsonStr);
    }
}
