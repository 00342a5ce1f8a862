/*
 * Parcelable record of one coupon tier. It holds the condition that unlocks the tier and the
 * discount it gives, each as a raw value, a currency value and a display string.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponSuitStepsEntity implements Parcelable {

    /**
     * 折扣值，单位：元
     */
    public String displayDiscountValue;
    /**
     * Kept as a long while useCurrencyCondition is a string, so the two currency values are read
     * and written with different Parcel calls.
     */
    public long useCurrencyDiscountValue;
    public String discountValue;

    public String displayCondition;
    public String useCurrencyCondition;
    /**
     * 满多少使用的条件，单位：元
     */
    public long condition;

    public CouponSuitStepsEntity() {
    }

    /**
     * Order here mirrors writeToParcel: string, long, string, string, string, long. Reading a long
     * where a string was written would misalign every value after it.
     */
    protected CouponSuitStepsEntity(Parcel in) {
        displayDiscountValue = in.readString();
        useCurrencyDiscountValue = in.readLong();
        discountValue = in.readString();
        displayCondition = in.readString();
        useCurrencyCondition = in.readString();
        condition = in.readLong();
    }

    public static final Creator<CouponSuitStepsEntity> CREATOR = new Creator<CouponSuitStepsEntity>() {
        @Override
        public CouponSuitStepsEntity createFromParcel(Parcel in) {
            return new CouponSuitStepsEntity(in);
        }

        @Override
        public CouponSuitStepsEntity[] newArray(int size) {
            return new CouponSuitStepsEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayDiscountValue);
        dest.writeLong(useCurrencyDiscountValue);
        dest.writeString(discountValue);
        dest.writeString(displayCondition);
        dest.writeString(useCurrencyCondition);
        dest.writeLong(condition);
    }
}
