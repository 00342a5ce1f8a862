/*
 * Carries one nullable string, mTabTypeEnums, between Android components as a Parcelable; the
 * secondary constructor rebuilds it from a Parcel in the same order writeToParcel wrote it.
 */
package com.veltavia.orderservice.params

import android.os.Parcel
import android.os.Parcelable

class OrderListParams() : Parcelable {

    var mTabTypeEnums: String? = null

    constructor(parcel: Parcel) : this() {
        mTabTypeEnums = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mTabTypeEnums)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<OrderListParams> {

        override fun createFromParcel(parcel: Parcel): OrderListParams {
            return OrderListParams(parcel)
        }

        override fun newArray(size: Int): Array<OrderListParams?> {
            return arrayOfNulls(size)
        }

    }

}
