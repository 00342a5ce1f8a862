/*
 * Describes an instalment option: the amount per instalment in raw, display and currency forms,
 * the number of periods and a list of logos, and makes it parcelable. The Parcel constructor reads
 * the five fields in the same order writeToParcel writes them.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StagesInfoEntity implements Parcelable {
    public String instalmentAmount;
    /**
     * periods is the only int and sits second in both parcel methods, between two strings; moving
     * it on one side only would misread every field after it.
     */
    public int periods;
    public String displayInstalmentAmount;
    public List<String> logos;
    public String useCurrencyInstalmentAmount;

    public StagesInfoEntity() {
    }

    protected StagesInfoEntity(Parcel in) {
        instalmentAmount = in.readString();
        periods = in.readInt();
        displayInstalmentAmount = in.readString();
        logos = in.createStringArrayList();
        useCurrencyInstalmentAmount = in.readString();
    }

    public static final Creator<StagesInfoEntity> CREATOR = new Creator<StagesInfoEntity>() {
        @Override
        public StagesInfoEntity createFromParcel(Parcel in) {
            return new StagesInfoEntity(in);
        }

        @Override
        public StagesInfoEntity[] newArray(int size) {
            return new StagesInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(instalmentAmount);
        dest.writeInt(periods);
        dest.writeString(displayInstalmentAmount);
        dest.writeStringList(logos);
        dest.writeString(useCurrencyInstalmentAmount);
    }
}
