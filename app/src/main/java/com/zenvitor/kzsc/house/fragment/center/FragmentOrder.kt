/*
 * Shows a paged list of orders filtered by the status number that getInstance puts in the
 * arguments, and loads it only once the page is first visible. onRequest sends the list query
 * through SortMessageCartDao under the tag class name plus status. onMessageEvent takes back the
 * matching BaseDto on the main thread and replaces or appends the adapter data. Cancel and refund
 * go through a bottom dialog and send a request tagged with class name plus order id, which
 * onMessageEvents matches against orderListDto before broadcasting and reloading.
 */
package com.zenvitor.kzsc.house.fragment.center

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.adapter.OrderManagerAdapter
import com.zenvitor.kzsc.house.base.BaseRefrshFragment
import com.zenvitor.kzsc.house.body.CancelOrderBody
import com.zenvitor.kzsc.house.body.JoinCartBody
import com.zenvitor.kzsc.house.body.OrderListBody
import com.zenvitor.kzsc.house.body.RefundOrderBody
import com.zenvitor.kzsc.house.dao.SortMessageCartDao
import com.zenvitor.kzsc.house.dialog.BottomRefundDialog
import com.zenvitor.kzsc.house.dto.BaseDto
import com.zenvitor.kzsc.house.dto.OrderListDto
import com.zenvitor.kzsc.house.dto.ResultDto
import com.zenvitor.kzsc.house.fragment.index.ShopCartFragment
import com.zenvitor.kzsc.house.fragment.order.OrderDetailFragment
import com.zenvitor.kzsc.house.fragment.order.SendPayFragment
import com.zenvitor.kzsc.house.utils.BroadCastManagerUtil
import com.zenvitor.kzsc.house.utils.Constants
import com.zenvitor.kzsc.house.utils.StringUtils
import com.zenvitor.kzsc.netcore.data.NoDataResponse

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentOrder:BaseRefrshFragment() {

    /**
     * Set true when the view is created and cleared after the first load, so the list is requested
     * only once per created view.
     */
    var isFirstLoad: Boolean = false
    /**
     * Last order whose refund or cancel button was tapped; onMessageEvents compares its id with
     * the reply tag.
     */
    var orderListDto: OrderListDto? = null
    /**
     * Status filter read from the "key_id" argument; it also ends the list request tag, so
     * fragments with different statuses ignore each other's list replies.
     */
    var mStatus:Int?=0
    var datas:MutableList<OrderListDto> = ArrayList()
    private var dialog: BottomRefundDialog? = null

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Loads only when the view already exists and the page becomes visible, e.g. a tab swiped
        // into view after onFragmentCreateView ran while it was hidden.
        if (isFirstLoad && isVisibleToUser) {
            onLazyLoad()
            isFirstLoad = false
        }
    }

    fun onLazyLoad() {
        requestData()
    }

    companion object{
        fun getInstance(number:Int):FragmentOrder{
            val fragment= FragmentOrder()
            val bundle = Bundle()
            bundle.putInt("key_id", number)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onFragmentCreateView(rootView: View?, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        isFirstLoad = true
        // If the page is already visible when it is created, load here and clear the flag so
        // setUserVisibleHint does not load it a second time.
        if (userVisibleHint) {
            onLazyLoad()
            isFirstLoad = false
        }
        mRecyclerView?.run {
            this.setHasFixedSize(true)
            setLayoutManager(LinearLayoutManager(mContext))

            val adapter= OrderManagerAdapter()
            adapterVar=adapter
            setAdapter(adapter)
        }

        adapterVar!!.run {
            setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    val items = adapterVar.getItem(position) as OrderListDto
                    OrderDetailFragment.openFragment(mContext,items.getId())
                }

            })

            setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
                override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    when(view.id){
                        // One shared button whose action depends on its current text: 评价 (review),
                        // 退款 (refund) or 再次购买 (buy again); any other text does nothing.
                        R.id.tv_all_exit_comment_buyGone->{
                            var tvEdit:TextView?=null
                            tvEdit=view.findViewById<TextView>(R.id.tv_all_exit_comment_buyGone)
                            when(StringUtils.getViewContent(tvEdit)){
                                "评价"->{
                                    val items = adapterVar.getItem(position) as OrderListDto
                                    MineCommentFragment.openFragment(mContext,items)
                                }
                                "退款"->{
                                    // Kept in the field rather than only passed on, so the later
                                    // NoDataResponse can be matched by this order's id.
                                    orderListDto = adapterVar.getItem(position) as OrderListDto
                                    showDialog2(orderListDto!!)
                                }
                                "再次购买"->{
                                    val items = adapterVar.getItem(position) as OrderListDto

                                    val sku = items.getSkus()
                                    val skuIds = ArrayList<String>()
                                    val numbers = ArrayList<String>()
                                    // Each SKU is added again with quantity "1", e.g. an order
                                    // with three SKUs sends three ids and ["1","1","1"]; a null
                                    // SKU or skuId throws.
                                    for (i in sku){
                                        skuIds.add(i!!.skuId!!)
                                        numbers.add("1")
                                    }


                                    SortMessageCartDao.getInstance().cartAdd(JoinCartBody(skuIds,numbers),
                                        getClassName() + mStatus)

                                    // The cart page opens right after the add request is sent,
                                    // without waiting for its reply.
                                    ShopCartFragment.openFragment(mContext,getClassName())
                                }
                            }

                        }
                        R.id.tv_pay->{
                            val items = adapterVar.getItem(position) as OrderListDto
                            SendPayFragment.openFragment(mContext,items)
                        }
                        R.id.tv_cancle_order->{
                            orderListDto = adapterVar.getItem(position) as OrderListDto
                            showDialog(orderListDto!!)
                        }
                    }
                }


            })
        }

    }

    fun showDialog(order: OrderListDto){
        //每次新建对话框，回调针对当前订单
        dialog = BottomRefundDialog(mContext, false, true,"取消订单")
        // The callback captures order rather than reading orderListDto, so it acts on the order
        // chosen when this dialog opened.
        dialog!!.show()
        dialog!!.setCloseDialog(object : BottomRefundDialog.CloseDialog {
            override fun setCloseData(test: String?) {
                val cancelOrderBody = CancelOrderBody()
                cancelOrderBody.setId(order.getId())
                cancelOrderBody.setCloseReason(test)
                // The tag is class name plus order id, the form onMessageEvents checks; refund
                // uses the same form.
                SortMessageCartDao.getInstance().orderCancel(cancelOrderBody,
                    getClassName() + order.getId())

                dialog!!.dismiss()
            }

        })
    }

    fun showDialog2(order: OrderListDto){
        //每次新建对话框，回调针对当前订单
        dialog = BottomRefundDialog(mContext, false, true, "退款原因")
        dialog!!.show()
        dialog!!.setCloseDialog(object : BottomRefundDialog.CloseDialog {
            override fun setCloseData(test: String?) {

                val refundOrderBody =RefundOrderBody()
                refundOrderBody.id = order.getId()
                refundOrderBody.refundReason = test

                SortMessageCartDao.getInstance().orderRefund(refundOrderBody,
                    getClassName() + order.getId())

                dialog!!.dismiss()
            }

        })
    }



    override fun getLayoutResource(): Int {
        return R.layout.fragment_order
    }

    override fun getIncomingValue() {
        super.getIncomingValue()
        // Throws if the fragment was built without getInstance, which always sets "key_id".
        mStatus = arguments!!.getInt("key_id")
    }


    override fun onRequest() {
        super.onRequest()
        val orderBody = OrderListBody()
        orderBody.pageNum = page
        orderBody.setState(mStatus)
        SortMessageCartDao.getInstance().mineOrderList(orderBody,
            getClassName() + mStatus)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvents(msg: NoDataResponse) {
        // Loading is dismissed for every NoDataResponse, including ones with other tags.
        cancelLoading()
        if (orderListDto != null) {
            // Reacts only when the tag is class name plus the id of the last order picked for
            // cancel or refund; nothing happens before one is picked.
            if (TextUtils.equals(msg.getTag().toString(), getClassName() + orderListDto!!.getId())) {
                //取消订单或退款回调成功事件
                BroadCastManagerUtil.sendBroadCast(Intent(Constants.ACTION_SUBMIT_ORDER))
                requestData()

            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: BaseDto) {
        cancelLoading()
        // Replies for another status or class are ignored, but only after cancelLoading has run.
        if (!isWantResult(msg.getTag(), getClassName() + mStatus)) return
        val response = msg.getObject() as ResultDto<OrderListDto>
        // When loading more, a null or empty page ends with completedFailed and leaves the list as
        // it is; a first page replaces the data even when it is empty, and showEmpty then runs.
        if (loadMore){
            if (response.results == null || response.getResults().size == 0){
                completedFailed()
                return
            }
            (adapterVar as OrderManagerAdapter).addData(response.getResults())
        }else{
            (adapterVar as OrderManagerAdapter).setNewData(response.getResults())
        }
        showEmpty()
        completedSuccess()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset so that a visibility change after the view is destroyed does not start a load
        // before the view is created again.
        isFirstLoad = false
    }


}
