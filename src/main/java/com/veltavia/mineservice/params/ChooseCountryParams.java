/*
 * Carries the country-picker arguments through a Parcel: a flag for whether the shipping-address
 * country is being chosen, the current country code and English name, and a target page string.
 */
package com.veltavia.mineservice.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @apiNote 选择国家参数
 */
public class ChooseCountryParams implements Parcelable {
    /**
     * 是否选择的是邮寄地址的国家
     */
    public boolean isChooseShippingAddressCountry;
    /**
     * 当前选中的国家code
     */
    public String countryCode;
    /**
     * 当前选中的国家英文简称
     */
    public String englishName;
    /**
     * 跳转目标页
     */
    public String targetPage;

    public ChooseCountryParams() {

    }

    protected ChooseCountryParams(Parcel in) {
        // writeToParcel stores the boolean as one byte, 1 for true and 0 for false, and any
        // non-zero byte reads back as true.
        isChooseShippingAddressCountry = in.readByte() != 0;
        countryCode = in.readString();
        englishName = in.readString();
        targetPage = in.readString();
    }

    public static final Creator<ChooseCountryParams> CREATOR = new Creator<ChooseCountryParams>() {
        @Override
        public ChooseCountryParams createFromParcel(Parcel in) {
            return new ChooseCountryParams(in);
        }

        @Override
        public ChooseCountryParams[] newArray(int size) {
            return new ChooseCountryParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order must match the Parcel constructor: the flag byte first, then countryCode,
     * englishName and targetPage.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isChooseShippingAddressCountry ? 1 : 0));
        dest.writeString(countryCode);
        dest.writeString(englishName);
        dest.writeString(targetPage);
    }
}
