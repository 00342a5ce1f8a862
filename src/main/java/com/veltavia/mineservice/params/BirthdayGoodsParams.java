/*
 * Passes two integers, level and positionLevel, between Android components through a Parcel. Both
 * are written and read as ints, in that order.
 */
package com.veltavia.mineservice.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @apiNote 生日会员权益参数
 */
public class BirthdayGoodsParams implements Parcelable {
    public int level;
    public int positionLevel;

    public BirthdayGoodsParams() {

    }

    /**
     * Reads level before positionLevel, matching writeToParcel. Because both are ints, swapping
     * either side silently exchanges the two values.
     */
    protected BirthdayGoodsParams(Parcel in) {
        level = in.readInt();
        positionLevel = in.readInt();
    }

    public static final Creator<BirthdayGoodsParams> CREATOR = new Creator<BirthdayGoodsParams>() {
        @Override
        public BirthdayGoodsParams createFromParcel(Parcel in) {
            return new BirthdayGoodsParams(in);
        }

        @Override
        public BirthdayGoodsParams[] newArray(int size) {
            return new BirthdayGoodsParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(level);
        dest.writeInt(positionLevel);
    }
}
