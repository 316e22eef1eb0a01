/*
 * Holds the id, name, photo and IM user id of a message sender and makes them Parcelable.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

class SystemMessageInfoDto() : Parcelable {
//    Id
    var id: String? = ""
//    名称
    var name: String? = ""
//    头像
    var photo: String? = ""
//    环信id
    var imUserId: String? = ""

    /**
     * Reads the four strings in the exact order that writeToParcel wrote them; null strings stay
     * null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        name = parcel.readString()
        photo = parcel.readString()
        imUserId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(photo)
        parcel.writeString(imUserId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds instances through this CREATOR; newArray returns a null-filled array.
     */
    companion object CREATOR : Parcelable.Creator<SystemMessageInfoDto> {
        override fun createFromParcel(parcel: Parcel): SystemMessageInfoDto {
            return SystemMessageInfoDto(parcel)
        }

        override fun newArray(size: Int): Array<SystemMessageInfoDto?> {
            return arrayOfNulls(size)
        }
    }
}
