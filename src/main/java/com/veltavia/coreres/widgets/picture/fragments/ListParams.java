/*
 * Parcelable holder for a single int, selectMimeType, written with writeInt and read back with
 * readInt in the same position. CREATOR rebuilds it through the Parcel constructor.
 */
package com.veltavia.coreres.widgets.picture.fragments;

import android.os.Parcel;
import android.os.Parcelable;

public class ListParams implements Parcelable {

    public int selectMimeType;

    public ListParams() {
    }

    public ListParams(int selectMimeType) {
        this.selectMimeType = selectMimeType;
    }

    /**
     * Must read fields in the same order writeToParcel writes them.
     */
    protected ListParams(Parcel in) {
        selectMimeType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(selectMimeType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ListParams> CREATOR = new Creator<ListParams>() {
        @Override
        public ListParams createFromParcel(Parcel in) {
            return new ListParams(in);
        }

        @Override
        public ListParams[] newArray(int size) {
            return new ListParams[size];
        }
    };

}
