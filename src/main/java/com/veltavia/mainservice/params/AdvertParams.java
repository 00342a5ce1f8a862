/*
 * Parcelable holder for one advert JSON string, so it can be passed in an Intent or Bundle.
 * writeToParcel writes the single string, the Parcel constructor reads it back, and CREATOR builds
 * instances and arrays from a Parcel.
 */
package com.veltavia.mainservice.params;

import android.os.Parcel;
import android.os.Parcelable;

//广告参数
public class AdvertParams implements Parcelable {

    public String advertJsonStr;

    public AdvertParams() {
    }


    protected AdvertParams(Parcel in) {
        advertJsonStr = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(advertJsonStr);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdvertParams> CREATOR = new Creator<AdvertParams>() {
        @Override
        public AdvertParams createFromParcel(Parcel in) {
            return new AdvertParams(in);
        }

        @Override
        public AdvertParams[] newArray(int size) {
            return new AdvertParams[size];
        }
    };
}
