/*
 * Parcelable holder for a country code and English name, so they can be passed in an Intent or
 * Bundle. writeToParcel, the Parcel constructor and CREATOR work together to rebuild an instance
 * from a Parcel.
 */
package com.veltavia.mainservice.params;

import android.os.Parcel;
import android.os.Parcelable;

//更换国家参数用到的实体
public class ChoiceCountryParams implements Parcelable {

    public String countryCode;//国家码
    public String englishName;//国家英文名

    public ChoiceCountryParams() {
    }

    /**
     * Reads in the same order writeToParcel writes, countryCode then englishName; changing one
     * order without the other swaps the two values.
     */
    protected ChoiceCountryParams(Parcel in) {
        countryCode = in.readString();
        englishName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryCode);
        dest.writeString(englishName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChoiceCountryParams> CREATOR = new Creator<ChoiceCountryParams>() {
        @Override
        public ChoiceCountryParams createFromParcel(Parcel in) {
            return new ChoiceCountryParams(in);
        }

        @Override
        public ChoiceCountryParams[] newArray(int size) {
            return new ChoiceCountryParams[size];
        }
    };
}
