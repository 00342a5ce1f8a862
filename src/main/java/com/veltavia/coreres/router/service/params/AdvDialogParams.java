/*
 * Bundles a list of AdvDialogEntity items into one Parcelable and hands the encoding of each
 * element to AdvDialogEntity's own CREATOR and writeToParcel.
 */
package com.veltavia.coreres.router.service.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.veltavia.coreres.http.entitynew.AdvDialogEntity;

import java.util.List;

public class AdvDialogParams implements Parcelable {

    public List<AdvDialogEntity> mAdvDialogEntities;

    public AdvDialogParams() {

    }

    protected AdvDialogParams(Parcel in) {
        // A list written as null comes back as null rather than as an empty list.
        mAdvDialogEntities = in.createTypedArrayList(AdvDialogEntity.CREATOR);
    }

    public static final Creator<AdvDialogParams> CREATOR = new Creator<AdvDialogParams>() {
        @Override
        public AdvDialogParams createFromParcel(Parcel in) {
            return new AdvDialogParams(in);
        }

        @Override
        public AdvDialogParams[] newArray(int size) {
            return new AdvDialogParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the element count and then each entity; createTypedArrayList uses that count to
        // size the rebuilt list.
        dest.writeTypedList(mAdvDialogEntities);
    }
}
