/*
 * Runs the payment screen for a pending order, letting the user pay with Alipay or WeChat Pay. The
 * order arrives as one of three kinds of object, read from the arguments into fields that
 * onFragmentCreateView and onClick then use. The screen view shows the amount and a countdown of
 * the 15 minutes since the order was made. A click on pay sends a request through
 * SortMessageCartDao, and the reply comes back as a BaseDto on the EventBus main thread. That
 * reply starts either an Alipay PayTask on a worker thread, whose result returns through mHandler,
 * or a WeChat PayReq.
 */
package com.zenvitor.kzsc.house.fragment.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alipay.sdk.app.PayTask
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.base.BaseFragment
import com.zenvitor.kzsc.house.body.PayOrderBody
import com.zenvitor.kzsc.house.dao.SortMessageCartDao
import com.zenvitor.kzsc.house.dto.BaseDto
import com.zenvitor.kzsc.house.dto.OrderDetailsDto
import com.zenvitor.kzsc.house.dto.OrderListDto
import com.zenvitor.kzsc.house.dto.PayResultDto
import com.zenvitor.kzsc.house.dto.PlaceOrderDto
import com.zenvitor.kzsc.house.fragment.center.FragmentMineOrder
import com.zenvitor.kzsc.house.utils.BroadCastManagerUtil
import com.zenvitor.kzsc.house.utils.Constants
import com.zenvitor.kzsc.house.utils.JumpUtil
import com.zenvitor.kzsc.house.utils.PayResult
import com.zenvitor.kzsc.house.utils.PeterTimeCountRefresh
import com.zenvitor.kzsc.house.utils.UserUtil
import com.zenvitor.kzsc.house.utils.time.TimeUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SendPayFragment : BaseFragment(), View.OnClickListener {
    /**
     * Chosen payment method: 0 until the user picks one, 1 after tapping the Alipay row, 2 after
     * the WeChat row; it is copied into PayOrderBody.payType.
     */
    private var mpayType = 0
    var order: PlaceOrderDto? = null
    var orderList: OrderListDto? = null
    var orderDetails: OrderDetailsDto? = null
    var orderIdParmas: String? = null
    var timer: PeterTimeCountRefresh? = null
    /**
     * Equals 100 and is only used as Message.what, to tag Alipay results posted from the worker
     * thread to mHandler.
     */
    private var SDK_PAY_FLAG = 1 * 100
    /**
     * A Handler built without a Looper binds to the thread that constructs the fragment, so
     * handleMessage runs there and may touch views and finish the activity.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj holds the map returned by PayTask.payV2 in onMessageEvent; the cast is
                // unchecked.
                val payResult = PayResult(msg.obj as Map<String, String>)
                payResult.result
                // Only the status string "9000" counts as success; any other status, including
                // cancellation, shows the failure snackbar and keeps the screen open.
                if (TextUtils.equals(payResult.resultStatus, "9000")) {
                    FragmentMineOrder.openFragment(mContext)
                    // Other screens listening for ACTION_PAY_FINISH learn that payment completed
                    // before this activity finishes.
                    BroadCastManagerUtil.sendBroadCast(Intent(Constants.ACTION_PAY_FINISH))
                    if (UserUtil.checkLogin())
                        FragmentMineOrder.openFragment(mContext)
                    activity?.finish()
                } else {
                    snackyError("支付失败")
                }
            }
        }
    }

    /**
     * The keys match the extras set by the openFragment overloads in the companion object; keys
     * that are absent leave the matching field null.
     */
    override fun getIncomingValue() {
        super.getIncomingValue()
        val data = arguments
        if (data != null) {
            order = data.getParcelable<PlaceOrderDto>("data")
            orderList = data.getParcelable<OrderListDto>("key_name")
            orderDetails = data.getParcelable<OrderDetailsDto>("key_content")
            orderIdParmas = data.getString("key_id")
        }
    }

    override fun onClick(v: View) {
        // The clicked view is matched by identity against each view looked up again from the root
        // view.
        if (v === requireView().findViewById<View>(R.id.rl_alipay)) {
            (requireView().findViewById<View>(R.id.iv_zhifubao) as ImageView).setImageResource(R.drawable.order_select)
            (requireView().findViewById<View>(R.id.iv_weixin) as ImageView).setImageResource(R.drawable.order_select_no)
            mpayType = 1
            if (order != null) {
                (requireView().findViewById<View>(R.id.tv_payment) as TextView).text =
                    "支付宝支付" + order!!.payPriceDesc
            }
            // If both order and orderList were set, this later assignment wins and the button
            // shows orderList's price.
            if (orderList != null) {
                (requireView().findViewById<View>(R.id.tv_payment) as TextView).text =
                    "支付宝支付" + orderList!!.payPriceDesc
            }
        } else if (v === requireView().findViewById<View>(R.id.rl_weixin)) {
            (requireView().findViewById<View>(R.id.iv_zhifubao) as ImageView).setImageResource(R.drawable.order_select_no)
            (requireView().findViewById<View>(R.id.iv_weixin) as ImageView).setImageResource(R.drawable.order_select)
            mpayType = 2
            if (order != null) {
                (requireView().findViewById<View>(R.id.tv_payment) as TextView).text =
                    "微信支付" + order!!.payPriceDesc
            }
            if (orderList != null) {
                (requireView().findViewById<View>(R.id.tv_payment) as TextView).text =
                    "微信支付" + orderList!!.payPriceDesc
            }
        } else if (v === requireView().findViewById<View>(R.id.tv_payment)) {
            // Pressing pay before choosing a method only shows an error and sends no request.
            if (mpayType == 0) {
                snackyError("请选择支付方式")
                return
            }
            // The body is filled from the first non-null source in the order order, orderList,
            // orderDetails; if none is set, it is sent with its fields unset.
            val body = PayOrderBody()
            if (order != null) {
                body.payPrice = order!!.payPrice
                body.orderId = order!!.orderId
                body.payType = mpayType
            } else if (orderList != null) {
                body.payPrice = orderList!!.payPrice
                body.orderId = orderList!!.id
                body.payType = mpayType
            } else if (orderDetails != null && orderDetails != null) {
                body.payPrice = orderDetails!!.payPrice
                // Detail orders take their id from the separate key_id argument rather than from
                // the details object.
                body.orderId = orderIdParmas
                body.payType = mpayType
            }
            showLoading()
            // className goes along with the request, and onMessageEvent filters replies by tag.
            SortMessageCartDao.getInstance().orderPay(body, className)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: BaseDto) {
        // Loading is cancelled for every BaseDto received, before the tag check drops replies
        // meant for other screens.
        cancelLoading()
        if (!isWantResult(message.tag)) return
        val pay = message.`object`
        if (pay is PayResultDto) {
            val form = pay.form
            // The branch follows the server reply, not mpayType. A non-empty form is treated as an
            // Alipay order string, and an empty one as WeChat parameters.
            if (!TextUtils.isEmpty(form)) {
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands
                // its result map back to the main thread through mHandler.
                val payRunnable = Runnable {
                    val alipay = PayTask(activity)
                    val result = alipay.payV2(form, true)
                    val msg = Message()
                    msg.what = SDK_PAY_FLAG
                    msg.obj = result
                    mHandler.sendMessage(msg)
                }
                val payThread = Thread(payRunnable)
                payThread.start()
            } else {
                // The WeChat API is registered with the app id from the reply, and a PayReq is
                // filled field by field from it; this fragment does not receive the WeChat result.
                val msgApi = WXAPIFactory.createWXAPI(activity, null)
                msgApi.registerApp(pay.appId)
                val request = PayReq()
                request.appId = pay.appId
                request.partnerId = pay.partnerId
                request.prepayId = pay.prepayId
                request.packageValue = pay.packageInfo
                request.nonceStr = pay.nonceStr
                request.timeStamp = pay.timestamp
                request.sign = pay.sign
                msgApi.sendReq(request) // 调取微信支付
            }
        }
    }


    override fun onFragmentCreateView(rootView: View, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        requireView().findViewById<View>(R.id.rl_alipay).setOnClickListener(this)
        requireView().findViewById<View>(R.id.rl_weixin).setOnClickListener(this)
        requireView().findViewById<View>(R.id.tv_payment).setOnClickListener(this)
        // getDistanceTime gives the seconds elapsed since createTime. For example, an order made 5
        // minutes ago gives 300, so countTime is 600 and the timer runs 600000 ms, ticking each
        // 1000 ms into tv_current_time. At 900 seconds or more, the activity finishes with a
        // timeout message.
        if (order != null) {
            val createTime = order!!.createTime
            val nowString = TimeUtils.getNowString()
            val `val` = TimeUtils.getDistanceTime(nowString, createTime)
            if (15 * 60 > `val`) {
                val countTime = 15 * 60 - `val`
                timer = PeterTimeCountRefresh(
                    countTime * 1000,
                    1000,
                    requireView().findViewById<View>(R.id.tv_current_time) as TextView
                )
                timer!!.start()
            } else {
                activity!!.finish()
                snackyError("当前订单已经超时")
            }
            (requireView().findViewById<View>(R.id.tv_order_money) as TextView).text =
                "订单金额:" + order!!.payPriceDesc
        }
        // Same countdown for a list order; if several sources are set, each later block replaces
        // the timer reference and leaves the earlier timer running.
        if (orderList != null) {
            val createTime = orderList!!.createTime
            val nowString = TimeUtils.getNowString()
            val `val` = TimeUtils.getDistanceTime(nowString, createTime)
            if (15 * 60 > `val`) {
                val countTime = 15 * 60 - `val`
                timer = PeterTimeCountRefresh(
                    countTime * 1000,
                    1000,
                    requireView().findViewById<View>(R.id.tv_current_time) as TextView
                )
                timer!!.start()
            } else {
                activity!!.finish()
                snackyError("当前订单已经超时")
            }
            (requireView().findViewById<View>(R.id.tv_order_money) as TextView).text =
                "订单金额:" + orderList!!.payPriceDesc
        }
        // Same countdown for a detail order, but the amount shown is the raw payPrice rather than
        // a formatted description.
        if (orderDetails != null) {
            val createTime = orderDetails!!.createTime
            val nowString = TimeUtils.getNowString()
            val `val` = TimeUtils.getDistanceTime(nowString, createTime)
            if (15 * 60 > `val`) {
                val countTime = 15 * 60 - `val`
                timer = PeterTimeCountRefresh(
                    countTime * 1000,
                    1000,
                    requireView().findViewById<View>(R.id.tv_current_time) as TextView
                )
                timer!!.start()
            } else {
                activity!!.finish()
                snackyError("当前订单已经超时")
            }
            (requireView().findViewById<View>(R.id.tv_order_money) as TextView).text =
                "订单金额:" + orderDetails!!.payPrice
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_send_pay
    }

    /**
     * ACTION_SUBMIT_ORDER is broadcast whenever the view is destroyed, paid or not. The timer is
     * cancelled so it stops writing to the discarded TextView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        BroadCastManagerUtil.sendBroadCast(Intent(Constants.ACTION_SUBMIT_ORDER))
        if (timer != null) timer!!.cancel()
    }

    companion object {
        /**
         * Each overload opens the host activity from JumpUtil.getIntentSub and puts its order
         * under the key that getIncomingValue reads.
         */
        fun openFragment(mContext: Context, order: PlaceOrderDto?) {
            mContext.startActivity(
                JumpUtil.getIntentSub(
                    mContext,
                    SendPayFragment::class.java
                ).putExtra("data", order)
            )
        }

        fun openFragment(mContext: Context, orderList: OrderListDto) {
            mContext.startActivity(
                JumpUtil.getIntentSub(
                    mContext,
                    SendPayFragment::class.java
                ).putExtra("key_name", orderList)
            )
        }

        /**
         * The order id is passed separately under key_id because the pay request for detail orders
         * reads it from there.
         */
        fun openFragment(mContext: Context, ordeDetails: OrderDetailsDto, orderId: String?) {
            mContext.startActivity(
                JumpUtil.getIntentSub(
                    mContext,
                    SendPayFragment::class.java
                ).putExtra("key_content", ordeDetails)
                    .putExtra("key_id", orderId)
            )
        }
    }
}
