/*
 * Implements Parcelable with no fields, so writeToParcel adds nothing to the Parcel and the
 * protected constructor consumes nothing; CREATOR just rebuilds an empty instance.
 */
package com.veltavia.orderservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class VipUpgradeParams implements Parcelable {
    public static final Creator<VipUpgradeParams> CREATOR = new Creator<VipUpgradeParams>() {
        @Override
        public VipUpgradeParams createFromParcel(Parcel in) {
            return new VipUpgradeParams(in);
        }

        @Override
        public VipUpgradeParams[] newArray(int size) {
            return new VipUpgradeParams[size];
        }
    };

    public VipUpgradeParams() {
    }

    protected VipUpgradeParams(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
