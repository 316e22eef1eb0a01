/*
 * Shows ShopCartListDto browse-history rows with sales count, image, title, price, the first
 * activity's name and a checkbox image. Tapping the checkbox flips isAgentPeopleStatus on the item
 * itself and swaps the image. It then calls AllSelectStatus, which reports through
 * CartShopInterface whether every item is selected. The interface must be set with
 * setCartShopInterface before any checkbox tap, because it is dereferenced with !!.
 */
package com.zenvitor.kzsc.house.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.dialog.OrderShowDialog
import com.zenvitor.kzsc.house.dto.ShopCartListDto
import com.zenvitor.kzsc.house.utils.GlideUtil

/**
 * 描述 ：浏览记录
 */
class LookRecordsAdapter : BaseQuickAdapter<ShopCartListDto, BaseViewHolder>(R.layout.item_look_reocords) {

    /**
     * Set through setCartShopInterface and null until then.
     */
    var shopInterface: CartShopInterface? = null

    override fun convert(helper: BaseViewHolder, item: ShopCartListDto) {


        helper.setText(R.id.tv_limit, "销量：" + item.sellNum)
        GlideUtil.displayImage(mContext, item.imageUrl, helper.getView<ImageView>(R.id.iv_shop))
        helper.setText(R.id.tv_shopTitle, item.title)

        helper.setText(R.id.tv_unit_price, item.priceDesc)

        val activities = item.activities
        // When activities is null the strip's visibility is not touched. With entries present,
        // only the first entry's name is written to the row.
        if (activities != null) {
            if (item.activities != null && item.activities!!.size > 0) {
                val activityBase = activities[0]
                helper.setText(R.id.tv_text, activityBase.name)
                helper.getView<LinearLayout>(R.id.ll_activitys).visibility = View.VISIBLE
            } else {
                val view = helper.getView<LinearLayout>(R.id.ll_activitys)
                view.visibility = View.GONE
            }
        }

        // isAgentPeopleDisplay controls whether the checkbox is shown; isAgentPeopleStatus
        // controls which image it shows.
        if (item.isAgentPeopleDisplay) {
            val view = helper.getView<ImageView>(R.id.image_select_no)
            view.visibility = View.VISIBLE

        } else {
            val view = helper.getView<ImageView>(R.id.image_select_no)
            view.visibility = View.GONE
        }

        if (item.isAgentPeopleStatus) {
            helper.getView<ImageView>(R.id.image_select_no).setImageResource(R.drawable.order_select)
        } else {
            helper.getView<ImageView>(R.id.image_select_no).setImageResource(R.drawable.order_select_no)
        }



        // The dialog gets the whole activities list of the item captured by this bind.
        helper.setOnClickListener(R.id.ll_activitys, object : View.OnClickListener {
            override fun onClick(v: View) {
                val dialog = OrderShowDialog(mContext)
                dialog.showDialog()
                dialog.setData(item.activities)
            }
        })

        // Only the checkbox image is clickable here, not the whole row. The new state is written
        // to the item, so rebinding shows it.
        helper.setOnClickListener(R.id.image_select_no, object : View.OnClickListener {
            override fun onClick(v: View) {
                if (item.isAgentPeopleStatus) {
                    item.isAgentPeopleStatus = false
                    helper.getView<ImageView>(R.id.image_select_no).setImageResource(R.drawable.order_select_no)
                    AllSelectStatus()
                } else {
                    item.isAgentPeopleStatus = true
                    helper.getView<ImageView>(R.id.image_select_no).setImageResource(R.drawable.order_select)
                    AllSelectStatus()
                }
            }
        })


    }

    /**
     * Counts the items with isAgentPeopleStatus true and reports true only when that count equals
     * the list size. For example, 4 items with 4 checked give setData(true), and 3 of 4 give
     * setData(false). An empty list yields true.
     */
    fun AllSelectStatus() {
        val data = this.data
        var index = 0
        if (data != null) {
            for (lookRecordDto in data) {

                if (lookRecordDto.isAgentPeopleStatus) {
                    index++
                }

            }
        }
        if (index == data.size) {

            shopInterface!!.setData(true)
        } else {

            shopInterface!!.setData(false)
        }
    }

    /**
     * Keeps one listener; calling this again replaces it.
     */
    fun setCartShopInterface(shopInterface: CartShopInterface) {
        this.shopInterface = shopInterface
    }

    /**
     * Host callback; the argument is true when every item is checked.
     */
    interface CartShopInterface {
        fun setData(stutas: Boolean)
    }
}
