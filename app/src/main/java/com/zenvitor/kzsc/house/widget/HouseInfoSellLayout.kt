/*
 * Shows a for-sale listing's detail fields. It inflates the sell layout into itself, and bindData
 * writes HouseDto values, including the key holder and the unit price, into the inflated text
 * views.
 */
package com.zenvitor.kzsc.house.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.dto.HouseDto
import com.zenvitor.kzsc.house.utils.ResourceUtils
import kotlinx.android.synthetic.main.view_house_details_houseinfo_sell.view.*

class HouseInfoSellLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating with this as the parent adds the layout's views as children, so the synthetic
        // references used below can find them.
        View.inflate(context, R.layout.view_house_details_houseinfo_sell, this)
    }

    /**
     * 绑定房屋详情数据
     */
    fun bindData(dto: HouseDto?) {
        // When called with null, nothing is updated and the earlier text remains.
        if (dto != null) {
            mHouseId.text = dto.number
            mKeyHolder.text = dto.keyHolder
            mCreateTimeTv.text = dto.onlineDate
            mUnitPriceTv.text = dto.unitPrice
            mFloorTv.text = String.format(
                ResourceUtils.getString(R.string.house_floor),
                dto.floor,
                dto.totalFloor
            )
            mOrientaionTv.text = dto.orientation
            mElevatorTv.text = dto.isElevator
            mDecorationTv.text = dto.decoration
            mHeatingTv.text = dto.heating
            mCarPartTv.text =dto.isCarport
            // Building years is the only argument put into the building_age format string.
            mHouseAge.text =
                String.format(ResourceUtils.getString(R.string.building_age), dto.buildingYears)
            mCommunityNameTv.text = dto.community.name
            mHouseStatusTv.text = dto.situation
        }
    }
}
