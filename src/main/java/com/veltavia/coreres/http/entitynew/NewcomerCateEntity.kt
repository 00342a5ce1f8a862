/*
 * Carries one category entry (activity id, name, tab index) and makes it Parcelable, so it can
 * travel inside Bundles and Intents.
 */
package com.veltavia.coreres.http.entitynew

import android.os.Parcel
import android.os.Parcelable

class NewcomerCateEntity() : Parcelable {
    var activityId: String? = null
    var cateName: String? = null
    var tabIndex: Int = 0

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts the values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        activityId = parcel.readString()
        cateName = parcel.readString()
        tabIndex = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activityId)
        parcel.writeString(cateName)
        parcel.writeInt(tabIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds Parcelable instances through a static field named CREATOR, and naming the
     * companion object CREATOR provides that field.
     */
    companion object CREATOR : Parcelable.Creator<NewcomerCateEntity> {
        override fun createFromParcel(parcel: Parcel): NewcomerCateEntity {
            return NewcomerCateEntity(parcel)
        }

        override fun newArray(size: Int): Array<NewcomerCateEntity?> {
            return arrayOfNulls(size)
        }
    }
}
