/*
 * Carries a record with appointment, cancellation and deal details between Android components by
 * flattening it into a Parcel and rebuilding it. It also lets a multi-type list adapter from the
 * BaseRecyclerViewAdapterHelper library draw it as either a header row or a body row.
 * writeToParcel and the Parcel constructor must keep the same field order, because a Parcel holds
 * no field names. CREATOR ties the two together for the framework.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

class DealRecordDto  : Parcelable,MultiItemEntity{

    /**
     * Row-type codes that itemType reports to the adapter: 0 for a body row and 1 for a header
     * row.
     */
    val BODY : Int = 0
    val HEAD : Int = 1
    /**
     * Recomputed from isHead on every read, so isHead = true gives 1 (HEAD) and false gives 0
     * (BODY).
     */
    override val itemType: Int
        get() = if(isHead) HEAD else BODY

    /**
     * Only in memory: neither writeToParcel nor the Parcel constructor touches isHead. A copy
     * rebuilt from a parcel therefore starts as false and shows as a body row.
     */
    var isHead : Boolean = false

    var type : Int =0
    var title : String?=null
    var time : String?=null
    var propertyUser: PropertyUserDto ?= null
    var ownerUser: OwnerUserDto ?= null
    var customerName : String?=null
    var customerMobile : String ?= null
    var appointQrcode : String ?= null
    var status : Int = 0
    var isComment : Int = 0 // 是否已评论
    var isLike    : Int = 0 // 是否感兴趣
    var appopintTime : String?=null
    var acceptTime : String?=null
    var requirement : String?=null
    var cancelOperator : Int = 0
    var cancelTime : String?=null
    var cancelReason : String?=null
    var finishTime : String?=null
    var dealTime : String?=null
    var finishDealTime : String?=null
    var commentTime : String?=null
    var dealPrice : String?=null
    var payType : String?=null
    var furniture: String?=null
    var priceRange : String ?= null
    var talkTime : String ?= null
    var roomTime : String? = null

    /**
     * Leaves every field at its default, null for strings and nested users and 0 for Ints, so
     * callers can fill fields one by one.
     */
    constructor()
    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving a
     * field on one side only shifts every later read onto the wrong value or type.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readInt()
        title = parcel.readString()
        time = parcel.readString()
        // The class loader lets the nested PropertyUserDto and OwnerUserDto be rebuilt. A null
        // written by writeParcelable reads back as null.
        propertyUser = parcel.readParcelable(PropertyUserDto::class.java.classLoader)
        ownerUser = parcel.readParcelable(OwnerUserDto::class.java.classLoader)
        customerName = parcel.readString()
        customerMobile = parcel.readString()
        appointQrcode = parcel.readString()
        status = parcel.readInt()
        isComment = parcel.readInt()
        isLike = parcel.readInt()
        appopintTime = parcel.readString()
        acceptTime = parcel.readString()
        requirement = parcel.readString()
        cancelOperator = parcel.readInt()
        cancelTime = parcel.readString()
        cancelReason = parcel.readString()
        finishTime = parcel.readString()
        dealTime = parcel.readString()
        finishDealTime = parcel.readString()
        commentTime = parcel.readString()
        dealPrice = parcel.readString()
        payType = parcel.readString()
        furniture = parcel.readString()
        priceRange = parcel.readString()
        talkTime = parcel.readString()
        roomTime = parcel.readString()
    }

    /**
     * Builds a debug string of the parcelled fields but leaves out isHead. A null string field
     * prints as 'null' inside the quotes.
     */
    override fun toString(): String {
        return "DealRecordDto{" +
                "type=" + type +
                ", shareTitle='" + title + '\'' +
                ", time='" + time + '\'' +
                ", propertyUser=" + propertyUser +
                ", ownerUser=" + ownerUser +
                ", customerName='" + customerName + '\'' +
                ", customerMobile='" + customerMobile + '\'' +
                ", appointQrcode='" + appointQrcode + '\'' +
                ", status=" + status +
                ", isComment=" + isComment +
                ", isLike=" + isLike +
                ", appopintTime='" + appopintTime + '\'' +
                ", acceptTime='" + acceptTime + '\'' +
                ", requirement='" + requirement + '\'' +
                ", cancelOperator=" + cancelOperator +
                ", cancelTime='" + cancelTime + '\'' +
                ", cancelReason='" + cancelReason + '\'' +
                ", finishTime='" + finishTime + '\'' +
                ", dealTime='" + dealTime + '\'' +
                ", finishDealTime='" + finishDealTime + '\'' +
                ", commentTime='" + commentTime + '\'' +
                ", dealPrice='" + dealPrice + '\'' +
                ", payType='" + payType + '\'' +
                ", furniture='" + furniture + '\'' +
                ", priceRange='" + priceRange + '\'' +
                ", talkTime='" + talkTime + '\'' +
                ", roomTime='" + roomTime + '\'' +
                '}'
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. flags is passed on, so the
     * nested user objects are written with the same flags as this record.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(title)
        parcel.writeString(time)
        // writeParcelable stores the nested object's class name before its data, which is why the
        // reader needs a class loader. A null user writes only a null marker.
        parcel.writeParcelable(propertyUser, flags)
        parcel.writeParcelable(ownerUser, flags)
        parcel.writeString(customerName)
        parcel.writeString(customerMobile)
        parcel.writeString(appointQrcode)
        parcel.writeInt(status)
        parcel.writeInt(isComment)
        parcel.writeInt(isLike)
        parcel.writeString(appopintTime)
        parcel.writeString(acceptTime)
        parcel.writeString(requirement)
        parcel.writeInt(cancelOperator)
        parcel.writeString(cancelTime)
        parcel.writeString(cancelReason)
        parcel.writeString(finishTime)
        parcel.writeString(dealTime)
        parcel.writeString(finishDealTime)
        parcel.writeString(commentTime)
        parcel.writeString(dealPrice)
        parcel.writeString(payType)
        parcel.writeString(furniture)
        parcel.writeString(priceRange)
        parcel.writeString(talkTime)
        parcel.writeString(roomTime)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that the Android
     * framework looks up when it rebuilds a DealRecordDto from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DealRecordDto> {
        override fun createFromParcel(parcel: Parcel): DealRecordDto {
            return DealRecordDto(parcel)
        }

        /**
         * Used when a Parcel reads an array of these records. It only allocates empty slots, which
         * the framework then fills.
         */
        override fun newArray(size: Int): Array<DealRecordDto?> {
            return arrayOfNulls(size)
        }
    }


}
