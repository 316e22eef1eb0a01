/*
 * Holds one spec option with its enabled and selected flags and makes it Parcelable; the
 * constructor reads id, isEnable, name and isSelect in the same order that writeToParcel writes
 * them.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

class SpuContentDto() : Parcelable {

//    规格ID
    var id: String? = null
//    规格状态
    var isEnable: Int? = null
//    规格名称
    var name: String? = null
//    是否当前选中
    var isSelect: Int? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        // The Int flags use readValue, so a null written by writeValue stays null rather than
        // becoming 0.
        isEnable = parcel.readValue(Int::class.java.classLoader) as? Int
        name = parcel.readString()
        isSelect = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeValue(isEnable)
        parcel.writeString(name)
        parcel.writeValue(isSelect)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * newArray gives a null-filled array for the platform to fill.
     */
    companion object CREATOR : Parcelable.Creator<SpuContentDto> {
        override fun createFromParcel(parcel: Parcel): SpuContentDto {
            return SpuContentDto(parcel)
        }

        override fun newArray(size: Int): Array<SpuContentDto?> {
            return arrayOfNulls(size)
        }
    }
}
