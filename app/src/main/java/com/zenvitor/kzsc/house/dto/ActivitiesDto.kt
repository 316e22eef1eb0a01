/*
 * A Parcelable with two nullable strings, type and name. The secondary constructor reads them in
 * the order writeToParcel writes them. The companion object named CREATOR is the static field
 * Android uses to rebuild the object. Its newArray returns an array of nulls of the requested
 * size.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * A promotion on a product: its kind and its name.
 */
class ActivitiesDto() : Parcelable {
    var type: String? = null
    var name: String? = null

    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        name = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActivitiesDto> {
        override fun createFromParcel(parcel: Parcel): ActivitiesDto {
            return ActivitiesDto(parcel)
        }

        override fun newArray(size: Int): Array<ActivitiesDto?> {
            return arrayOfNulls(size)
        }
    }
}
