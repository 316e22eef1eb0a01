/*
 * Shows browse-history LookRecordDto rows with image, title, price, sales count, the first
 * activity and a checkbox image. Tapping the row toggles the item's disselect flag in place and
 * swaps the checkbox image. It then calls AllSelectStatus, which counts the selected items and
 * reports through CartShopInterface whether every item is selected. The host must register that
 * interface with setCartShopInterface before any row is tapped, because AllSelectStatus
 * dereferences it with !!.
 */
package com.zenvitor.kzsc.house.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.dialog.OrderShowDialog
import com.zenvitor.kzsc.house.dto.LookRecordDto
import com.zenvitor.kzsc.house.utils.GlideUtil

/**
 * 描述 ：浏览记录 单个时的数据展示
 */
class LookRecordTwoAdapter : BaseQuickAdapter<LookRecordDto, BaseViewHolder>(R.layout.item_look_reocords) {

    /**
     * Set through setCartShopInterface; it stays null until then.
     */
    var shopInterface: CartShopInterface? = null

    override fun convert(helper: BaseViewHolder, item: LookRecordDto) {


        GlideUtil.displayImage(mContext, item.imageUrl, helper.getView<ImageView>(R.id.iv_shop))
        helper.setText(R.id.tv_shopTitle, item.title)

        helper.setText(R.id.tv_unit_price, item.priceDesc)
        helper.setText(R.id.tv_limit, "销量：" + item.sellNum)


        //活动信息
        val activities = item.activities
        // When activities is null neither branch runs and the strip's visibility is left as it
        // was. With a non-empty list only the first entry's type and name are shown.
        if (activities != null) {
            if (item.activities != null && item.activities!!.isNotEmpty()) {
                helper.getView<LinearLayout>(R.id.ll_activitys).visibility = View.VISIBLE
                helper.setText(R.id.tv_activityName, activities[0].type)
                helper.setText(R.id.tv_text, activities[0].name)
            } else {
                val view = helper.getView<LinearLayout>(R.id.ll_activitys)
                view.visibility = View.GONE
            }
        }

        // disable only decides whether the checkbox image is visible; the selection itself is kept
        // in disselect.
        if (item.disable) {
            val view = helper.getView<ImageView>(R.id.image_select_no)
            view.visibility = View.VISIBLE

        } else {
            val view = helper.getView<ImageView>(R.id.image_select_no)
            view.visibility = View.GONE
        }

        // disselect must be non-null here because it is read with !!. True shows order_select and
        // false shows order_select_no.
        if (item.disselect!!) {
            helper.getView<ImageView>(R.id.image_select_no).setImageResource(R.drawable.order_select)
        } else {
            helper.getView<ImageView>(R.id.image_select_no).setImageResource(R.drawable.order_select_no)
        }



        // Each bind attaches a new listener that captures this item. The dialog receives the full
        // activities list, not only the first entry shown in the row.
        helper.setOnClickListener(R.id.ll_activitys, object : View.OnClickListener {
            override fun onClick(v: View) {
                val dialog = OrderShowDialog(mContext)
                dialog.showDialog()
                dialog.setData(item.activities)

            }
        })

        // The toggle writes to the item object itself and sets the image directly, without
        // notifying the adapter. Because of this, later binds and AllSelectStatus read the new
        // value from the data list.
        helper.setOnClickListener(R.id.ll_layout, object : View.OnClickListener {
            override fun onClick(v: View) {
                if (item.disselect!!) {
                    item.disselect = false
                    helper.getView<ImageView>(R.id.image_select_no).setImageResource(R.drawable.order_select_no)
                    AllSelectStatus()
                } else {
                    item.disselect = true
                    helper.getView<ImageView>(R.id.image_select_no).setImageResource(R.drawable.order_select)
                    AllSelectStatus()
                }
            }
        })


    }

    /**
     * Counts the items whose disselect is true and reports true only when that count equals the
     * list size. For example, 3 items with 3 selected give setData(true), and 2 of 3 selected give
     * setData(false). An empty list gives 0 == 0 and therefore true.
     */
    fun AllSelectStatus() {
        val data = data
        var index = 0
        if (data != null) {
            for (lookRecordDto in data) {

                if (lookRecordDto.disselect!!) {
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
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setCartShopInterface(shopInterface: CartShopInterface) {
        this.shopInterface = shopInterface
    }

    /**
     * Callback to the host; the argument is true when all items are selected.
     */
    interface CartShopInterface {
        fun setData(stutas: Boolean)
    }
}
