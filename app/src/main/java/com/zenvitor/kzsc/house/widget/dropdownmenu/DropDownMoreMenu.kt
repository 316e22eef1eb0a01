/*
 * Filter popup with two lists: a four-column grid of selectable spu names and a vertical category
 * list. Tapping a grid item flips its selected flag and adds or removes its name in
 * KzApplication's shared spuNames, which is where the choice is kept. Reset clears that and
 * categoryIds and rebuilds both lists from the CategoryTotalDto given to the constructor. Confirm
 * only dismisses, and every dismissal restores IndexTabActivity's window to full opacity with no
 * dimming.
 */
package com.zenvitor.kzsc.house.widget.dropdownmenu

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.activity.index.IndexTabActivity
import com.zenvitor.kzsc.house.adapter.DropMenuSelectAdapter
import com.zenvitor.kzsc.house.adapter.MoreAdapter
import com.zenvitor.kzsc.house.base.KzApplication
import com.zenvitor.kzsc.house.customView.ScreenUtil
import com.zenvitor.kzsc.house.dto.CategoryTotalDto
import com.zenvitor.kzsc.house.dto.SelectBaseDto
import com.zenvitor.kzsc.house.listener.OnSelectListener
import com.zenvitor.kzsc.house.widget.ImageRecyclerview
import com.zenvitor.kzsc.house.widget.MediaGridInset

