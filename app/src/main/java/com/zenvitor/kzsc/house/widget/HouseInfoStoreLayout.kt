/*
 * Shows a shop listing's detail fields. It inflates the store layout into itself and fills its
 * text views from a HouseDto in bindData, where the transfer type decides which price field
 * appears.
 */
package com.zenvitor.kzsc.house.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.dto.HouseDto
import com.zenvitor.kzsc.house.utils.ResourceUtils
import kotlinx.android.synthetic.main.view_house_details_houseinfo_store.view.*

class HouseInfoStoreLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_house_details_houseinfo_store, this)
    }

    /**
     * 绑定房屋详情数据
     */
    fun bindData(dto: HouseDto?) {
        if (dto != null) {
            mHouseId.text = dto.number
            // The label and the value on the next line switch together: transferType 2 shows "支付:"
            // with payType, while any other value, such as 1, shows "单价:" with unitPrice.
            mFieldPriceTv.text = if(dto.transferType==2) "支付:" else "单价:"
            mUnitPriceTv.text = if(dto.transferType==2) dto.payType else dto.unitPrice
            mCreateTimeTv.text = dto.onlineDate
            // Floor and total floor fill the house_floor format string in that order.
            mFloorTv.text = String.format(
                ResourceUtils.getString(R.string.house_floor),
                dto.floor,
                dto.totalFloor
            )
            mElevatorTv.text = dto.isElevator
            mDecorationTv.text = dto.decoration
            mCommunityNameTv.text = dto.community.name
            mBusinessTv.text = dto.business
            mFacilityTv.text = dto.facility
        }
    }
}
