/*
 * Holds five string fields and makes them Parcelable. inNum is kept as text, and all five travel
 * in declaration order.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

public class RankingRangEntity implements Parcelable {


    public String chartsId;

    public String chartsTitle;

    public String cateId;

    public String cateTitle;

    /**
     * Kept as a String; nothing here converts it to a number.
     */
    public String inNum;

    public RankingRangEntity() {
    }

    /**
     * Reads the five strings in the order writeToParcel writes them.
     */
    protected RankingRangEntity(Parcel in) {
        chartsId = in.readString();
        chartsTitle = in.readString();
        cateId = in.readString();
        cateTitle = in.readString();
        inNum = in.readString();
    }

    public static final Creator<RankingRangEntity> CREATOR = new Creator<RankingRangEntity>() {
        @Override
        public RankingRangEntity createFromParcel(Parcel in) {
            return new RankingRangEntity(in);
        }

        @Override
        public RankingRangEntity[] newArray(int size) {
            return new RankingRangEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chartsId);
        dest.writeString(chartsTitle);
        dest.writeString(cateId);
        dest.writeString(cateTitle);
        dest.writeString(inNum);
    }
}
