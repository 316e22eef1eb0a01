/*
 * Holds one goods comment, with its SKU, the commenting user, an optional reply and image URLs,
 * and moves it through a Parcel field by field. The Parcel constructor and writeToParcel share one
 * order, which differs from the declaration order. A new field must therefore be added at the same
 * position in both.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

class GoodsCommentDto : Parcelable {

    /**
     * Empty-string defaults hold only for objects made with the no-argument constructor. A
     * parcelled null string is read back as null.
     */
    var id:String?=""
    var skuId : String? = ""
    var skuNumber : String? = ""
    var skuTitle : String? = ""
    var skuImageUrl : String? = ""
    var content : String? = ""
    var spuContent : String?= ""
    var createTime : String? = ""
    var replyTime : String? = ""
    var replyContent : String? = ""
    var userName : String? = ""
    var userId : String?  = ""
    var userAvatar : String? = ""
    var type : Int = 0
    var isImage: Int= 0
    var starLevel: Int = 0
    var userLevel: Int = 0
    /**
     * Stays null until set. A null list and an empty list stay distinct through a Parcel.
     */
    var imageUrls: ArrayList<String>?=null

    constructor()

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        skuId = parcel.readString()
        skuNumber = parcel.readString()
        skuTitle = parcel.readString()
        skuImageUrl = parcel.readString()
        content = parcel.readString()
        spuContent = parcel.readString()
        // type and isImage sit right after spuContent in the parcel, not where they are declared.
        // This read must match the writeInt at the same place in writeToParcel.
        type = parcel.readInt()
        isImage = parcel.readInt()
        createTime = parcel.readString()
        replyTime = parcel.readString()
        replyContent = parcel.readString()
        userName = parcel.readString()
        userId = parcel.readString()
        userAvatar = parcel.readString()
        starLevel = parcel.readInt()
        userLevel = parcel.readInt()
        // createStringArrayList returns null when writeStringList was given null. Otherwise it
        // returns a new ArrayList holding the same strings.
        imageUrls = parcel.createStringArrayList()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(skuId)
        parcel.writeString(skuNumber)
        parcel.writeString(skuTitle)
        parcel.writeString(skuImageUrl)
        parcel.writeString(content)
        parcel.writeString(spuContent)
        parcel.writeInt(type)
        parcel.writeInt(isImage)
        parcel.writeString(createTime)
        parcel.writeString(replyTime)
        parcel.writeString(replyContent)
        parcel.writeString(userName)
        parcel.writeString(userId)
        parcel.writeString(userAvatar)
        parcel.writeInt(starLevel)
        parcel.writeInt(userLevel)
        parcel.writeStringList(imageUrls)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoodsCommentDto> {
        override fun createFromParcel(parcel: Parcel): GoodsCommentDto {
            return GoodsCommentDto(parcel)
        }

        override fun newArray(size: Int): Array<GoodsCommentDto?> {
            return arrayOfNulls(size)
        }
    }


}