class DropDownMoreMenu : PopupWindow, BaseQuickAdapter.OnItemClickListener,
        PopupWindow.OnDismissListener {
    /**
     * Source of both lists; it is assigned in the constructor before init reads it.
     */
    private var mSelectPayData: CategoryTotalDto? = null
    private val mContext: Activity
    private lateinit var moreAdapter: MoreAdapter
    private lateinit var dropMenuSelectAdapter: DropMenuSelectAdapter
    private lateinit var onSelectListener:OnSelectListener

    /**
     * The size passed to the superclass is replaced in init, which sets both width and height to
     * MATCH_PARENT.
     */
    constructor(mContext: Activity, mSelectPayData: CategoryTotalDto) : super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
        this.mContext = mContext
        this.mSelectPayData = mSelectPayData
        init(this.mContext)
    }

    private fun init(context: Context) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.menu_more, null)
        val mRecyclerview: ImageRecyclerview = inflate.findViewById(R.id.recyclerview)
        val mCategoryField: TextView = inflate.findViewById(R.id.mCategoryField)
        val mRestoreView = inflate.findViewById<TextView>(R.id.tv_chongzhi)
        val mConfirmView = inflate.findViewById<TextView>(R.id.tv_confirm)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // INVISIBLE rather than GONE, so the category heading keeps its space when there are no
        // categories.
        if (mSelectPayData?.categorys.isNullOrEmpty()) {
            mCategoryField.visibility = View.INVISIBLE
        } else {
            mCategoryField.visibility = View.VISIBLE
        }
        //每个Item均匀分布Margin
        mRecyclerview.addItemDecoration(MediaGridInset(4, 30, true))
        dropMenuSelectAdapter = DropMenuSelectAdapter()
        // Four columns, matching the span count passed to MediaGridInset above.
        mRecyclerview.layoutManager = GridLayoutManager(context, 4)
        mRecyclerview.adapter = dropMenuSelectAdapter
        mRecyclerview.setHasFixedSize(true)
        dropMenuSelectAdapter.setOnItemClickListener(this)
        dropMenuSelectAdapter.setNewData(getDatas())

        // Reset clears the shared selections, then rebuilds the grid from spuNames with every item
        // unselected and the category list from the original categories. moreAdapter is assigned
        // further down in init, but it is set before any click can run this.
        mRestoreView.setOnClickListener {
            KzApplication.getInstance().categoryIds.clear()
            KzApplication.getInstance().spuNames.clear()
            dropMenuSelectAdapter.clean()
            dropMenuSelectAdapter.setNewData(getDatas())
            moreAdapter.clean()
            moreAdapter.setNewData(mSelectPayData!!.categorys)
        }

        // Confirm applies nothing itself: the selections already sit in the shared lists, and
        // dismissing runs onDismiss.
        mConfirmView.setOnClickListener {
            dismiss()
        }

        val im_recyclerView: ImageRecyclerview = inflate.findViewById(R.id.im_recyclerView)
        moreAdapter = MoreAdapter()
        im_recyclerView.layoutManager = LinearLayoutManager(context)
        im_recyclerView.adapter = moreAdapter
        im_recyclerView.setHasFixedSize(true)
        // The constructor only takes a non-null value, so this fills the category list.
        if (mSelectPayData != null) {
            moreAdapter.setNewData(mSelectPayData!!.categorys)
        }
        // Focusable and outside-touchable with a background set, so a touch outside closes the
        // popup and triggers onDismiss.
        isFocusable = true
        isOutsideTouchable = true
        this.setBackgroundDrawable(ColorDrawable())
        animationStyle = R.style.anim_pop_down
        //设置pop的位置
        contentView = inflate
        //指定弹出框消失的事件
        setOnDismissListener(this)
        //刷新弹出框
        update()

    }


    /**
     * Turns each spu name into an unselected item with an empty first field; null or empty
     * spuNames give an empty list.
     */
    private fun getDatas(): List<SelectBaseDto> {
        val dataList = arrayListOf<SelectBaseDto>()
        if (mSelectPayData != null && !mSelectPayData!!.spuNames.isNullOrEmpty()) {
            mSelectPayData!!.spuNames.forEach {
                dataList.add(SelectBaseDto("", it, false))
            }
        }
        return dataList
    }

    /**
     * 在anchor下方弹出popup，7.0及以上高度取anchor到屏幕底部的距离
     */
    fun showPopup(context: Context, popup: PopupWindow, anchor: View, xoff: Int, yoff: Int) {
        // From API 24 the height is set to the space below the anchor. With screen height 1920,
        // anchor top at 200 and anchor height 100, the popup gets 1620 px and is placed at y 300 +
        // yoff. It acts on the popup argument, which need not be this one.
        if (Build.VERSION.SDK_INT < 24)
            popup.showAsDropDown(anchor, xoff, yoff)
        else {// 适配 android 7.0
            val windowPos = IntArray(2)
            anchor.getLocationInWindow(windowPos)
            // 判断anchor距离底部的距离
            val freeHeight = ScreenUtil.getScreenHeight(mContext) - (windowPos[1] + anchor.height)
            popup.height = freeHeight
            popup.showAtLocation(anchor, Gravity.NO_GRAVITY, windowPos[0] + xoff, windowPos[1] + anchor.height + yoff)
            // 更新
            popup.update()

        }

    }


    /**
     * Toggles the popup: it shows below parent with no offset, or dismisses when already open.
     */
    fun showPopupWindow(parent: View) {
        if (!this.isShowing) {
            showAsDropDown(parent, 0, 0)
        } else {
            this.dismiss()
        }

    }

    /**
     * Replaces the grid items only; the shared spuNames list is left as it is.
     */
    fun setData(dataList: List<SelectBaseDto>) {
        dropMenuSelectAdapter.setNewData(dataList)
    }

    fun clean() {
        dropMenuSelectAdapter.clean()
    }

    /**
     * Works on the static IndexTabActivity.activity rather than mContext, restoring opacity 1.0
     * and clearing FLAG_DIM_BEHIND there.
     */
    override fun onDismiss() {
        val activity = IndexTabActivity.activity
        val window = activity.window
        val params = window.attributes
        params.alpha = 1.0f
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = params
    }


    /**
     * Flips the item's flag, redraws that cell and toggles its name in the shared spuNames: a name
     * already present is removed, an absent one is added. Membership is by name, so items with the
     * same name share one entry.
     */
    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = dropMenuSelectAdapter.getItem(position)
        if (item != null) {
            item.isSelected = !item.isSelected
            dropMenuSelectAdapter.data[position] = item
            dropMenuSelectAdapter.notifyItemChanged(position)
            if (KzApplication.getInstance().spuNames.contains(item!!.name)) {
                KzApplication.getInstance().spuNames.remove(item!!.name)
            } else {
                KzApplication.getInstance().spuNames.add(item!!.name)
            }
        }
    }

    public fun setOnSelectListener(listener: OnSelectListener) {
        this.onSelectListener = listener
    }
}
