/*
 * Carries a user's id, icon, name, mobile number and four chat-related strings, and moves them
 * through an Android Parcel as eight strings in a fixed order. The Parcel constructor and
 * writeToParcel pair up field by field, so adding or reordering a property means changing both at
 * the same position.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

class OwnerUserDto() :Parcelable {

    var id:String?=null //房源发布者id
    var icon:String?=null //房源发布者头像
    var name:String?=null //房源发布者姓名
    var mobile:String?=null //房源发布者电话

    var imName:String?=null //房源发布者聊天id
    var appKey:String?=null
    var imToken:String?=null
    var imUserId:String?=null

    /**
     * The strings are read in the same order writeToParcel wrote them. If the orders differ,
     * values silently shift into the wrong fields, for example mobile would land in name.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        icon = parcel.readString()
        name = parcel.readString()
        mobile = parcel.readString()
        imName = parcel.readString()
        appKey = parcel.readString()
        imToken = parcel.readString()
        imUserId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(icon)
        parcel.writeString(name)
        parcel.writeString(mobile)
        parcel.writeString(imName)
        parcel.writeString(appKey)
        parcel.writeString(imToken)
        parcel.writeString(imUserId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Kotlin exposes this companion as the static CREATOR field that Android uses to rebuild
     * OwnerUserDto instances.
     */
    companion object CREATOR : Parcelable.Creator<OwnerUserDto> {
        override fun createFromParcel(parcel: Parcel): OwnerUserDto {
            return OwnerUserDto(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the platform to fill.
         */
        override fun newArray(size: Int): Array<OwnerUserDto?> {
            return arrayOfNulls(size)
        }
    }


}
