/*
 * A Parcelable with no fields: writeToParcel writes nothing and the parcel constructor reads
 * nothing, so every instance rebuilt through CREATOR is empty.
 */
package com.veltavia.coreres.router.service.params;

import android.os.Parcel;
import android.os.Parcelable;

public class DeepLinkParams implements Parcelable {

    public DeepLinkParams() {

    }

    /**
     * Any field written in writeToParcel needs a read here at the same position.
     */
    protected DeepLinkParams(Parcel in) {
    }

    public static final Creator<DeepLinkParams> CREATOR = new Creator<DeepLinkParams>() {
        @Override
        public DeepLinkParams createFromParcel(Parcel in) {
            return new DeepLinkParams(in);
        }

        @Override
        public DeepLinkParams[] newArray(int size) {
            return new DeepLinkParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
