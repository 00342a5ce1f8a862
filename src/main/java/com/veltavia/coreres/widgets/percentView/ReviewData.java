/*
 * Holds a rating summary that can be passed between Android components. It carries an average
 * score as a string, a float rating, five per-star percentages as ints and five per-star counts as
 * strings, all defaulting to zero values. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them. CREATOR is what Android uses to rebuild single instances and arrays.
 */
package com.veltavia.coreres.widgets.percentView;

import android.os.Parcel;
import android.os.Parcelable;

public class ReviewData implements Parcelable {

    public String scoreAverage = "0";           // 评分

    public float rating = 0;                    // 等级

    public int percent1 = 0;                    // 星级1-百分比
    public int percent2 = 0;                    // 星级2-百分比
    public int percent3 = 0;                    // 星级3-百分比
    public int percent4 = 0;                    // 星级4-百分比
    public int percent5 = 0;                    // 星级5-百分比

    public String commentStar1 = "0";           // 星级1-数量
    public String commentStar2 = "0";           // 星级2-数量
    public String commentStar3 = "0";           // 星级3-数量
    public String commentStar4 = "0";           // 星级4-数量
    public String commentStar5 = "0";           // 星级5-数量

    public ReviewData() {
    }

    /**
     * Reads must mirror the write order field by field. Swapping two same-typed reads would
     * silently exchange values, and a type mismatch would misread the rest of the parcel.
     */
    protected ReviewData(Parcel in) {
        scoreAverage = in.readString();
        rating = in.readFloat();
        percent1 = in.readInt();
        percent2 = in.readInt();
        percent3 = in.readInt();
        percent4 = in.readInt();
        percent5 = in.readInt();
        commentStar1 = in.readString();
        commentStar2 = in.readString();
        commentStar3 = in.readString();
        commentStar4 = in.readString();
        commentStar5 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence defines the parcel layout, so any added field must be written and read at
        // the same position.
        dest.writeString(scoreAverage);
        dest.writeFloat(rating);
        dest.writeInt(percent1);
        dest.writeInt(percent2);
        dest.writeInt(percent3);
        dest.writeInt(percent4);
        dest.writeInt(percent5);
        dest.writeString(commentStar1);
        dest.writeString(commentStar2);
        dest.writeString(commentStar3);
        dest.writeString(commentStar4);
        dest.writeString(commentStar5);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android unparcels only through a public static field named exactly CREATOR.
     */
    public static final Creator<ReviewData> CREATOR = new Creator<ReviewData>() {
        @Override
        public ReviewData createFromParcel(Parcel in) {
            return new ReviewData(in);
        }

        @Override
        public ReviewData[] newArray(int size) {
            return new ReviewData[size];
        }
    };
}
