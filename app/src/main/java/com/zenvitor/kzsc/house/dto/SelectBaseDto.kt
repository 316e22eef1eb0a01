/*
 * Holds a selectable item's type, name and selected flag as plain mutable properties; unlike the
 * other DTOs, it is not Parcelable.
 */
package com.zenvitor.kzsc.house.dto

class SelectBaseDto (type:String,name:String,isSelected:Boolean){
    var type:String = ""
    var name:String = ""
    var isSelected:Boolean = false

    /**
     * The init block copies the constructor arguments into mutable properties, so the selected
     * flag can be toggled later without creating a new object.
     */
    init {
        this.type = type
        this.name = name
        this.isSelected = isSelected
    }
}
