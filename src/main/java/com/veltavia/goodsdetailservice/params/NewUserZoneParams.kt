/*
 * Carries an optional activity id to the new-user-zone page as a Parcelable. writeToParcel writes
 * that one string and the parcel constructor reads it back, so any new field must be written and
 * read in the same order.
 */
package com.veltavia.goodsdetailservice.params

import android.os.Parcel
import android.os.Parcelable

class NewUserZoneParams(): Parcelable {

    var activityId: String? = null

    constructor(parcel: Parcel) : this() {
        activityId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activityId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static CREATOR to rebuild instances from a parcel; naming the companion
     * object CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<NewUserZoneParams> {
        override fun createFromParcel(parcel: Parcel): NewUserZoneParams {
            return NewUserZoneParams(parcel)
        }

        override fun newArray(size: Int): Array<NewUserZoneParams?> {
            return arrayOfNulls(size)
        }
    }

}
