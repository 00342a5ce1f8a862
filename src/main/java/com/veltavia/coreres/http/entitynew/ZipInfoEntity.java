/*
 * Carries minimum, maximum and instalment amounts and a period count, each amount also having a
 * display string, and passes them between Android components as a Parcelable. All seven fields are
 * strings, so writeToParcel and the Parcel constructor use only writeString and readString in one
 * shared order. Swapping lines on either side silently exchanges values rather than failing.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

public class ZipInfoEntity implements Parcelable {

    public String minAmount;
    public String maxAmount;
    public String instalmentAmount;
    public String periods;
    public String displayMinAmount;
    public String displayMaxAmount;
    public String displayInstalmentAmount;

    public ZipInfoEntity() {
    }

    /**
     * Reads in the order writeToParcel wrote. Null strings come back as null.
     */
    protected ZipInfoEntity(Parcel in) {
        minAmount = in.readString();
        maxAmount = in.readString();
        instalmentAmount = in.readString();
        periods = in.readString();
        displayMinAmount = in.readString();
        displayMaxAmount = in.readString();
        displayInstalmentAmount = in.readString();
    }

    public static final Creator<ZipInfoEntity> CREATOR = new Creator<ZipInfoEntity>() {
        @Override
        public ZipInfoEntity createFromParcel(Parcel in) {
            return new ZipInfoEntity(in);
        }

        @Override
        public ZipInfoEntity[] newArray(int size) {
            return new ZipInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(minAmount);
        dest.writeString(maxAmount);
        dest.writeString(instalmentAmount);
        dest.writeString(periods);
        dest.writeString(displayMinAmount);
        dest.writeString(displayMaxAmount);
        dest.writeString(displayInstalmentAmount);
    }
}
