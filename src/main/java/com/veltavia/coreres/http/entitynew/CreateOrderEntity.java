/*
 * Parcelable record of an order: audit fields, buyer and address, channel and shop type, status
 * flags, amounts held as strings, a typed list of OrderGoodsItemsEntity items, and currency and
 * display totals. The Parcel constructor and writeToParcel process the same fields in the same
 * order, which differs from the declaration order. Two fields are nullable Long objects, so both
 * methods write a presence byte before the value. Every boolean travels as one byte.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CreateOrderEntity implements Parcelable {

    public boolean deprecated;
    public String salesChannel;
    public String createUid;
    public String writeUid;
    public boolean del;
    public String id;
    /**
     * Boxed Long, so it can be null; writeToParcel writes a presence byte before it, as it does
     * for gmtPurchase.
     */
    public Long ver;
    public Long gmtPurchase;
    public String originOrderId;
    public String buyerEmail;
    public String buyerName;
    /**
     * 单位（分）,包含打折、抵价券等
     */
    public String amt;
    /**
     * 收货地址；json格式
     */
    public String address;
    /**
     * AMAZON：1，EBAY：2，线下：3，
     */
    public String orderChannel;
    /**
     * 线下平台id
     */
    public String marketplaceId;
    /**
     * 1:亚马逊 2:ebay  3:yfn110
     */
    public String shopType;
    /**
     * 是否亚马逊定制订单
     */
    public boolean customized;
    /**
     * 公司ID
     */
    public String ownerId;
    /**
     * 订单状态
     */
    public String orderStatus;

    /**
     * 社区购的用户Id
     */
    public String yfnCustomerId;
    /**
     * 社区购的订单;json格式
     */
    public List<OrderGoodsItemsEntity> yfnOrderItem;
    /**
     * 是否是邮寄
     */
    public boolean post;
    /**
     * 付款方式
     */
    public String paymentMethod;
    /**
     * 订单类型
     */
    public String orderType;
    /**
     * 付款成功状态
     */
    public boolean paySuccess;
    /**
     * 运费单位（分）
     */
    public String shippingFee;

    public String amtCent;
    /**
     * 满多少赠送(是否免邮显示使用)
     */
    public int firstOrder;

    /**
     * 以下为顾客使用的字段
     */
    public String currency;
    public String state;
    public boolean traced;
    /**
     * Plain string, separate from the typed yfnOrderItem list.
     */
    public String orderItems;
    public String companyId;
    public String completionState;
    public boolean download;

    /**
     * 以下是数据类型是String的属性
     */

     /**
     * 使用货币金额小计
     */
    public String useCurrencySubTotal;

    /**
     * 展示的小记
     */
    public String displaySubTotal;

    /**
     * 使用货币金额合计
     */
    public String useCurrencyAmtCent;

    /**
     * 展示的合计
     */
    public String displayAmtCent;


    public CreateOrderEntity() {
    }

    protected CreateOrderEntity(Parcel in) {
        createUid = in.readString();
        shopType = in.readString();
        id = in.readString();
        orderChannel = in.readString();
        amt = in.readString();
        paymentMethod = in.readString();
        salesChannel = in.readString();
        // A zero flag byte means gmtPurchase was null and no long follows; otherwise the next
        // value is the long. Reading the long unconditionally would consume the bytes of
        // originOrderId and misalign everything after it.
        if (in.readByte() == 0) {
            gmtPurchase = null;
        } else {
            gmtPurchase = in.readLong();
        }
        originOrderId = in.readString();
        writeUid = in.readString();
        deprecated = in.readByte() != 0;
        del = in.readByte() != 0;
        companyId = in.readString();
        orderType = in.readString();
        post = in.readByte() != 0;
        paySuccess = in.readByte() != 0;
        address = in.readString();
        marketplaceId = in.readString();
        customized = in.readByte() != 0;
        ownerId = in.readString();
        orderItems = in.readString();
        currency = in.readString();
        state = in.readString();
        traced = in.readByte() != 0;
        orderStatus = in.readString();
        buyerEmail = in.readString();
        buyerName = in.readString();
        // Same presence scheme for ver. For ver = 5 the parcel holds byte 1 then long 5; for null
        // it holds byte 0 alone.
        if (in.readByte() == 0) {
            ver = null;
        } else {
            ver = in.readLong();
        }
        completionState = in.readString();
        shippingFee = in.readString();
        amtCent = in.readString();
        download = in.readByte() != 0;
        yfnCustomerId = in.readString();
        // Rebuilt through OrderGoodsItemsEntity.CREATOR; a null list comes back as null.
        yfnOrderItem = in.createTypedArrayList(OrderGoodsItemsEntity.CREATOR);
        displayAmtCent = in.readString();
        useCurrencyAmtCent = in.readString();
        useCurrencySubTotal = in.readString();
        displaySubTotal = in.readString();
        // firstOrder is the last value read, so a new field must be added at the same position
        // here and in writeToParcel.
        firstOrder = in.readInt();
    }

    public static final Creator<CreateOrderEntity> CREATOR = new Creator<CreateOrderEntity>() {
        @Override
        public CreateOrderEntity createFromParcel(Parcel in) {
            return new CreateOrderEntity(in);
        }

        @Override
        public CreateOrderEntity[] newArray(int size) {
            return new CreateOrderEntity[size];
        }
    };

    /**
     * Zero, as no file descriptors are written, including in the nested item list.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createUid);
        dest.writeString(shopType);
        dest.writeString(id);
        dest.writeString(orderChannel);
        dest.writeString(amt);
        dest.writeString(paymentMethod);
        dest.writeString(salesChannel);
        // Checked before writing because writeLong takes a primitive long, and unboxing a null
        // Long would throw NullPointerException.
        if (gmtPurchase == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(gmtPurchase);
        }
        dest.writeString(originOrderId);
        dest.writeString(writeUid);
        dest.writeByte((byte) (deprecated ? 1 : 0));
        dest.writeByte((byte) (del ? 1 : 0));
        dest.writeString(companyId);
        dest.writeString(orderType);
        dest.writeByte((byte) (post ? 1 : 0));
        dest.writeByte((byte) (paySuccess ? 1 : 0));
        dest.writeString(address);
        dest.writeString(marketplaceId);
        dest.writeByte((byte) (customized ? 1 : 0));
        dest.writeString(ownerId);
        dest.writeString(orderItems);
        dest.writeString(currency);
        dest.writeString(state);
        dest.writeByte((byte) (traced ? 1 : 0));
        dest.writeString(orderStatus);
        dest.writeString(buyerEmail);
        dest.writeString(buyerName);
        // ver follows the same rule as gmtPurchase. Its bytes must sit between buyerName and
        // completionState to match the constructor.
        if (ver == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(ver);
        }
        dest.writeString(completionState);
        dest.writeString(shippingFee);
        dest.writeString(amtCent);
        dest.writeByte((byte) (download ? 1 : 0));
        dest.writeString(yfnCustomerId);
        dest.writeTypedList(yfnOrderItem);
        dest.writeString(displayAmtCent);
        dest.writeString(useCurrencyAmtCent);
        dest.writeString(useCurrencySubTotal);
        dest.writeString(displaySubTotal);
        dest.writeInt(firstOrder);
    }
}
