/*
 * Carries app-wide settings and counters, such as the splash countdown, price range, current area,
 * cart and message counts, banner timing and nested version and credit details, and makes them
 * Parcelable. writeToParcel and the Parcel constructor must list the 13 fields in the same order,
 * which is not the declaration order: bannerDelayTime follows serviceInstructions. Nested DTOs are
 * written with writeParcelable and read back through their own creators.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

class SysInfoDto() : Parcelable {

    /** 动画加载时间 s  */
    var countDown: Int? = 0

    /** 最低价格  */
    var minPrice: String? = ""

    /** 最高价格  */
    var maxPrice: String? = ""

    /** 当前城市id */
    var areaId: String? = ""

    /** 当前位置城市名称  */
    var areaName: String? = ""

    /** 购物车数量  */
    var cartCount: Int? = 0

    /** 系统消息数量  */
    var sysNewsCount: Int? = 0

    /** 轮播图切换时间  */
    var bannerDelayTime: Int? = 0

    /** 提示信息  */
    var tipInfo: String? = ""

    /** 高德key  */
    var gaodeKey: String? = ""
    var versionInfo: VersionInfoDto? = null
    var creditInfo: CreditInfoDto? = null
    var serviceInstructions: List<String>? = null

    /**
     * The defaults from the primary constructor are replaced by whatever was written, so a null
     * list or nested object round-trips as null.
     */
    constructor(parcel: Parcel) : this() {
        countDown = parcel.readValue(Int::class.java.classLoader) as? Int
        minPrice = parcel.readString()
        maxPrice = parcel.readString()
        areaId = parcel.readString()
        areaName = parcel.readString()
        cartCount = parcel.readValue(Int::class.java.classLoader) as? Int
        sysNewsCount = parcel.readValue(Int::class.java.classLoader) as? Int
        // Passing the DTO's class loader lets the nested creator be found; a null written by
        // writeParcelable reads back as null.
        versionInfo = parcel.readParcelable(VersionInfoDto::class.java.classLoader)
        creditInfo = parcel.readParcelable(CreditInfoDto::class.java.classLoader)
        // Pairs with writeStringList; a null list reads back as null and an empty list as an empty
        // ArrayList.
        serviceInstructions = parcel.createStringArrayList()
        // written with writeValue, so it must be read back with readValue
        bannerDelayTime = parcel.readValue(Int::class.java.classLoader) as? Int
        tipInfo = parcel.readString()
        gaodeKey = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(countDown)
        parcel.writeString(minPrice)
        parcel.writeString(maxPrice)
        parcel.writeString(areaId)
        parcel.writeString(areaName)
        parcel.writeValue(cartCount)
        parcel.writeValue(sysNewsCount)
        parcel.writeParcelable(versionInfo, flags)
        parcel.writeParcelable(creditInfo, flags)
        parcel.writeStringList(serviceInstructions)
        parcel.writeValue(bannerDelayTime)
        parcel.writeString(tipInfo)
        parcel.writeString(gaodeKey)
    }

    /**
     * Lists every field, including the nested objects through their own toString.
     */
    override fun toString(): String {
        return "SysInfoDto(countDown=$countDown, minPrice=$minPrice, maxPrice=$maxPrice, areaId=$areaId, areaName=$areaName, cartCount=$cartCount, sysNewsCount=$sysNewsCount, versionInfo=$versionInfo, creditInfo=$creditInfo, serviceInstructions=$serviceInstructions, bannerDelayTime=$bannerDelayTime, tipInfo=$tipInfo, gaodeKey=$gaodeKey)"
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SysInfoDto> {
        override fun createFromParcel(parcel: Parcel): SysInfoDto {
            return SysInfoDto(parcel)
        }

        override fun newArray(size: Int): Array<SysInfoDto?> {
            return arrayOfNulls(size)
        }
    }
}
