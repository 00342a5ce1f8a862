/*
 * Holds the launch arguments for the address add/edit page and moves them through an Android
 * Parcel. A caller sets the public fields, with type taking one of the AddressUpdateType strings,
 * and the receiving side rebuilds the object through CREATOR. The Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.veltavia.mineservice.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @apiNote 地址新增/修改界面跳转参数
 */
public class AddressUpdateParams implements Parcelable {


    /**
     * This nested set of action strings shares the top-level AddressUpdateType's names and values,
     * and adds ADD_ORDER_SHIPPING_ADDRESS_CART, which the top-level interface lacks.
     */
    public interface AddressUpdateType {
        String UPDATE_BILLING_SHIPPING_ADDRESS = "updateBillingShippingAddress";
        String ADD_USER_ADDRESS = "addUserAddress";//新增用户地址
        String UPDATE_USER_ADDRESS = "updateUserAddress";//更新用户地址
        String ADD_ORDER_SHIPPING_ADDRESS = "addOrderShippingAddress";//新增订单地址
        String ADD_ORDER_SHIPPING_ADDRESS_CART = "updateOrderShippingAddressCart";//新增订单地址-cart 修改邮寄地址
        String ADD_ORDER_SHIPPING_ADDRESS_OFFLINE = "addOrderShippingAddressOffline";
        String UPDATE_ORDER_SHIPPING_ADDRESS_OFFLINE = "updateOrderShippingAddressOffline";
        String UPDATE_ORDER_SHIPPING_ADDRESS = "updateOrderShippingAddress"; //更新订单地址-cart 修改邮寄地址
        String CHANGE_ORDER_DETAIL_SHIPPING_ADDRESS = "changeOrderDetailShippingAddress";//更新订单地址-order detail 修改邮寄地址
    }

    /**
     * 类型
     * <p>
     * {@link AddressUpdateType}
     */
    public String type;
    /**
     * Written right after type, so it is the second value in the Parcel layout.
     */
    public String type1;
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

    public AddressUpdateParams() {

    }

    /**
     * Reads in writeToParcel's order, with type1 second and mPageCode read as an int third.
     * Reordering either side alone misaligns every following field.
     */
    protected AddressUpdateParams(Parcel in) {
        type = in.readString();
        type1 = in.readString();
        mPageCode = in.readInt();
        afEnterFrom = in.readString();
        englishName = in.readString();
        countryCode = in.readString();
        cacheAddressInfoJson = in.readString();
        addressId = in.readString();
        placeOrderParamsJsonStr = in.readString();
    }

    public static final Parcelable.Creator<AddressUpdateParams> CREATOR = new Parcelable.Creator<AddressUpdateParams>() {
        @Override
        public AddressUpdateParams createFromParcel(Parcel in) {
            return new AddressUpdateParams(in);
        }

        @Override
        public AddressUpdateParams[] newArray(int size) {
            return new AddressUpdateParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString accepts null and records it, so any unset string field comes back as null rather
     * than an empty string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(type1);
        dest.writeInt(mPageCode);
        dest.writeString(afEnterFrom);
        dest.writeString(englishName);
        dest.writeString(countryCode);
        dest.writeString(cacheAddressInfoJson);
        dest.writeString(addressId);
        dest.writeString(placeOrderParamsJsonStr);
    }
}
