/*
 * Carries one appointment's shared fields and moves them across Android Parcels. The Parcel
 * constructor reads back exactly the sequence that writeToParcel writes. Subclasses append their
 * own fields after these, so the base order must stay fixed.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

// 预约基础类
open class AppointmentBaseDto() : Parcelable {

    var id: String? = null//主键
    var houseBase: HouseBaseAppointDto? = null//房子（是房子基类不是，避免互相引用）
    var status: String? = null//预约状态，‘P’预约中，“CH”决定时间改约，‘RC’拒约改约，‘RA’拒约取消，‘H’拿房，‘N’放弃拿房，‘CF’认可成交，‘CE’拒绝成交，‘CA’取消，'CF'成交，',XXX','P'。。每个用逗号分隔状态
    var time: String? = null//时间
    var finishTime: String? = null//完成时间
    var cancelTime: String? = null//取消时间
    var propertyUser: PropertyUserDto? = null//业务员
    var ownerUser: OwnerUserDto? = null//房东

    /**
     * Reads must match writeToParcel field for field. A null string or Parcelable written there
     * comes back as null here. Reordering either side shifts every later value, including a
     * subclass's fields.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        houseBase = parcel.readParcelable(HouseBaseAppointDto::class.java.classLoader)
        status = parcel.readString()
        time = parcel.readString()
        finishTime = parcel.readString()
        cancelTime = parcel.readString()
        propertyUser = parcel.readParcelable(PropertyUserDto::class.java.classLoader)
        ownerUser = parcel.readParcelable(OwnerUserDto::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(houseBase, flags)
        parcel.writeString(status)
        parcel.writeString(time)
        parcel.writeString(finishTime)
        parcel.writeString(cancelTime)
        parcel.writeParcelable(propertyUser, flags)
        parcel.writeParcelable(ownerUser, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Creates only base instances, so each subclass declares its own CREATOR to read the fields it
     * appends.
     */
    companion object CREATOR : Parcelable.Creator<AppointmentBaseDto> {
        override fun createFromParcel(parcel: Parcel): AppointmentBaseDto {
            return AppointmentBaseDto(parcel)
        }

        override fun newArray(size: Int): Array<AppointmentBaseDto?> {
            return arrayOfNulls(size)
        }
    }

}
