/*
 * Shows the basic fields of a parking listing from a HouseDto: number, price, floor, online date
 * and community name. init inflates the layout, and bindData fills it; bindData does nothing for a
 * null dto.
 */
package com.zenvitor.kzsc.house.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.dto.HouseDto
import com.zenvitor.kzsc.house.utils.ResourceUtils

class HouseInfoParkLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_house_details_houseinfo_park, this)
    }

    fun bindData(dto: HouseDto?) {
        dto?.run {
            this@HouseInfoParkLayout.findViewById<TextView>(R.id.mHouseId).text = this.number
            // When transferType is 2, both the label and the value switch: "支付:" is paired with
            // payType, and any other type gets "单价:" with unitPrice.
            this@HouseInfoParkLayout.findViewById<TextView>(R.id.mFieldPriceTv).text =
                    if (dto.transferType == 2) "支付:" else "单价:"
            this@HouseInfoParkLayout.findViewById<TextView>(R.id.mUnitPriceTv).text =
                    if (dto.transferType == 2) dto.payType else dto.unitPrice

            // house_floor is a format string that receives floor and then totalFloor as its two
            // arguments, in that order.
            this@HouseInfoParkLayout.findViewById<TextView>(R.id.mFloorTv).text =
                    java.lang.String.format(
                            ResourceUtils.getString(R.string.house_floor),
                            this.floor,
                            this.totalFloor
                    )
            this@HouseInfoParkLayout.findViewById<TextView>(R.id.mCreateTimeTv).text = this.onlineDate
            this@HouseInfoParkLayout.findViewById<TextView>(R.id.mCommunityNameTv).text = this.community.name
        }
    }
}
