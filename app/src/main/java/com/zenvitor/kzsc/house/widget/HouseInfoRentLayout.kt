/*
 * Shows a rental listing's detail fields. The constructor inflates the rent layout into this
 * LinearLayout, and bindData copies values from a HouseDto into its text views, formatting the
 * floor and the building age through string resources.
 */
package com.zenvitor.kzsc.house.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.dto.HouseDto
import com.zenvitor.kzsc.house.utils.ResourceUtils
import kotlinx.android.synthetic.main.view_house_details_houseinfo_rent.view.*

class HouseInfoRentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating with this view as the parent adds the layout's views as children, which is
        // what lets the synthetic view references in bindData find them.
        View.inflate(context, R.layout.view_house_details_houseinfo_rent, this)
    }

    /**
     * 绑定房屋详情数据
     */
    fun bindData(dto: HouseDto?) {
        // A null dto leaves every field showing whatever text it had before.
        if (dto != null) {
            mHouseId.text = dto.number
            mRentWayTv.text = dto.renting
            mCreateTimeTv.text = dto.onlineDate
            mOrientaionTv.text = dto.orientation
            // Floor and total floor are filled, in that order, into the house_floor format string.
            mFloorTv.text = String.format(
                ResourceUtils.getString(R.string.house_floor),
                dto.floor,
                dto.totalFloor
            )
            mElevatorTv.text = dto.isElevator
            mHeatingTv.text = dto.heating
            mHouseAge.text =
                String.format(ResourceUtils.getString(R.string.building_age), dto.buildingYears)
            mCarPartTv.text = dto.isCarport
            mDecorationTv.text = dto.decoration
            mHouseStateTv.text = dto.situation
            mPayTypeTv.text = dto.payType
            mCommunityNameTv.text = dto.community.name
        }
    }
}
