/*
 * Describes a property-management contact, including company, years of work and chat credentials,
 * and moves it through an Android Parcel as ten strings. Reading and writing walk the fields in
 * the same fixed sequence, and that sequence is the only thing that ties each value to its
 * property.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

class PropertyUserDto() :Parcelable {
    var id:String? = null //物业管理人员id
    var icon:String? = null //物业管理人员头像
    var name:String? = null //物业管理人员名称
    var mobile:String? = null //物业管理人员电话
    var company:String? = null //物业管理人员公司
    var imName:String? = null//物业管理人员聊天id
    var workYears:String? = null//物业管理人员从业年
    var appKey:String? = null
    var imToken:String? = null
    var imUserId:String? = null

    /**
     * The read order must stay identical to writeToParcel. Inserting a new field in one method but
     * not at the same position in the other shifts every later value, for example workYears would
     * pick up appKey's string.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        icon = parcel.readString()
        name = parcel.readString()
        mobile = parcel.readString()
        company = parcel.readString()
        imName = parcel.readString()
        workYears = parcel.readString()
        appKey = parcel.readString()
        imToken = parcel.readString()
        imUserId = parcel.readString()
    }

    /**
     * Every value goes through writeString, which accepts null, so any field may still be unset
     * when this is called.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(icon)
        parcel.writeString(name)
        parcel.writeString(mobile)
        parcel.writeString(company)
        parcel.writeString(imName)
        parcel.writeString(workYears)
        parcel.writeString(appKey)
        parcel.writeString(imToken)
        parcel.writeString(imUserId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PropertyUserDto> {
        override fun createFromParcel(parcel: Parcel): PropertyUserDto {
            return PropertyUserDto(parcel)
        }

        override fun newArray(size: Int): Array<PropertyUserDto?> {
            return arrayOfNulls(size)
        }
    }


}
