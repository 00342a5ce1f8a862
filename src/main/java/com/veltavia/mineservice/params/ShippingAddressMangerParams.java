/*
 * Holds the arguments that open and set up the address manager page and sends them across a
 * Parcel. It pairs four value fields (page code, country code, English name, address id) with
 * eight boolean flags for choosing or changing shipping and billing addresses and for which page
 * opened it. Each flag travels as one byte after the value fields.
 */
package com.veltavia.mineservice.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @apiNote：数据初始化跳转参数
 */
public class ShippingAddressMangerParams implements Parcelable {
    /**
     * 来源页面标识
     */
    public int mPageCode;
    /**
     * 地址的国家code
     */
    public String countryCode;
    /**
     * 地址的国家英文简写
     */
    public String englishName;
    /**
     * 邮寄地址Id
     */
    public String mAddressId;
    /**
     * 是否选择地址
     */
    public boolean isChooseAddress;
    /**
     * 是否能修改国家
     */
    public boolean mIsCanModifyCountry;
    /**
     * 选择邮寄地址
     */
    public boolean isChooseShippingAddress;
    /**
     * 选择账单地址
     */
    public boolean isChooseBillingAddress;
    /**
     * 是否修改订单的发货地址
     */
    public boolean isModifyOrderShippingAddress;
    /**
     * 是否修改订单的账单地址
     */
    public boolean isModifyOrderBillingAddress;

    /**
     * 是否从订单详情来
     */
    public boolean isFromOrderDetail = false;
    /**
     * 是否从下单详情来
     */
    public boolean isFromPlaceOrderDetail = false;

    public ShippingAddressMangerParams() {

    }

    /**
     * Reads the int, then the three strings, then the eight flags in the exact order writeToParcel
     * writes them. A flag added on one side only makes every later byte land in the wrong field;
     * for example, a new flag written just before isFromOrderDetail but not read here would be
     * read as isFromOrderDetail.
     */
    protected ShippingAddressMangerParams(Parcel in) {
        mPageCode = in.readInt();
        countryCode = in.readString();
        englishName = in.readString();
        mAddressId = in.readString();
        isChooseAddress = in.readByte() != 0;
        mIsCanModifyCountry = in.readByte() != 0;
        isChooseShippingAddress = in.readByte() != 0;
        isChooseBillingAddress = in.readByte() != 0;
        isModifyOrderShippingAddress = in.readByte() != 0;
        isModifyOrderBillingAddress = in.readByte() != 0;
        // These two fields default to false, but for an instance built from a Parcel the value
        // read here always replaces that default.
        isFromOrderDetail = in.readByte() != 0;
        isFromPlaceOrderDetail = in.readByte() != 0;
    }

    public static final Creator<ShippingAddressMangerParams> CREATOR = new Creator<ShippingAddressMangerParams>() {
        @Override
        public ShippingAddressMangerParams createFromParcel(Parcel in) {
            return new ShippingAddressMangerParams(in);
        }

        @Override
        public ShippingAddressMangerParams[] newArray(int size) {
            return new ShippingAddressMangerParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mPageCode);
        dest.writeString(countryCode);
        dest.writeString(englishName);
        dest.writeString(mAddressId);
        // Each flag is written as 1 or 0, and the constructor treats any non-zero byte as true.
        dest.writeByte((byte) (isChooseAddress ? 1 : 0));
        dest.writeByte((byte) (mIsCanModifyCountry ? 1 : 0));
        dest.writeByte((byte) (isChooseShippingAddress ? 1 : 0));
        dest.writeByte((byte) (isChooseBillingAddress ? 1 : 0));
        dest.writeByte((byte) (isModifyOrderShippingAddress ? 1 : 0));
        dest.writeByte((byte) (isModifyOrderBillingAddress ? 1 : 0));
        dest.writeByte((byte) (isFromOrderDetail ? 1 : 0));
        dest.writeByte((byte) (isFromPlaceOrderDetail ? 1 : 0));
    }
}
