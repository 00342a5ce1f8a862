/*
 * Carries the arguments for an address-management screen through an Android Parcel as public
 * fields that callers fill before sending and read after the receiver rebuilds the object. The
 * Parcel constructor and writeToParcel must handle the fields in one fixed order, which here is
 * the declaration order, with mPageCode as the only int.
 */
package com.veltavia.mineservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressManagerParams implements Parcelable {
    /**
     * 类型
     * <p>
     * {@link AddressUpdateType}
     */
    public String type;
    /**
     * 来源页面标识
     */
    public int mPageCode;
    /**
     * af来源页面
     */
    public String afEnterFrom;
    /**
     * 地址的国家英文简写
     */
    public String englishName;
    /**
     * 地址的countryCode编码
     */
    public String countryCode;

    /**
     * 缓存的地址信息
     */
    public String cacheAddressInfoJson;
    /**
     * 选中的地址id
     */
    public String addressId;
    /**
     * 订单数据
     */
    public String placeOrderParamsJsonStr;

    public AddressManagerParams() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A Parcel stores no field
     * names, so adding or moving a field here without the same change there shifts every later
     * value into the wrong field.
     */
    protected AddressManagerParams(Parcel in) {
        type = in.readString();
        mPageCode = in.readInt();
        afEnterFrom = in.readString();
        englishName = in.readString();
        countryCode = in.readString();
        cacheAddressInfoJson = in.readString();
        addressId = in.readString();
        placeOrderParamsJsonStr = in.readString();
    }

    /**
     * The Android framework calls this to rebuild instances from a Parcel, so it must stay public
     * static final and named CREATOR.
     */
    public static final Parcelable.Creator<AddressManagerParams> CREATOR = new Parcelable.Creator<AddressManagerParams>() {
        @Override
        public AddressManagerParams createFromParcel(Parcel in) {
            return new AddressManagerParams(in);
        }

        @Override
        public AddressManagerParams[] newArray(int size) {
            return new AddressManagerParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeInt(mPageCode);
        dest.writeString(afEnterFrom);
        dest.writeString(englishName);
        dest.writeString(countryCode);
        dest.writeString(cacheAddressInfoJson);
        dest.writeString(addressId);
        dest.writeString(placeOrderParamsJsonStr);
    }
}
