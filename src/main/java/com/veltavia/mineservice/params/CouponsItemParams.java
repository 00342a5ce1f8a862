/*
 * Wraps a single coupon id string so it can be sent through an Android Parcel to the coupon detail
 * page. writeToParcel and the Parcel constructor each handle only that one field.
 */
package com.veltavia.mineservice.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @apiNote：我的优惠卷详情跳转参数
 */
public class CouponsItemParams implements Parcelable {
    /**
     * 优惠卷id
     */
    public String couponId;

    public CouponsItemParams() {

    }

    /**
     * A null couponId written by writeString comes back as null here, and no default is filled in.
     */
    protected CouponsItemParams(Parcel in) {
        couponId = in.readString();
    }

    public static final Parcelable.Creator<CouponsItemParams> CREATOR = new Parcelable.Creator<CouponsItemParams>() {
        @Override
        public CouponsItemParams createFromParcel(Parcel in) {
            return new CouponsItemParams(in);
        }

        @Override
        public CouponsItemParams[] newArray(int size) {
            return new CouponsItemParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponId);
    }
}
