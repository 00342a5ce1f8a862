/*
 * Holds the arguments for the add-or-edit address page and sends them across a Parcel: page code,
 * country code and name, source page, address id and JSON, and six flags for adding, editing the
 * country, collecting billing, changing shipping, and the opening page. Strings and flag bytes are
 * mixed together in the Parcel, so writeToParcel and the constructor must match field by field.
 */
package com.veltavia.mineservice.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @apiNote 地址新增/修改参数
 */
public class ShippingAddressUpdateParams implements Parcelable {
    /**
     * 来源页面标识
     */
    public int mPageCode;
    /**
     * 地址的国家简写
     */
    public String countryCode;
    /**
     * af来源页面
     */
    public String afEnterFrom;
    /**
     * 地址的国家英文简写
     */
    public String englishName;

    /**
     * 是否新增地址
     */
    public boolean isAddAddress;
    /**
     * 邮寄地址Id
     */
    public String mAddressId;
    /**
     * 地址的数据信息
     */
    public String mAddressJson;
    /**
     * 是否能修改国家
     */
    public boolean mIsCanModifyCountry;
    /**
     * 收集账单地址
     */
    public boolean mIsCollectBillingAddress;
    /**
     * 修改邮寄地址
     */
    public boolean mIsModifyShippingAddress;

    /**
     * 是否从订单详情来
     */
    public boolean isFromOrderDetail = false;
    /**
     * 是否从下单详情来
     */
    public boolean isFromPlaceOrderDetail = false;

    public ShippingAddressUpdateParams() {

    }

    /**
     * Each readString returns null wherever writeString stored null, so mAddressId and
     * mAddressJson arrive null if the sender left them unset.
     */
    protected ShippingAddressUpdateParams(Parcel in) {
        mPageCode = in.readInt();
        countryCode = in.readString();
        afEnterFrom = in.readString();
        englishName = in.readString();
        // In the stream, isAddAddress sits between englishName and mAddressId rather than with the
        // other flags, and both sides must keep it in that position.
        isAddAddress = in.readByte() != 0;
        mAddressId = in.readString();
        mAddressJson = in.readString();
        mIsCanModifyCountry = in.readByte() != 0;
        mIsCollectBillingAddress = in.readByte() != 0;
        mIsModifyShippingAddress = in.readByte() != 0;
        isFromOrderDetail = in.readByte() != 0;
        isFromPlaceOrderDetail = in.readByte() != 0;
    }

    public static final Creator<ShippingAddressUpdateParams> CREATOR = new Creator<ShippingAddressUpdateParams>() {
        @Override
        public ShippingAddressUpdateParams createFromParcel(Parcel in) {
            return new ShippingAddressUpdateParams(in);
        }

        @Override
        public ShippingAddressUpdateParams[] newArray(int size) {
            return new ShippingAddressUpdateParams[size];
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
        dest.writeString(afEnterFrom);
        dest.writeString(englishName);
        dest.writeByte((byte) (isAddAddress ? 1 : 0));
        dest.writeString(mAddressId);
        dest.writeString(mAddressJson);
        // Flags are written as 1 or 0 bytes and read back as true for any non-zero byte.
        dest.writeByte((byte) (mIsCanModifyCountry ? 1 : 0));
        dest.writeByte((byte) (mIsCollectBillingAddress ? 1 : 0));
        dest.writeByte((byte) (mIsModifyShippingAddress ? 1 : 0));
        dest.writeByte((byte) (isFromOrderDetail ? 1 : 0));
        dest.writeByte((byte) (isFromPlaceOrderDetail ? 1 : 0));
    }
}
