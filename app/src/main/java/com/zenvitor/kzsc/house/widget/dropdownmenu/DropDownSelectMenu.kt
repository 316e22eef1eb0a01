/*
 * Shows a single-choice grid of SelectBaseDto items in a full-screen PopupWindow. The constructor
 * inflates the layout, wires a four-column RecyclerView to DropMenuSelectAdapter and configures
 * the window before any show call. Tapping an item clears every other item's flag, marks the
 * tapped one, reports its type and position to the OnSelectListener and closes the popup. Tapping
 * the backdrop layout or the close icon also closes it. On every dismissal the window of
 * IndexTabActivity.activity is set back to alpha 1 and loses FLAG_DIM_BEHIND, which undoes any
 * dimming applied through backgroundAlpha.
 */
package com.zenvitor.kzsc.house.widget.dropdownmenu

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.activity.index.IndexTabActivity
import com.zenvitor.kzsc.house.adapter.DropMenuSelectAdapter
import com.zenvitor.kzsc.house.customView.ScreenUtil
import com.zenvitor.kzsc.house.dto.SelectBaseDto
import com.zenvitor.kzsc.house.listener.OnSelectListener
import com.zenvitor.kzsc.house.widget.MediaGridInset

/**
 * 单选
 */
class DropDownSelectMenu(
    private val mContext: Activity,
    private var mSelectPayData: ArrayList<SelectBaseDto>
) : PopupWindow(-1, -2), BaseQuickAdapter.OnItemClickListener, PopupWindow.OnDismissListener {

    /**
     * Optional: when it is null, a tap still updates the grid and dismisses the popup, but nothing
     * is reported.
     */
    private var onSelectListener: OnSelectListener? = null
    private lateinit var dropMenuSelectAdapter: DropMenuSelectAdapter

    init {
        init(mContext)
    }

    private fun init(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_drop_select_menu, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview)
        val layout = view.findViewById<LinearLayout>(R.id.ll_all_layout)
        // Clicks that no child view consumes reach this root layout and close the popup.
        layout.setOnClickListener{dismiss()}
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener{dismiss()}
        recyclerView.addItemDecoration(MediaGridInset(4, 60, true))
        dropMenuSelectAdapter = DropMenuSelectAdapter()
        recyclerView.layoutManager = GridLayoutManager(context, 4)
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
    }

    fun showPopup(
        context: Context,
        popup: PopupWindow,
        anchor: View,
        xoff: Int,
        yoff: Int
    ) {
        // Acts on the popup that is passed in, which need not be this one. From API 24 on, the
        // height is set to the space below the anchor and the popup is placed by window
        // coordinates. With a 1920 px screen, anchor top 300 and height 100, the popup gets 1520
        // px and y = 400 + yoff.
        if (Build.VERSION.SDK_INT < 24) { //N=7.0 android 7.0以下可直接使用
            popup.showAsDropDown(anchor, xoff, yoff)
        } else {
            val anchorLoc = IntArray(2)
            anchor.getLocationInWindow(anchorLoc)
            val popHeight = ScreenUtil.getScreenHeight(mContext) -
                    anchorLoc[1] - anchor.height
            popup.height = popHeight
            popup.showAtLocation(
                anchor,
                Gravity.NO_GRAVITY,
                anchorLoc[0] + xoff,
                anchorLoc[1] + anchor.height + yoff
            )
            popup.update()
        }
    }

    /**
     * 显示弹出框
     */
    fun showPopupWindow(parent : View){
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

    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Every flag is cleared before the tapped item is set, so exactly one item ends up
        // selected even if the data arrived with several.
        for (datum in dropMenuSelectAdapter.data) {
            datum.isSelected = false
        }
        // The !! throws if position falls outside the adapter data.
        dropMenuSelectAdapter.getItem(position)!!.isSelected = true
        dropMenuSelectAdapter.notifyDataSetChanged()
        // The listener receives the item's type, not its name.
        onSelectListener?.onSelectClick(
            dropMenuSelectAdapter.getItem(position)!!.type,
            position
        )
        dismiss()
    }

    fun backgroundAlpha(bgAlpha: Float) {
        // Changes the alpha of the whole activity window. 1f is opaque, and onDismiss resets it to
        // that value.
        val attributes = mContext.window.attributes
        attributes.alpha = bgAlpha
        mContext.window.attributes = attributes
    }

    override fun onDismiss() {
        // The !! throws if IndexTabActivity.activity is null. The reset targets that activity,
        // which can differ from mContext.
        val mActivity: Activity = IndexTabActivity.activity!!
        val attributes = mActivity.window.attributes
        attributes.alpha = 1f
        mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        mActivity.window.attributes = attributes
    }

    fun setOnSelectListener(onSelectListener: OnSelectListener) {
        this.onSelectListener = onSelectListener
    }
}
