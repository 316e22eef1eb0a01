/*
 * Shows the list of viewed records and lets the user enter an edit mode to select and delete
 * entries, or clear them all. Requests go out through CenterDao tagged with className, and replies
 * come back as EventBus events on the main thread that are filtered by isWantResult. A list reply
 * resets the edit and selection state and refills the adapter. A delete or clear reply makes the
 * fragment request the list again. Edit and selection flags are copied onto every record group and
 * each of its products, and then the whole adapter is redrawn.
 */
package com.zenvitor.kzsc.house.fragment.center

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.adapter.LookFirstRecordsAdapter
import com.zenvitor.kzsc.house.base.BaseRefrshFragment
import com.zenvitor.kzsc.house.body.NoDataBody
import com.zenvitor.kzsc.house.body.RecordsBody
import com.zenvitor.kzsc.house.dao.CenterDao
import com.zenvitor.kzsc.house.dialog.CommentDialog
import com.zenvitor.kzsc.house.dto.BaseDto
import com.zenvitor.kzsc.house.dto.LookRecordsBaseDto
import com.zenvitor.kzsc.house.dto.ResultDto
import com.zenvitor.kzsc.house.listener.OnButtonClickListener
import com.zenvitor.kzsc.house.utils.DensityUtil
import com.zenvitor.kzsc.house.utils.DialogUtils
import com.zenvitor.kzsc.house.utils.JumpUtil
import com.zenvitor.kzsc.netcore.data.NoDataResponse

import kotlinx.android.synthetic.main.fragment_look_records.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description  查看记录
 */
class FragmentLookRecord : BaseRefrshFragment(), View.OnClickListener {

    /**
     * True while the list is in edit mode; mTvRight_edit toggles it, and every freshly loaded list
     * sets it back to false.
     */
    var edit_status = false
    /**
     * Mirrors the select-all control; tv_all_select and the adapter callback set it, and each new
     * list clears it.
     */
    var select_all = false

    private var lookRecordsAdapter: LookFirstRecordsAdapter? = null

    companion object {
        /**
         * Opens this fragment inside the activity whose intent JumpUtil.getIntentSub builds for
         * the class.
         */
        fun openFragment(mContext: Context) {
            mContext.startActivity(
                JumpUtil.getIntentSub(
                    mContext,
                    FragmentLookRecord::class.java
                )
            )
        }
    }

