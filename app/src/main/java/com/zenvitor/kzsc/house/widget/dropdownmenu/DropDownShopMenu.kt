/*
 * Builds a full-screen filter PopupWindow that combines a single-choice list of SelectBaseDto rows
 * with a low/high price form. The constructor inflates the layout, binds a vertical RecyclerView
 * to DropMenuShopAdapter, configures the window and wires the reset, confirm and backdrop clicks.
 * Picking a row that is not yet selected reports its name and position to the OnSelectListener and
 * closes the popup. Confirming the form parses both fields, puts them in order and passes the
 * range to OnFreePriceListener before closing. restoreFilter and clean reset the list from
 * outside, and dismissLayout hides the linear_layout section.
 */
package com.zenvitor.kzsc.house.widget.dropdownmenu

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.adapter.DropMenuShopAdapter
import com.zenvitor.kzsc.house.customView.ScreenUtil
import com.zenvitor.kzsc.house.dto.SelectBaseDto
import com.zenvitor.kzsc.house.listener.OnSelectListener
import com.zenvitor.kzsc.house.utils.StringUtils

class DropDownShopMenu(
    private val mContext: Activity,
    private var mSelectPayData: ArrayList<SelectBaseDto>
) : PopupWindow(-1, -2), BaseQuickAdapter.OnItemClickListener, PopupWindow.OnDismissListener {

    private lateinit var view: View

    private lateinit var dropMenuSelectAdapter: DropMenuShopAdapter
    private var onSelectListener: OnSelectListener? = null
    /**
     * Optional: without it, the confirm button only closes the popup.
     */
    private var onFreePriceListener: OnFreePriceListener? = null
    private lateinit var linearLayout : LinearLayout
    private var lastPositon: Int = 0

    init {
        init(mContext)
    }

    private fun init(context: Context) {
        view = LayoutInflater.from(context).inflate(R.layout.item_drop_shop_menu, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview)
        linearLayout = view.findViewById<LinearLayout>(R.id.linear_layout)
        val lowPrices = view.findViewById<EditText>(R.id.et_low_prices)
        val hightPrices = view.findViewById<EditText>(R.id.et_hight_prices)
        val confirmContext = view.findViewById<TextView>(R.id.tv_confirm_content)
        dropMenuSelectAdapter = DropMenuShopAdapter()
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = dropMenuSelectAdapter
        recyclerView.setHasFixedSize(true)
        dropMenuSelectAdapter.onItemClickListener = this
        dropMenuSelectAdapter.setNewData(mSelectPayData)
        // -1 is MATCH_PARENT, so the popup fills the available area instead of using the -2
        // (WRAP_CONTENT) height passed to the constructor.
        var w = -1
        var h = -1
        width = w
        height = h
        isFocusable = true
        isOutsideTouchable = true
        // A non-null background lets outside touches and the back key dismiss the popup on older
        // platform versions.
        setBackgroundDrawable(ColorDrawable())
        animationStyle = R.style.anim_pop_down
        contentView = view
        setOnDismissListener(this)
        update()
        view.findViewById<TextView>(R.id.tv_chongzhi)
            .setOnClickListener {
                // Reset only empties both fields. It sends nothing and leaves the popup open.
                lowPrices.setText("")
                hightPrices.setText("")
            }
        val frameLayout = view.findViewById<FrameLayout>(R.id.ll_all_layouts)
        // Clicks that no child view consumes reach this backdrop and close the popup.
        frameLayout.setOnClickListener{dismiss()}
        confirmContext.setOnClickListener {
            val lowPrice = StringUtils.getViewContent(lowPrices) //低价
            val higherPrice = StringUtils.getViewContent(hightPrices)//高价
            // Blank input counts as 0. Non-digit or out-of-range text also counts as 0.
            val lowerPrice = ///低 高价判断
                when {
                    lowPrice.isNullOrBlank() -> 0
                    else -> lowPrice.toIntOrNull() ?: 0
                }
            val highPrice =
                when {
                    higherPrice.isNullOrBlank() -> 0
                    else ->higherPrice.toIntOrNull() ?: 0
                }
            var higherPrices = ""
            var lowerPrices = 0
            // Bounds are swapped when low > high and high is set, and an upper bound of 0 becomes
            // "" (no upper limit). For example, low 500 and high 200 give (200, "500"). Low 300
            // with a blank high gives (300, ""). Both blank give (0, "").
            when {
                // Equal values take the else branch, so 200 and 200 give (200, "200").
                lowerPrice > highPrice && highPrice != 0 -> {
                    lowerPrices = highPrice
                    when {
                        // lowerPrice can be 0 here only when high is negative. For example, a
                        // blank low and a high of -5 give (-5, "").
                        lowerPrice != 0 -> {
                            higherPrices = lowerPrice.toString()
                        }
                    }
                }
                else -> {
                    lowerPrices = lowerPrice
                    when {
                        highPrice != 0 -> {
                            higherPrices= highPrice.toString()
                        }
                    }
                }
            }
            // Sent even when both fields are blank, as (0, "").
            onFreePriceListener?.onFreePrice(lowerPrices,higherPrices)
            dismiss()
        }
    }

    fun dismissLayout(){
        linearLayout.visibility = View.GONE //从代码设置visibility
    }
    /**
     * On API 24 and later, pw's height is set to the display height minus the anchor's visible
     * bottom, so 1920 - 500 gives 1420 px, and the !! throws for a null anchor. Below API 24, pw
     * keeps its height. After pw is shown, the base showAsDropDown also shows this popup under the
     * anchor with no offset.
     */
    fun showAsDropDowns(pw: PopupWindow, anchor: View?, xoff: Int, yoff: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val visibleFrame = Rect()
            anchor!!.getGlobalVisibleRect(visibleFrame)
            val height: Int = anchor.resources.displayMetrics.heightPixels - visibleFrame.bottom
            pw.height = height
            pw.showAsDropDown(anchor, xoff, yoff)
        } else {
            pw.showAsDropDown(anchor, xoff, yoff)
        }
        super.showAsDropDown(anchor)
    }

    fun showPopup(
            context: Context,
            popup: PopupWindow,
            anchor: View,
            xoff: Int,
            yoff: Int
    ) {
        // From API 24 on, the given popup gets the screen height minus the anchor's bottom as its
        // height and is placed by window coordinates at the anchor's bottom-left plus the offsets.
        // Below API 24, the plain drop-down call is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) { //N=7.0 android 7.0以下可直接使用
            popup.showAsDropDown(anchor, xoff, yoff)
        } else {
            val anchorLoc = IntArray(2)
            anchor.getLocationInWindow(anchorLoc)
            val popHeight = ScreenUtil.getScreenHeight(mContext) -
                    anchorLoc[1] - anchor.height
            popup.height = popHeight
            popup.showAtLocation(
                anchor, Gravity.NO_GRAVITY, anchorLoc[0] + xoff, anchorLoc[1] +
                        anchor.height + yoff
            )
            popup.update()
        }
    }

    /**
     * 显示弹出框
     */
    fun showPopupWindow(parent: View) {
        // Toggles: a call made while the popup is showing closes it instead of reopening it.
        if (!this.isShowing) {
            this.showAsDropDown(parent, 0, 0)
        } else {
            this.dismiss()
        }

    }

    fun setData(dataList : List<SelectBaseDto>){
        dropMenuSelectAdapter.setNewData(dataList)
    }

    fun clean() {
        dropMenuSelectAdapter.clean()
    }

    override fun onItemClick(
            baseQuickAdapter: BaseQuickAdapter<*, *>?,
            view: View?,
            position: Int
    ) {
        // Tapping the row that is already selected returns at once, so no listener is called and
        // the popup stays open.
        if (dropMenuSelectAdapter.getItem(position)!!.isSelected) {
            return
        }
        // Clearing every flag before setting the tapped row keeps exactly one row selected.
        for (datum in dropMenuSelectAdapter.data) {
            datum.isSelected = false
        }
        val item = dropMenuSelectAdapter.getItem(position)
        item?.isSelected = true

        dropMenuSelectAdapter.notifyDataSetChanged()
        // The listener receives the row's name as the selection key.
        onSelectListener?.onSelectClick(dropMenuSelectAdapter.getItem(position)!!.name,
            position)
        dismiss()
    }

    fun restoreFilter() {
        if (dropMenuSelectAdapter != null) {
            for (datum in dropMenuSelectAdapter.data) {
                datum.isSelected = false
            }
            // Selects the first row again. On an empty list getItem(0) returns null, so no row
            // ends up selected.
            dropMenuSelectAdapter.getItem(0)?.isSelected = true
            dropMenuSelectAdapter.notifyDataSetChanged()
        }
    }

    fun setOnSelectListener(onSelectListener: OnSelectListener) {
        this.onSelectListener = onSelectListener
    }

    fun setOnFreePriceListener(onFreePriceListener: OnFreePriceListener) {
        this.onFreePriceListener = onFreePriceListener
    }

    /**
     * Dismissal needs no cleanup in this menu, and the window alpha is left as it is.
     */
    override fun onDismiss() {

    }

    /**
     * Receives the lower bound as an Int, which is 0 when unset, and the upper bound as a String,
     * which is "" when there is no upper limit.
     */
    interface OnFreePriceListener{
        fun onFreePrice(lowerPrice : Int,higherPrice : String)
    }
}
