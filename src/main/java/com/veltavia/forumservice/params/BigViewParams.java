/*
 * Carries a position and a list of strings through an Android Parcel. writeToParcel writes
 * position and then strings. The Parcel constructor, reached through CREATOR, reads them back in
 * that same order, so a change on one side needs the same change on the other.
 */
package com.veltavia.forumservice.params;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BigViewParams implements Parcelable{
    public int position;
    public List<String> strings;

    public BigViewParams() {

    }

    protected BigViewParams(Parcel in) {
        position = in.readInt();
        // A null list written by writeStringList comes back as null here, not as an empty list.
        strings = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeStringList(strings);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BigViewParams> CREATOR = new Creator<BigViewParams>() {
        @Override
        public BigViewParams createFromParcel(Parcel in) {
            return new BigViewParams(in);
        }

        @Override
        public BigViewParams[] newArray(int size) {
            return new BigViewParams[size];
        }
    };
}
