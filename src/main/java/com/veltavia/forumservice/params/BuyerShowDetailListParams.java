/*
 * Carries an id, a page number and a position through a Parcel. writeToParcel writes id, pageNum
 * and position in that order. The protected constructor, called by CREATOR, reads them back in the
 * same order. Reordering either side alone would read the int values into the wrong fields.
 */
package com.veltavia.forumservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class BuyerShowDetailListParams implements Parcelable{
    public String id;
    public int pageNum;
    public int position;

    public BuyerShowDetailListParams() {

    }

    protected BuyerShowDetailListParams(Parcel in) {
        // A null id survives the round trip as null.
        id = in.readString();
        pageNum = in.readInt();
        position = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(pageNum);
        dest.writeInt(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BuyerShowDetailListParams> CREATOR = new Creator<BuyerShowDetailListParams>() {
        @Override
        public BuyerShowDetailListParams createFromParcel(Parcel in) {
            return new BuyerShowDetailListParams(in);
        }

        @Override
        public BuyerShowDetailListParams[] newArray(int size) {
            return new BuyerShowDetailListParams[size];
        }
    };
}
