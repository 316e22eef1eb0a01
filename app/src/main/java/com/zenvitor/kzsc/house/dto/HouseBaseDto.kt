/*
 * Holds one property listing's data and carries it between Android components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order. The Parcel constructor starts from the
 * all-default primary constructor and reads them back in that same order. The CREATOR companion is
 * what the framework calls to do that rebuild. The matching order is the only schema: adding,
 * removing or reordering a field on one side but not the other shifts every later read.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

open class HouseBaseDto constructor(
        /**
         * 房源编号
         */
        var id: String = "",
        /**
         *  0已关闭 1已开启
         */
        var isOpen: Int = 1,
        /**
         * 转让方式0居间，1独家居间，2买卖
         */
        var transferType: Int = 1,
        /**
         * 房源标题
         */
        var title: String? = null,
        /**
         * 关键字
         */
        var keywords: MutableList<String>? = null,
        /**
         * 房源图片
         */
        var pictures: List<ImageDto>? = null,
        /**
         * 房源首图
         */
        var picture: ImageDto? = null,
        /**
         * 房型
         */
        var pattern: String? = null,
        /**
         * 面积
         */
        var floorSpace: String? = null,
        /**
         * 朝向
         */
        var orientation: String? = null,
        /**
         * 出售价格
         */
        var price: String? = null,
        /**
         * 单位价格
         */
        var unitPrice: String? = null,
        /**
         * 是否成交 0在售 1已卖
         */
        var isDeal: Int = 0,
        /**
         * 显示在售还是成交日期
         */
        var dealDate: String? = null,
        /**
         * 小区地址
         */
        var address: String? = null,
        /**
         * 上架时间
         */
        var onlineDate: String? = null,
        /**
         * 小区名称
         */
        var communtiyName: String? = null,
        /**
         * 房源类型
         */
        var propertyType: Int = 0,
        /**
         * 维护人
         */
        var propertyUser: PropertyUserDto? = null,
        /**
         * 业主人
         */
        var ownerUser: OwnerUserDto? = null
) : Parcelable {
    constructor(parcel: Parcel) : this() {
        // id is non-null, so the read value goes through toString(); writeToParcel always writes a
        // non-null id, so a round trip returns the same text.
        id = parcel.readString().toString()
        isOpen = parcel.readInt()
        transferType = parcel.readInt()
        title = parcel.readString()
        // A null keywords list is written with a negative length, and createStringArrayList turns
        // that back into null rather than an empty list.
        keywords = parcel.createStringArrayList()
        pictures = parcel.createTypedArrayList(ImageDto)
        // writeParcelable stores the nested object's class name. The class loader lets
        // readParcelable resolve that name, and a null that was written reads back as null.
        picture = parcel.readParcelable(ImageDto::class.java.classLoader)
        pattern = parcel.readString()
        floorSpace = parcel.readString()
        orientation = parcel.readString()
        price = parcel.readString()
        unitPrice = parcel.readString()
        isDeal = parcel.readInt()
        dealDate = parcel.readString()
        address = parcel.readString()
        onlineDate = parcel.readString()
        communtiyName = parcel.readString()
        propertyType = parcel.readInt()
        propertyUser = parcel.readParcelable(PropertyUserDto::class.java.classLoader)
        ownerUser = parcel.readParcelable(OwnerUserDto::class.java.classLoader)
    }

    /**
     * Each write here must mirror the Parcel constructor's read at the same position, with ints as
     * ints and strings as strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(isOpen)
        parcel.writeInt(transferType)
        parcel.writeString(title)
        parcel.writeStringList(keywords)
        parcel.writeTypedList(pictures)
        parcel.writeParcelable(picture, flags)
        parcel.writeString(pattern)
        parcel.writeString(floorSpace)
        parcel.writeString(orientation)
        parcel.writeString(price)
        parcel.writeString(unitPrice)
        parcel.writeInt(isDeal)
        parcel.writeString(dealDate)
        parcel.writeString(address)
        parcel.writeString(onlineDate)
        parcel.writeString(communtiyName)
        parcel.writeInt(propertyType)
        parcel.writeParcelable(propertyUser, flags)
        parcel.writeParcelable(ownerUser, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
     * unparcel this type.
     */
    companion object CREATOR : Parcelable.Creator<HouseBaseDto> {
        override fun createFromParcel(parcel: Parcel): HouseBaseDto {
            return HouseBaseDto(parcel)
        }

        override fun newArray(size: Int): Array<HouseBaseDto?> {
            return arrayOfNulls(size)
        }
    }
}