    override fun onFragmentCreateView(rootView: View, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        requestData()

        tv_clear_content.setOnClickListener(this)
        mTvRight_edit.setOnClickListener(this)
        mLeftView.setOnClickListener(this)
        tv_all_select.setOnClickListener(this)
        tv_delete_records.setOnClickListener(this)
        // The adapter is kept both in lookRecordsAdapter, for registering the callback below, and
        // in adapterVar, which the rest of the fragment reads data from.
        mRecyclerView?.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(mContext)
            lookRecordsAdapter = LookFirstRecordsAdapter()
            adapterVar = lookRecordsAdapter
            adapter = adapterVar
        }
        // When the adapter calls setData(true), the icon shows selected and select_all becomes
        // true; false clears both. The next tap on tv_all_select then flips from the state the
        // adapter reported.
        lookRecordsAdapter?.setCartShopInterface(object : LookFirstRecordsAdapter.CartShopInterface {

            override fun setData(isEdit: Boolean) {
                if (isEdit) {
                    selectDrawable(R.drawable.order_select)
                    select_all = true
                } else {
                    selectDrawable(R.drawable.order_select_no)
                    select_all = false
                }
            }
        })
    }

    override fun onRequest() {
        super.onRequest()
        // The reply arrives later through onMessageEvent, matched by the className tag.
        CenterDao.getInstance().tripList(NoDataBody(), className)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: BaseDto) {
        // Events answering other requests carry a different tag and are dropped here.
        if (!isWantResult(msg.tag)) return
        cancelLoading()
        val data = msg.`object` as ResultDto<LookRecordsBaseDto>

        // With a null or empty result, the clear and edit controls are hidden; otherwise they are
        // shown.
        if (data.results == null || data.results.size == 0) {
            tv_clear_content.visibility = View.GONE
            mTvRight_edit.visibility = View.GONE
            rl_records_bottom.visibility = View.GONE
        } else {
            tv_clear_content.visibility = View.VISIBLE
            mTvRight_edit.visibility = View.VISIBLE
        }
        // Every reload, including the one after a delete, leaves edit mode and clears select-all.
        // The button text and icon go back to their defaults to match.
        edit_status = false
        select_all = false
        rl_records_bottom.visibility = View.GONE
        mTvRight_edit.text = "编辑"
        selectDrawable(R.drawable.order_select_no)
        adapterVar.setNewData(data.results)
        showEmpty()
        completedSuccess()
    }


    fun selectDrawable(drawableId: Int) {
        val drawable = resources.getDrawable(drawableId)
        DensityUtil.setViewDrawableLeft(tv_all_select, drawable)
    }

    override fun onClick(v: View?) {
        when (v) {
            tv_delete_records -> {
                // Deletion runs only from the dialog's right button, never directly from the tap.
                CommentDialog.Builder()
                    .setTitle("确认要删除选中商品吗？")
                    .setRightBtnClickListener(object : OnButtonClickListener {
                        override fun onButtonClick(view: View) {
                            delete()
                        }
                    })
                    .create()
                    .show(childFragmentManager, null)
            }
            tv_all_select -> {
                // The new select_all value is pushed into every group and product before the icon
                // changes.
                if (!select_all) {
                    select_all = true
                    editSelect(select_all)
                    selectDrawable(R.drawable.order_select)

                } else {
                    select_all = false
                    editSelect(select_all)
                    selectDrawable(R.drawable.order_select_no)
                }
            }
            mLeftView -> {
                activity!!.finish()
            }
            tv_clear_content -> {
                // When nothing is loaded, an error snackbar is shown instead of the confirm
                // dialog.
                if (adapterVar.data.isEmpty()) {
                    snackyError("当前数据为空")
                    return
                }
                DialogUtils.showDeletetDialog(
                    "确认要清空记录", object : OnButtonClickListener {
                        override fun onButtonClick(view: View) {
                            // Unlike delete(), this body is sent without any ids assigned.
                            CenterDao.getInstance().tripDelete(RecordsBody(), className)
                        }
                    },
                    fragmentManager
                )

            }
            mTvRight_edit -> {
                // Entering edit mode shows rl_records_bottom and changes the label; leaving edit
                // mode hides the bar and restores the label.
                if (!edit_status) {
                    edit_status = true
                    ediInfo(edit_status)
                    rl_records_bottom.visibility = View.VISIBLE
                    mTvRight_edit.text = "完成"
                } else {
                    edit_status = false
                    ediInfo(edit_status)
                    rl_records_bottom.visibility = View.GONE
                    mTvRight_edit.text = "编辑"
                }
            }
        }
    }


    /**
     * Gives disableBase on each group, and disable on each of its products, the same flag, then
     * redraws the whole list. A group with null products only gets the group flag.
     */
    fun ediInfo(edit_status: Boolean) {
        (adapterVar!!.data as List<LookRecordsBaseDto>).forEach {//改变状态
            it.disableBase = edit_status
            it.products?.forEach {
                it.disable = edit_status
            }
        }
        adapterVar.notifyDataSetChanged()
    }

    /**
     * Walks the groups the same way ediInfo does, but writes the selection flags.
     */
    fun editSelect(select_status: Boolean) {
        (adapterVar!!.data as List<LookRecordsBaseDto>).forEach {// 改变选中状态
            it.disSelectBase = select_status
            it.products?.forEach {
                it.disselect=select_status
            }
        }
        adapterVar.notifyDataSetChanged()
    }

    /**
     * Collects product ids, as strings, from every group where the product's disselect is true.
     * For example, products 3 (selected) and 7 (unselected) send ids ["3"]. The group-level
     * disSelectBase is not consulted.
     */
    fun delete() {
        val list = mutableListOf<String>()
        (adapterVar!!.data as List<LookRecordsBaseDto>).forEach {
            it.products?.forEach {
                if(it.disselect!!){
                    list.add("${it.id}")
                }
            }
        }
        var body = RecordsBody()
        body.ids=list
        CenterDao.getInstance().tripDelete(body, className)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvents(msg: NoDataResponse) {
        // A delete or clear reply for this fragment's tag is followed by reloading the list, not
        // by removing rows locally.
        if (isWantResult(msg.tag.toString())) {
            requestData()
        }
    }

    override fun getLayoutResource() = R.layout.fragment_look_records
}
