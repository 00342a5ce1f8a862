/*
 * Holds the same three fields as the detail-list params and parcels them the same way.
 * writeToParcel writes id, pageNum and position in that order, and the constructor that CREATOR
 * calls reads them back in that order. Both sides must stay in step.
 */
package com.veltavia.forumservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class BuyerShowDetailVideoParams implements Parcelable {
    public String id;
    public int pageNum;
    public int position;

    public BuyerShowDetailVideoParams() {

    }

    protected BuyerShowDetailVideoParams(Parcel in) {
        // readString gives back null when a null id was written.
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

    public static final Creator<BuyerShowDetailVideoParams> CREATOR = new Creator<BuyerShowDetailVideoParams>() {
        @Override
        public BuyerShowDetailVideoParams createFromParcel(Parcel in) {
            return new BuyerShowDetailVideoParams(in);
        }

        @Override
        public BuyerShowDetailVideoParams[] newArray(int size) {
            return new BuyerShowDetailVideoParams[size];
        }
    };
}
