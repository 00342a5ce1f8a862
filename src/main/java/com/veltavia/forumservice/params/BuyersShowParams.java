/*
 * Carries a single id string through a Parcel. writeToParcel writes it, and the protected
 * constructor, called by CREATOR, reads it back. A null id comes back as null.
 */
package com.veltavia.forumservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class BuyersShowParams implements Parcelable {
    public String id;

    public BuyersShowParams() {

    }

    protected BuyersShowParams(Parcel in) {
        id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BuyersShowParams> CREATOR = new Creator<BuyersShowParams>() {
        @Override
        public BuyersShowParams createFromParcel(Parcel in) {
            return new BuyersShowParams(in);
        }

        @Override
        public BuyersShowParams[] newArray(int size) {
            return new BuyersShowParams[size];
        }
    };
}
