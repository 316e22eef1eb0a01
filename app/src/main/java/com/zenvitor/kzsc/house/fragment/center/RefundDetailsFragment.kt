/*
 * Shows one refund record and lets the user cancel it, chat with customer service or an agent, or
 * open its tracking screen. openFragment puts the refund id under "key_id", getIncomingValue
 * copies it into exit_id, and onRequest sends a refundInfo request tagged with className. The
 * reply comes back over EventBus as a BaseDto, and onMessageEvent stores its RefundInfoDto in
 * refundInfoDto and fills the views. The click handlers read that field, and a cancel reply comes
 * back as a NoDataResponse that closes the host activity.
 */
package com.zenvitor.kzsc.house.fragment.center

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.base.BaseFragment
import com.zenvitor.kzsc.house.body.IdBody
import com.zenvitor.kzsc.house.dao.SortMessageCartDao
import com.zenvitor.kzsc.house.dto.BaseDto
import com.zenvitor.kzsc.house.dto.RefundInfoDto
import com.zenvitor.kzsc.house.fragment.order.OrderTrackFragment
import com.zenvitor.kzsc.house.manmager.IMKfManager
import com.zenvitor.kzsc.house.utils.JumpUtil
import com.zenvitor.kzsc.house.utils.UserUtil
import com.zenvitor.kzsc.netcore.data.NoDataResponse
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RefundDetailsFragment : BaseFragment(), View.OnClickListener {
    /**
     * Set only from the "key_id" argument. It stays null when there are no arguments and is then
     * sent as-is inside the IdBody.
     */
    private var exit_id: String? = null
    /**
     * Stays null until a matching refundInfo reply arrives. Until then the customer-service and
     * agent taps return early.
     */
    var refundInfoDto: RefundInfoDto? = null
    override fun getLayoutResource(): Int {
        return R.layout.fragment_refund_details
    }

    /**
     * All four listeners go to onClick, which tells the views apart by reference.
     */
    override fun onFragmentCreateView(rootView: View, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        requestData()
        val tvCustomService = requireView().findViewById<TextView>(R.id.tv_customer_service)
        tvCustomService.setOnClickListener(this)
        val tvConnectManager = requireView().findViewById<TextView>(R.id.tv_connect_manager)
        tvConnectManager.setOnClickListener(this)
        val tvRefundCancel = requireView().findViewById<TextView>(R.id.tv_refund_cancel)
        tvRefundCancel.setOnClickListener(this)
        val rlRefundTrunk = requireView().findViewById<RelativeLayout>(R.id.rl_refund_trunk)
        rlRefundTrunk.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // The views are looked up again and compared to v with ===, so these ids must match the
        // ones registered in onFragmentCreateView.
        val tvCustomService = requireView().findViewById<TextView>(R.id.tv_customer_service)
        val tvConnectManager = requireView().findViewById<TextView>(R.id.tv_connect_manager)
        val tvRefundCancel = requireView().findViewById<TextView>(R.id.tv_refund_cancel)
        val rlRefundTrunk = requireView().findViewById<RelativeLayout>(R.id.rl_refund_trunk)
        val dto: RefundInfoDto
        if (v === tvCustomService) {
            // With no loaded details there is no chat URL, so the tap is ignored.
            dto = refundInfoDto ?: return
            // Chat opens only for a logged-in user. Otherwise the tap does nothing.
            if (UserUtil.isLogin(activity)) {
                IMKfManager.get(activity).startChart(dto.adminWxKefuUrl)
            }
        } else if (v === tvConnectManager) {
            dto = refundInfoDto ?: return
            if (UserUtil.isLogin(activity)) {
                // The refund info is copied to the clipboard before the agent chat opens.
                UserUtil.copyGoodsInfoToClipboard(activity, dto)
                IMKfManager.get(activity).startChart(dto.agentWxKefuUrl)
            }
        } else if (v === tvRefundCancel) {
            // The request is tagged with className. Its NoDataResponse reply is handled in
            // onMessageEvents.
            SortMessageCartDao.getInstance().refundCancel(IdBody(refundInfoDto!!.id), className)
        } else if (v === rlRefundTrunk) {
            // Passes refundInfoDto as it is, which may still be null if the details have not
            // loaded.
            OrderTrackFragment.openFragment(mContext, refundInfoDto)
        }
    }

    override fun getIncomingValue() {
        super.getIncomingValue()
        if (arguments != null) {
            // The key must match the one written by openFragment.
            exit_id = arguments!!.getString("key_id")
        }
    }

    override fun onRequest() {
        super.onRequest()
        // The className tag lets onMessageEvent pick out its own reply from other BaseDto events.
        SortMessageCartDao.getInstance().refundInfo(IdBody(exit_id), className)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvents(msg: NoDataResponse) {
        // Loading is dismissed before the tag check, so any NoDataResponse on the bus clears it,
        // even one meant for another screen.
        cancelLoading()
        // In this fragment only refundCancel expects a NoDataResponse, so a matching tag is
        // treated as a successful cancellation: a message is shown and the host activity closes.
        if (isWantResult(msg.tag.toString())) {
            snackySucess("取消成功")
            activity!!.finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: BaseDto) {
        cancelLoading()
        if (!isWantResult(msg.tag)) {
            return
        }
        val obj = msg.`object`
        // Payloads of any other type are ignored.
        if (obj is RefundInfoDto) {
            refundInfoDto = obj
            refundInfoDto ?: return
            // Sets the title from the state code. Only state "0" also shows the cancel button, so
            // cancelling is offered only while the refund awaits review. Unknown codes leave the
            // layout's title as it is.
            when (refundInfoDto!!.state) {
                "0" -> {
                    val tvTitle = requireView().findViewById<TextView>(R.id.tv_title)
                    tvTitle.text = "待审核"
                    val tvRefundCancel = requireView().findViewById<TextView>(R.id.tv_refund_cancel)
                    tvRefundCancel.visibility = View.VISIBLE
                }
                "1" -> {
                    val tvRefundCancel = requireView().findViewById<TextView>(R.id.tv_title)
                    tvRefundCancel.text = "处理中"
                }
                "2" -> {
                    val tvRefundCancel = requireView().findViewById<TextView>(R.id.tv_title)
                    tvRefundCancel.text = "已退款"
                }
                "3" -> {
                    val tvRefundCancel = requireView().findViewById<TextView>(R.id.tv_title)
                    tvRefundCancel.text = "已取消"
                }
            }
            // createTime is shown here and again below with the application-time prefix.
            val tvRefundTime = requireView().findViewById<TextView>(R.id.tv_refund_time)
            tvRefundTime.text = refundInfoDto!!.createTime
            val tvRefundMoney = requireView().findViewById<TextView>(R.id.tv_refund_money)
            // The price string is appended as received; for example, refundPrice "12.50" shows
            // "￥12.50".
            tvRefundMoney.text = "￥" + refundInfoDto!!.refundPrice
            // Type codes other than "0" and "1" leave the layout's default text.
            when (refundInfoDto!!.type) {
                "0" -> {
                    val tvRefundType = requireView().findViewById<TextView>(R.id.tv_refund_type)
                    tvRefundType.text = "未知"
                }
                "1" -> {
                    val tvRefundType = requireView().findViewById<TextView>(R.id.tv_refund_type)
                    tvRefundType.text = "原路返回"
                }
            }
            val tvRefundReason = requireView().findViewById<TextView>(R.id.tv_refund_reason)
            tvRefundReason.text = "退款原因：" + refundInfoDto!!.reason
            val tvShenqingTime = requireView().findViewById<TextView>(R.id.tv_shenqing_time)
            tvShenqingTime.text = "申请时间：" + refundInfoDto!!.createTime
            val tvRefundNumber = requireView().findViewById<TextView>(R.id.tv_refund_number)
            tvRefundNumber.text = "退款编号：" + refundInfoDto!!.number
            val tvRefundOrder = requireView().findViewById<TextView>(R.id.tv_refund_order)
            tvRefundOrder.text = "退款订单：" + refundInfoDto!!.orderNumber
        }
    }

    companion object {
        /**
         * Opens the fragment inside an activity built by JumpUtil.getIntentSub. The "key_id" extra
         * is what getIncomingValue reads.
         */
        fun openFragment(mContext: Context, id: String) {
            val intent = JumpUtil.getIntentSub(mContext, RefundDetailsFragment::class.java)
            intent.putExtra("key_id", id)
            mContext.startActivity(intent)
        }
    }
}
