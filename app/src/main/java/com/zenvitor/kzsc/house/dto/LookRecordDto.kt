/*
 * Describes one entry of a viewing list, with its prices, counts, activities and two flags, and
 * parcels it. Only disable is a constructor parameter; the rest are body properties. writeToParcel
 * and the Parcel constructor share their own order, starting with costPrice rather than following
 * declaration order, and that order must stay identical on both sides.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

class LookRecordDto(
        /**
         * 是否无效
         */
        var disable: Boolean = false
) : Parcelable {
    /**
     * The body properties declared below are initialized as part of the primary constructor before
     * this body runs, so every read here overwrites a default.
     */
    constructor(parcel: Parcel) : this() {
        costPrice = parcel.readString()
        costPriceDesc = parcel.readString()
        id = parcel.readString()
        imageUrl = parcel.readString()
        number = parcel.readString()
        price = parcel.readString()
        priceDesc = parcel.readString()
        sellNum = parcel.readString()
        state = parcel.readString()
        title = parcel.readString()
        activities = parcel.createTypedArrayList(ActivitiesDto)
        // disable is stored as one byte, 1 for true and 0 for false; any non-zero byte reads back
        // as true.
        disable = parcel.readByte() != 0.toByte()
        // writeValue tags the value's type, so a null disselect comes back as null, and the safe
        // cast also gives null if the tagged value is not a Boolean.
        disselect = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }
    /**
     * 房源id
     */
    var id: String? = ""
    /**
     * 标题
     */
    var title: String? = ""
    /**
     *  图片 url
     */
    var imageUrl: String? = ""
    /**
     *  状态
     */
    var state: String? = ""

    /** *
     * 价格标签
     */

    var costPriceDesc: String? = ""
    var price: String? = ""
    /**
     *   显示价格
     */
    var priceDesc: String? = ""
    var costPrice: String? = ""

    /**
     * 预约 次数
     */
    var number: String? = ""
    /**
     * 销售人数
     */

    var sellNum: String? = ""
    /**
     * 经纪人 活动
     */
    var activities: List<ActivitiesDto>? = null
    /**
     * 是否选中
     */
    var disselect: Boolean? = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(costPrice)
        parcel.writeString(costPriceDesc)
        parcel.writeString(id)
        parcel.writeString(imageUrl)
        parcel.writeString(number)
        parcel.writeString(price)
        parcel.writeString(priceDesc)
        parcel.writeString(sellNum)
        parcel.writeString(state)
        parcel.writeString(title)
        parcel.writeTypedList(activities)
        parcel.writeByte(if (disable) 1 else 0)
        parcel.writeValue(disselect)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LookRecordDto> {
        override fun createFromParcel(parcel: Parcel): LookRecordDto {
            return LookRecordDto(parcel)
        }

        override fun newArray(size: Int): Array<LookRecordDto?> {
            return arrayOfNulls(size)
        }
    }
}
