/*
 * Holds one comment record as nullable properties (text, star rating, order, SKU and user details,
 * image URLs) so it can travel between Android components in a Parcel. Every property starts null
 * until something sets it. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in exactly that order. The framework calls CREATOR to rebuild single
 * objects and arrays of them.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * 我的评价/待评价商品列表
 */
class CommentInfoDto() : Parcelable {

    var content: String? = null
    var createTime: String? = null
    var id: String? = null
    var isImage: Int? = null
    var orderId: String? = null
    var orderNumber: String? = null
    var productId: String? = null
    var replyContent: String? = null
    var skuId: String? = null
    var skuNumber: String? = null
    var skuTitle: String? = null
    var spuContent: String? = null
    var starLevel: Int? = null
    var type: Int? = null
    var userAvatar: String? = null
    var userId: String? = null
    var userLevel: Int? = null
    var userName: String? = null
    var skuImageUrl: String? = null

    var imageUrls: ArrayList<String>? = null
    /**
     * The order must match writeToParcel field for field. The four nullable Ints sit at positions
     * 4, 13, 14 and 17.
     */
    constructor(parcel: Parcel) : this() {
        content = parcel.readString()
        createTime = parcel.readString()
        id = parcel.readString()
        // writeValue tags each value with its type, so a null Int survives the round trip.
        // Changing only one side to readInt or writeInt would misread every later field.
        isImage = parcel.readValue(Int::class.java.classLoader) as? Int
        orderId = parcel.readString()
        orderNumber = parcel.readString()
        productId = parcel.readString()
        replyContent = parcel.readString()
        skuId = parcel.readString()
        skuNumber = parcel.readString()
        skuTitle = parcel.readString()
        spuContent = parcel.readString()
        // The safe cast as? Int turns a stored null, or any non-Int value, into null instead of
        // throwing.
        starLevel = parcel.readValue(Int::class.java.classLoader) as? Int
        type = parcel.readValue(Int::class.java.classLoader) as? Int
        userAvatar = parcel.readString()
        userId = parcel.readString()
        userLevel = parcel.readValue(Int::class.java.classLoader) as? Int
        userName = parcel.readString()
        skuImageUrl = parcel.readString()
        // This stays last because writeStringList is last on the write side. A null list is
        // written as length -1, which createStringArrayList reads back as null rather than as an
        // empty list.
        imageUrls = parcel.createStringArrayList()
    }

    /**
     * The nullable Ints go through writeValue rather than writeInt so that a null can be written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(createTime)
        parcel.writeString(id)
        parcel.writeValue(isImage)
        parcel.writeString(orderId)
        parcel.writeString(orderNumber)
        parcel.writeString(productId)
        parcel.writeString(replyContent)
        parcel.writeString(skuId)
        parcel.writeString(skuNumber)
        parcel.writeString(skuTitle)
        parcel.writeString(spuContent)
        parcel.writeValue(starLevel)
        parcel.writeValue(type)
        parcel.writeString(userAvatar)
        parcel.writeString(userId)
        parcel.writeValue(userLevel)
        parcel.writeString(userName)
        parcel.writeString(skuImageUrl)
        parcel.writeStringList(imageUrls)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * unmarshalling looks up by name.
     */
    companion object CREATOR : Parcelable.Creator<CommentInfoDto> {
        override fun createFromParcel(parcel: Parcel): CommentInfoDto {
            return CommentInfoDto(parcel)
        }

        /**
         * Every slot starts null; the caller fills the array afterwards.
         */
        override fun newArray(size: Int): Array<CommentInfoDto?> {
            return arrayOfNulls(size)
        }
    }

}
