/*
 * Holds a house listing summary with viewing and deal flags, title, keywords, pictures, size,
 * price and address, and carries it through a Parcel. The nullable Int flags go through writeValue
 * and readValue, so an unset flag stays null after the trip. Strings, lists and the single picture
 * use their typed Parcel calls. Reader and writer must keep one order.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * The empty primary constructor leaves every field null, and the Parcel constructor delegates to
 * it before reading.
 */
class HouseBaseAppointDto() : Parcelable{

    var id: String? = null
    var isOpen: Int? = null //是否开放带看
    var transferType: Int? = null  //交易类型
    var title: String? = null
    var keywords: List<String>? = null
    var pictures: List<ImageDto>? = null
    var picture: ImageDto? = null
    var pattern: String? = null
    var floorSpace: String? = null
    var orientation: String? = null
    var price: String? = null
    var unitPrice: String? = null
    var isDeal: Int? = null //是否成交
    var dealDate: String? = null //成交日期
    var address: String? = null
    var onlineDate: String? = null
    var communtiyName: String? = null
    var propertyType: Int? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        // readValue returns a boxed Integer or null, and as? Int turns anything else into null.
        // For example, isOpen = 1 comes back as 1 and isOpen = null comes back as null.
        isOpen = parcel.readValue(Int::class.java.classLoader) as? Int
        transferType = parcel.readValue(Int::class.java.classLoader) as? Int
        title = parcel.readString()
        keywords = parcel.createStringArrayList()
        // ImageDto.CREATOR rebuilds each picture, and a null list written by writeTypedList reads
        // back as null.
        pictures = parcel.createTypedArrayList(ImageDto.CREATOR)
        // The single ImageDto is read after the pictures list because writeToParcel writes it in
        // that order.
        picture = parcel.readParcelable(ImageDto::class.java.classLoader)
        pattern = parcel.readString()
        floorSpace = parcel.readString()
        orientation = parcel.readString()
        price = parcel.readString()
        unitPrice = parcel.readString()
        isDeal = parcel.readValue(Int::class.java.classLoader) as? Int
        dealDate = parcel.readString()
        address = parcel.readString()
        onlineDate = parcel.readString()
        communtiyName = parcel.readString()
        propertyType = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // writeValue tags each value with its type, which lets a null Int be written where
        // writeInt could not take one.
        parcel.writeValue(isOpen)
        parcel.writeValue(transferType)
        parcel.writeString(title)
        parcel.writeStringList(keywords)
        parcel.writeTypedList(pictures)
        parcel.writeParcelable(picture, flags)
        parcel.writeString(pattern)
        parcel.writeString(floorSpace)
        parcel.writeString(orientation)
        parcel.writeString(price)
        parcel.writeString(unitPrice)
        parcel.writeValue(isDeal)
        parcel.writeString(dealDate)
        parcel.writeString(address)
        parcel.writeString(onlineDate)
        parcel.writeString(communtiyName)
        parcel.writeValue(propertyType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HouseBaseAppointDto> {
        override fun createFromParcel(parcel: Parcel): HouseBaseAppointDto {
            return HouseBaseAppointDto(parcel)
        }

        override fun newArray(size: Int): Array<HouseBaseAppointDto?> {
            return arrayOfNulls(size)
        }
    }


}
