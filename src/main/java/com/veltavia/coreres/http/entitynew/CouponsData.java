/*
 * Parcelable record of one coupon held by a user. It holds identity and audit fields, a start and
 * expiry time, a type and use state, and the discount rule, with suitType picking full reduction
 * or percentage. It also holds which products the coupon suits, free-shipping settings, a list of
 * CouponSuitStepsEntity tiers and ready-made display strings. The Parcel constructor and
 * writeToParcel handle every field in one shared order, which differs from the declaration order.
 * A new field has to be added at the same position in both methods.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CouponsData implements Parcelable {

    public String writeUid;
    public int ver;
    public String percentAmount;
    public String code;
    public String couponId;
    /**
     * gmtStart and gmtExpired are longs and travel through the parcel with writeLong and readLong,
     * one right after the other.
     */
    public long gmtStart;
    public boolean del;
    public boolean haveUse;
    public String userId;
    public long gmtExpired;
    public String ownerId;
    public String companyId;
    public String id;
    public String createUid;
    /**
     * 优惠券类型1活动任务场景，2购物车交易场景，3会员生日场景，4付费会员场景，5关怀权益场景，6邮件营销场景
     */
    public int type;
    public String percent;
    /**
     * Long amount, separate from the string displayDeduction.
     */
    public long deduction;
    /**
     * status and checkStatus are booleans, each stored in the parcel as one byte: 1 for true, 0
     * for false.
     */
    public boolean status;
    public boolean checkStatus;
    public String reason;
    /**
     * 满减:0 折扣:1
     */
    public int suitType;
    public String suitAmount;
    public String info;
    /**
     * 可用的商品
     */
    public int suitProduct;
    /**
     * 可用的商品spu
     */
    public List<String> suitSpu;
    /**
     * 是否支持免邮券
     */
    public int freeShipping;
    /**
     * 免邮券类型: 0非本地 1本地
     */
    public int freeShippingType;
    public List<CouponSuitStepsEntity> suitSteps;


    /**
     * 以下是数据类型是String的属性
     */
    /**
     * 可使用的优惠系数 金额
     */
    public String displaySuitAmount;
    /**
     * 优惠价格 (满减金额)
     */
    public String useCouponAmount;
    /**
     * 折扣系数 金额
     */
    public String displayPercentAmount;
    /**
     * 折扣系数 (91%-Off)
     */
    public String displayPercent;
    /**
     * 优惠值
     */
    public String displayDeduction;

    public CouponsData() {
    }

    protected CouponsData(Parcel in) {
        writeUid = in.readString();
        ver = in.readInt();
        code = in.readString();
        // Booleans are rebuilt from a single byte; any nonzero value reads as true.
        haveUse = in.readByte() != 0;
        percentAmount = in.readString();
        del = in.readByte() != 0;
        couponId = in.readString();
        ownerId = in.readString();
        type = in.readInt();
        userId = in.readString();
        gmtStart = in.readLong();
        gmtExpired = in.readLong();
        companyId = in.readString();
        id = in.readString();
        createUid = in.readString();
        percent = in.readString();
        deduction = in.readLong();
        status = in.readByte() != 0;
        checkStatus = in.readByte() != 0;
        suitType = in.readInt();
        suitAmount = in.readString();
        reason = in.readString();
        suitProduct = in.readInt();
        // A null suitSpu list is written and read back as null; an empty list stays empty.
        suitSpu = in.createStringArrayList();
        info = in.readString();
        freeShipping = in.readInt();
        freeShippingType = in.readInt();
        displayDeduction = in.readString();
        displayPercent = in.readString();
        displayPercentAmount = in.readString();
        displaySuitAmount = in.readString();
        useCouponAmount = in.readString();
        // Must stay last, after the display strings, to match writeToParcel. It uses
        // CouponSuitStepsEntity.CREATOR, so each tier is rebuilt through that class's own Parcel
        // constructor.
        suitSteps = in.createTypedArrayList(CouponSuitStepsEntity.CREATOR);
    }

    public static final Creator<CouponsData> CREATOR = new Creator<CouponsData>() {
        @Override
        public CouponsData createFromParcel(Parcel in) {
            return new CouponsData(in);
        }

        @Override
        public CouponsData[] newArray(int size) {
            return new CouponsData[size];
        }
    };

    /**
     * Returns 0 because no field, nested tiers included, writes file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(writeUid);
        dest.writeInt(ver);
        dest.writeString(code);
        dest.writeByte((byte) (haveUse ? 1 : 0));
        dest.writeString(percentAmount);
        dest.writeByte((byte) (del ? 1 : 0));
        dest.writeString(couponId);
        dest.writeString(ownerId);
        dest.writeInt(type);
        dest.writeString(userId);
        dest.writeLong(gmtStart);
        dest.writeLong(gmtExpired);
        dest.writeString(companyId);
        dest.writeString(id);
        dest.writeString(createUid);
        dest.writeString(percent);
        dest.writeLong(deduction);
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeByte((byte) (checkStatus ? 1 : 0));
        dest.writeInt(suitType);
        dest.writeString(suitAmount);
        dest.writeString(reason);
        dest.writeInt(suitProduct);
        dest.writeStringList(suitSpu);
        dest.writeString(info);
        dest.writeInt(freeShipping);
        dest.writeInt(freeShippingType);
        dest.writeString(displayDeduction);
        dest.writeString(displayPercent);
        dest.writeString(displayPercentAmount);
        dest.writeString(displaySuitAmount);
        dest.writeString(useCouponAmount);
        dest.writeTypedList(suitSteps);
    }
}
