/*
 * Shows a paged list loaded by SortMessageCartDao.refundList for a single state and receives the
 * replies as EventBus events on the main thread. The state comes from the fragment arguments and
 * goes both into each request and into its tag, so onMessageEvent takes only replies meant for
 * this page. Cancel-refund and cancel-order calls go out tagged with className alone. A
 * NoDataResponse that isWantResult accepts triggers a fresh list request.
 */
package com.zenvitor.kzsc.house.fragment.center

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.adapter.RefundAdapter
import com.zenvitor.kzsc.house.base.BaseRefrshFragment
import com.zenvitor.kzsc.house.body.CancelOrderBody
import com.zenvitor.kzsc.house.body.IdBody
import com.zenvitor.kzsc.house.body.OrderListBody
import com.zenvitor.kzsc.house.dao.SortMessageCartDao
import com.zenvitor.kzsc.house.dialog.BottomRefundDialog
import com.zenvitor.kzsc.house.dto.BaseDto
import com.zenvitor.kzsc.house.dto.LoansInfoDto
import com.zenvitor.kzsc.house.dto.OrderListDto
import com.zenvitor.kzsc.house.dto.ResultDto
import com.zenvitor.kzsc.house.listener.OnButtonClickListener
import com.zenvitor.kzsc.house.utils.DialogUtils
import com.zenvitor.kzsc.house.utils.StringUtils
import com.zenvitor.kzsc.netcore.data.NoDataResponse

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 订单的item列表
 */
class FragmentRefund : BaseRefrshFragment() {
    /**
     * State filter read from the "key_id" argument. It stays 0 when no arguments were set.
     * FragmentReturnGoods passes values from -1 to 3.
     */
    var mStatus = 0
    private var dialog: BottomRefundDialog? = null
    private var dialogOrder: OrderListDto? = null
    var datas: MutableList<OrderListDto> = ArrayList()
    /**
     * Reads back the value that getInstance stored under "key_id".
     */
    override fun getIncomingValue() {
        super.getIncomingValue()
        if (getArguments() != null) {
            mStatus = getArguments()!!.getInt("key_id")
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_order
    }

    override fun onFragmentCreateView(rootView: View, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        requestData()
        mRecyclerView?.let { recycler ->
            recycler.setHasFixedSize(true)
            recycler.layoutManager = LinearLayoutManager(mContext)
            adapterVar = RefundAdapter()
            recycler.adapter = adapterVar
        }

        // Tapping a row opens RefundDetailsFragment with that row's id, which is asserted
        // non-null.
        adapterVar!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val info = adapter.getItem(position) as LoansInfoDto
            RefundDetailsFragment.openFragment(mContext, (info.id)!!)
        }
        adapterVar!!.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_cancle_order ->
                    // item btn
                    when (StringUtils.getViewContent(view.findViewById<TextView>(R.id.tv_cancle_order))) {
                        "联系商家" -> {
                            snackySucess("联系商家")
                        }
                        else -> {}
                    }
                // A confirmation comes first. Only on confirm is the row at this position read and
                // its id sent to refundCancel, tagged with className so the reply reaches
                // onMessageEvents.
                R.id.tv_pay -> DialogUtils.showCommentDialog("取消退款", OnButtonClickListener {

                    val dto = adapterVar!!.getItem(position) as LoansInfoDto

                    SortMessageCartDao.getInstance().refundCancel(IdBody(dto.id), className)
                }, fragmentManager)
                else -> {
                }
            }
        }
    }

    fun showDialog(order: OrderListDto) {
        // The dialog is built on the first call and reused. Its close handler cancels the order of
        // the latest call.
        dialogOrder = order
        if (dialog == null) {
            dialog = BottomRefundDialog(mContext, false, true, "取消订单")
            dialog!!.show()
            dialog!!.setCloseDialog { s ->
                val body = CancelOrderBody()
                body.id = dialogOrder?.id
                body.closeReason = s
                SortMessageCartDao.getInstance().orderCancel(body,className)
                dialog!!.dismiss()
            }
        } else {
            dialog!!.show()
        }

    }

    //在这里进行网络请求，onrefresh中有pagenum
    override fun onRequest() {
        super.onRequest()
        val body = OrderListBody()
        body.pageNum = page
        body.state = mStatus
        // The tag appends the state, so state 2 gives className + "2". This lets the five tab
        // pages built from this class tell their replies apart.
        SortMessageCartDao.getInstance().refundList(body, className+mStatus.toString())
    }

    companion object {
        /**
         * @param number refund state to filter the list by
         * @return instance
         */
        fun getInstance(number: Int): FragmentRefund {
            // The state travels in the arguments Bundle, which getIncomingValue reads back later.
            val fragment = FragmentRefund()
            val bundle = Bundle()
            bundle.putInt("key_id", number)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvents(msg: NoDataResponse) {
        cancelLoading()
        // Replies to the cancel calls carry no data; on a matching tag the current list is
        // requested again.
        if (isWantResult(msg.tag.toString())) {
              // 重新请求
             requestData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: BaseDto) {
        cancelLoading()
        // Drops replies whose tag is not className plus this page's state.
        if (!isWantResult(msg.tag, className+mStatus.toString())) {
            return
        }
        val orderDtoResultDto = msg.`object` as ResultDto<LoansInfoDto>
        // When loading more, an empty or missing page ends paging through completedFailed and
        // returns before showEmpty. A non-empty page is appended.
        if (loadMore) {
            if (orderDtoResultDto?.results == null || orderDtoResultDto.results.size == 0) {
                completedFailed()
                return
            }
            val adapter = adapterVar as RefundAdapter
            adapter.addData(orderDtoResultDto.results!!)
        } else {
            // A first load or refresh replaces all rows with the returned page.
            adapterVar!!.setNewData(orderDtoResultDto.results)
        }

        // Runs after both the append path and the replace path.
        showEmpty()
        completedSuccess()
    }
}
