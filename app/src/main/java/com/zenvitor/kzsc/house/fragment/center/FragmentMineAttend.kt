/*
 * Shows a paged list of ShopCartListDto items fetched through CenterDao.likeList, with an edit
 * mode that reveals per-item selection and lets the checked items be deleted through
 * CenterDao.liekDelete. Requests carry getClassName() as a tag, and replies come back as EventBus
 * events on the main thread, filtered by isWantResult. A BaseDto reply fills or appends the
 * adapter, and a NoDataResponse reply counts as a finished delete. Selection and edit visibility
 * live as flags on each item (isAgentPeopleStatus, isAgentPeopleDisplay), mirrored by the
 * fragment's selectAll and clickStatus flags and the header and bottom bar.
 */
package com.zenvitor.kzsc.house.fragment.center

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.activity.index.ShopDetailsActivity
import com.zenvitor.kzsc.house.adapter.LookRecordsAdapter
import com.zenvitor.kzsc.house.base.BaseRefrshFragment
import com.zenvitor.kzsc.house.body.DeleteCartBody
import com.zenvitor.kzsc.house.body.PageNumBody
import com.zenvitor.kzsc.house.dao.CenterDao
import com.zenvitor.kzsc.house.dialog.CommentDialog
import com.zenvitor.kzsc.house.dto.BaseDto
import com.zenvitor.kzsc.house.dto.ResultDto
import com.zenvitor.kzsc.house.dto.ShopCartListDto
import com.zenvitor.kzsc.house.listener.OnButtonClickListener
import com.zenvitor.kzsc.house.utils.DensityUtil
import com.zenvitor.kzsc.house.utils.JumpUtil
import com.zenvitor.kzsc.netcore.data.NoDataResponse

import kotlinx.android.synthetic.main.fragment_follow.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentMineAttend : BaseRefrshFragment(), View.OnClickListener {
    var lookRecordsAdapter: LookRecordsAdapter? = null
    /**
     * Mirrors whether every item is checked; onClick flips it, and the adapter's CartShopInterface
     * callback also sets it, so the next tap of the select-all control toggles from the true
     * state.
     */
    var selectAll = false
    /**
     * True while edit mode is on: the header's right button reads the finish label and the bottom
     * bar is visible.
     */
    var clickStatus = false

    companion object {

        fun openFragment(mContext: Context) {
            mContext.startActivity(JumpUtil.getIntentSub(mContext, FragmentMineAttend::class.java))
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_follow
    }

    override fun onClick(v: View?) {
        if (v === tv_all_select) {
            if (!selectAll) {
                selectAll = true
                selectAll(selectAll)
                selectDrawable(R.drawable.order_select)
            } else {
                selectAll = false
                selectAll(selectAll)
                selectDrawable(R.drawable.order_select_no)
            }
        } else if (v === tv_delete) {
            CommentDialog.Builder()
                    .setTitle("确认要删除选中商品吗？")
                    .setRightBtnClickListener(object : OnButtonClickListener {
                        override fun onButtonClick(view: View?) {
                            delete()
                        }
                    }).create().show(childFragmentManager, null)
        }
    }

    /**
     * Collects the id of each item whose isAgentPeopleStatus is set and sends them in one
     * DeleteCartBody; with nothing checked it only shows an error snack and sends no request. The
     * loading indicator shown here is cleared in onMessageEvents.
     */
    fun delete() {
        val ids = ArrayList<String>()
        ids.clear()
        for (shopStoreDto in this@FragmentMineAttend.adapterVar!!.data as List<ShopCartListDto>) {
            if (shopStoreDto.isAgentPeopleStatus) {
                val standardId: String = shopStoreDto.id
                ids.add(standardId)
            }
        }
        if (ids.isEmpty()) {
            this@FragmentMineAttend.snackyError("请选择删除商品")
            return
        }
        val cartBody = DeleteCartBody()
        cartBody.ids = ids
        showLoading()
        CenterDao.getInstance().liekDelete(cartBody, getClassName())
    }

    fun selectDrawable(drawableId: Int) {
        val drawable = resources.getDrawable(drawableId)
        DensityUtil.setViewDrawableLeft(tv_all_select, drawable)
    }

    override fun onFragmentCreateView(rootView: View?, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        tv_all_select.setOnClickListener(this)
        tv_delete.setOnClickListener(this)
        requestData()
        val recyclerView = mRecyclerView
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            lookRecordsAdapter = LookRecordsAdapter()
            adapterVar = lookRecordsAdapter
            recyclerView.adapter = adapterVar
        }
        // Tapping a row opens the shop details for that item's id and imageUrl, whether or not
        // edit mode is on.
        adapterVar.setOnItemClickListener { adapter, view, position ->
            val shopStoreDto = adapter.getItem(position) as ShopCartListDto
            ShopDetailsActivity.openActivity(mContext, shopStoreDto.id, shopStoreDto.imageUrl)
        }
        // The adapter reports whether all items are now checked after a per-item toggle; this
        // keeps the select-all icon and flag in step with manual selection.
        lookRecordsAdapter!!.setCartShopInterface(object : LookRecordsAdapter.CartShopInterface {
            override fun setData(stutas: Boolean) {
                if (stutas) {
                    selectDrawable(R.drawable.order_select)//选中
                    selectAll = true
                } else {
                    selectDrawable(R.drawable.order_select_no)//未选中
                    selectAll = false
                }
            }

        })
        // Toggles edit mode: the header label, the bottom bar with select-all and delete, and each
        // item's selection display all change together.
        header_attend.getmTitleRight().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 编辑列表
                if (!clickStatus) {
                    clickStatus = true
                    header_attend.setTitleRight("完成")
                    rl_attend_bottom.visibility = View.VISIBLE
                    allVisable(true)
                } else {
                    clickStatus = false
                    header_attend.setTitleRight("编辑")
                    rl_attend_bottom.visibility = View.GONE
                    allVisable(false)
                }
            }
        })
    }

    /**
     * Writes the same checked state into every item and redraws the whole list.
     */
    fun selectAll(status: Boolean) {
        for (shopStoreDto in this@FragmentMineAttend.adapterVar!!.data as List<ShopCartListDto>) {
            shopStoreDto.isAgentPeopleStatus = status
        }
        adapterVar.notifyDataSetChanged()
    }

    fun allVisable(status: Boolean) {
        for (shopStoreDto in this@FragmentMineAttend.adapterVar!!.data as List<ShopCartListDto>) {
            shopStoreDto.isAgentPeopleDisplay = status
        }
        adapterVar.notifyDataSetChanged()
    }

    /**
     * Sends the current page number, which comes from the base class, so the same call serves both
     * refresh and load-more.
     */
    override fun onRequest() {
        super.onRequest()
        val pagNumBody = PageNumBody()
        pagNumBody.pageNum = page
        CenterDao.getInstance().likeList(pagNumBody, getClassName())
    }

    /**
     * A tagged NoDataResponse is taken as a successful delete: the list is requested again and,
     * via onMessageEvent, edit mode and selection are reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvents(msg: NoDataResponse) {
        cancelLoading()
        if (isWantResult(msg.tag.toString())) {
            requestData()
            snackySucess("删除成功")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: BaseDto) {
        cancelLoading()
        if (!isWantResult(msg.tag)) {
            return
        }
        // For load-more, a null or empty page ends loading with completedFailed and returns early,
        // so the list and header stay as they were.
        val resultDto = msg.getObject() as ResultDto<ShopCartListDto>?
        if (loadMore) {
            if (resultDto!!.results == null || resultDto.results.size == 0) {
                completedFailed()
                return
            }
            (adapterVar as LookRecordsAdapter).addData(resultDto.results)
        } else {
            // A refresh replaces all data and clears selection, edit mode and the bottom bar, so
            // no stale checks survive into the new list.
            adapterVar.setNewData(resultDto!!.results)
            selectAll = false
            selectAll(selectAll)
            selectDrawable(R.drawable.order_select_no)
            clickStatus = false
            rl_attend_bottom.visibility = View.GONE
            allVisable(false)
        }
        // The edit button is hidden and blanked when the list is empty, so edit mode cannot be
        // entered with nothing to select.
        if (adapterVar.data.isEmpty()) {
            header_attend.getmTitleRight().visibility = View.GONE
            header_attend.setTitleRight("")
        } else {
            header_attend.getmTitleRight().visibility = View.VISIBLE
            header_attend.setTitleRight("编辑")
        }
        showEmpty()
        completedSuccess()
    }
}
