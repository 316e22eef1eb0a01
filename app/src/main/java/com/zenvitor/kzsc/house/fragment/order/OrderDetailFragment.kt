/*
 * Shows one order's details and the actions its state allows. getIncomingValue reads the order id
 * from the arguments, onRequest sends an orderInfo request with it, and onMessageEvent stores the
 * OrderDetailsDto that arrives as an event and fills the address, price, order, invoice and
 * product-list views. The same handler relabels the third and fourth buttons by order state, and
 * onClick reads those labels back to choose between cancel, refund, review, pay, confirm receipt
 * and buy again, so those buttons act only after a response has been rendered. Cancel and refund
 * reasons come from two bottom dialogs built on first use, and an unpaid order runs a countdown
 * timer that onDestroyView cancels.
 */
package com.zenvitor.kzsc.house.fragment.order

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.activity.index.ShopDetailsActivity
import com.zenvitor.kzsc.house.adapter.CartShopOrderDetailsAdapter
import com.zenvitor.kzsc.house.base.BaseFragment
import com.zenvitor.kzsc.house.body.CancelOrderBody
import com.zenvitor.kzsc.house.body.IdBody
import com.zenvitor.kzsc.house.body.JoinCartBody
import com.zenvitor.kzsc.house.body.RefundOrderBody
import com.zenvitor.kzsc.house.dao.SortMessageCartDao
import com.zenvitor.kzsc.house.dialog.BottomRefundDialog
import com.zenvitor.kzsc.house.dto.BaseDto
import com.zenvitor.kzsc.house.dto.OrderDetailsDto
import com.zenvitor.kzsc.house.dto.SkuDto
import com.zenvitor.kzsc.house.dto.SystemMessageInfoDto
import com.zenvitor.kzsc.house.fragment.center.MineCommentFragment
import com.zenvitor.kzsc.house.fragment.index.ShopCartFragment
import com.zenvitor.kzsc.house.manmager.IMKfManager
import com.zenvitor.kzsc.house.utils.JumpUtil
import com.zenvitor.kzsc.house.utils.PeterTimeCountRefresh
import com.zenvitor.kzsc.house.utils.StringUtils
import com.zenvitor.kzsc.house.utils.UserUtil
import com.zenvitor.kzsc.house.utils.time.TimeUtils
import com.zenvitor.kzsc.house.widget.ImageRecyclerview
import com.zenvitor.kzsc.netcore.data.NoDataResponse

import kotlinx.android.synthetic.main.fragment_order_detail.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderDetailFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in onMessageEvent when an OrderDetailsDto event arrives and read by onClick; it stays
     * null until the first such event, which is why most click branches check it before use.
     */
    var orderDetailsDto: OrderDetailsDto? = null// 订单信息对象

    /**
     * Created in onFragmentCreateView only when image_recyclerView is found, so every later use
     * checks it for null first.
     */
    private var productAdapter: CartShopOrderDetailsAdapter? = null// 商品列表Adapter对象
    /**
     * Read from the "key_id" argument in getIncomingValue and sent as the id in the info, receipt,
     * cancel and refund requests.
     */
    var orderid: String? = null //订单id

    /**
     * Countdown for an unpaid order; each state "0" response cancels the previous one before
     * starting a new one, and onDestroyView cancels it.
     */
    var timer: PeterTimeCountRefresh? = null // 定时器（计时器）
    /**
     * Built on the first call to showDialog and reused afterwards.
     */
    private var dialog: BottomRefundDialog? = null// 底部弹窗
    /**
     * Built on the first call to showDialog2 and kept apart from the cancel dialog so each keeps
     * its own title and listener.
     */
    private var refundDialog: BottomRefundDialog? = null// 退款底部弹窗

    /**
     * Dispatches on which view was clicked. The third and fourth buttons have no fixed action:
     * their branches compare the button's current text with the labels that onMessageEvent writes
     * per order state. If a label there changes without the matching string here, that click does
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v) {
            // 订单追踪
            rl_order_follow -> {
                OrderTrackFragment.openFragment(mContext, orderid)
            }
            tv_one_button -> {// 跳转到联系客服聊天需要调起第三方客服
                if (orderDetailsDto != null) {
                    // 跳转到联系客服聊天需要调起第三方客服
                    if (UserUtil.isLogin(activity)) {
                        // Opens the customer-service chat at adminWxKefuUrl; nothing happens when
                        // no order is stored yet or isLogin returns false.
                        val IMInstance = IMKfManager.get(activity)
                        IMInstance.startChart(orderDetailsDto!!.adminWxKefuUrl)
                    }
                }
            }
            // 跳转到联系厂家
            tv_two_button -> if (orderDetailsDto != null) {
                if (UserUtil.isLogin(activity)) {
                    UserUtil.copyGoodsInfoToClipboard(activity, orderDetailsDto!!)// 用户点击一次复制到粘贴板一次
                    // Unlike the first button, this chat opens at the agent's agentWxKefuUrl, and
                    // only after the goods info has been copied.
                    val IMInstance = IMKfManager.get(activity)
                    IMInstance.startChart(orderDetailsDto!!.agentWxKefuUrl)
                }
            }
            // 取消订单、退款或评价
            tv_three_button -> {
                // onMessageEvent sets "取消订单" in state "0", "退款" in states "1" to "3" and "评价" in
                // state "4"; state "5" hides this button. Any other text matches no branch.
                when (StringUtils.getViewContent(tv_three_button)) {
                    "取消订单" -> {// 取消订单
                        showDialog(orderid)
                    }
                    "退款" -> {// 退款
                        showDialog2(orderid)
                    }
                    "评价" -> {// 评论

                        // The "评价" label is only written after orderDetailsDto has been stored, so
                        // the non-null assertion holds when this branch runs.
                        MineCommentFragment.openFragment(
                            mContext!!,
                            orderDetailsDto!!
                        )
                    }
                }
            }
            // Opens the refund dialog whatever the order state, unlike the third button, which
            // offers refund only for some states.
            tvRefund -> {// 退款
                showDialog2(orderid)
            }
            tv_four_button -> {
                // Labels come from the state switch in onMessageEvent: "付款" for state "0", "确认收货"
                // for "3", and "再次购买" for "1", "2", "4" and "5".
                when (StringUtils.getViewContent(tv_four_button)) {
                    "确认收货" -> {// 确认收货
                        // Only sends the receipt request tagged with className; nothing in this
                        // branch refreshes the view afterwards.
                        SortMessageCartDao.getInstance().orderReceiver(
                            IdBody(
                                orderid
                            ), className
                        )
                    }
                    "付款" -> {// 付款

                        // Passes the stored order and its id to the payment screen; like "评价",
                        // this label exists only once an order is stored.
                        SendPayFragment.openFragment(
                            mContext!!,
                            orderDetailsDto!!, orderid
                        )
                    }
                    "再次购买" -> {// 再次购买
                        /**
                         * 拿到商品sku id 发送到服务器
                         */
                        val orderDetailsDto = orderDetailsDto
                        // A null sku list or a sku with a null skuId throws here, before any
                        // request is sent.
                        val skuBean = orderDetailsDto!!.skus
                        val skuIds = ArrayList<String>()
                        val counts = ArrayList<String>()
                        for (skuDto in skuBean!!) {
                            skuIds.add(skuDto!!.skuId!!)
                            // Each sku is added back with a count of "1", not its ordered
                            // quantity. For an order with skus a and b the body gets skuIds [a, b]
                            // and counts ["1", "1"], paired by index.
                            counts.add("1")
                        }
                        // The cart screen opens in the same click, right after this add request is
                        // issued; this method does not wait for the add's reply.
                        SortMessageCartDao.getInstance().cartAdd(
                            JoinCartBody(skuIds, counts),
                            className
                        )
                        // 跳转到购物车界面
                        ShopCartFragment.openFragment(mContext, className)
                    }
                }
            }
            // 跳转到联系快递
            tv_sender -> if (orderDetailsDto != null) {

                // Dials the agent's delivery number. onMessageEvent makes this button visible in
                // state "2" and hides it in state "3".
                StringUtils.callPhone(
                    orderDetailsDto!!.agentDeliveryMobile,
                    activity
                )
            }
        }
    }

    /**
     * 显示取消订单dialog
     */
    fun showDialog(orderId: String?) {
        // The cancel dialog is created once. Its title and listener are fixed then, and every
        // later call only re-shows that same instance.
        if (dialog == null) {
            // The dialog is shown first and gets its listener in the same call, before the user
            // can choose a reason.
            dialog = BottomRefundDialog(mContext, false, true, "取消订单")
            dialog!!.show()
            //监听
            dialog!!.setCloseDialog(object : BottomRefundDialog.CloseDialog {
                // Receives the reason from the dialog, builds the cancel body with the orderId
                // from the first call, sends orderCancel tagged with className, and dismisses.
                override fun setCloseData(data: String) {
                    val cancelOrderBody = CancelOrderBody()
                    cancelOrderBody.id = orderId
                    cancelOrderBody.closeReason = data
                    SortMessageCartDao.getInstance()
                        .orderCancel(
                            cancelOrderBody,
                            className
                        )
                    dialog!!.dismiss()
                }
            })
        } else {
            dialog!!.show()
        }
    }

    /**
     * 显示退款dialog
     */
    fun showDialog2(orderId: String?) {
        // Uses its own dialog field, separate from the cancel dialog created in showDialog.
        if (refundDialog == null) {
            // Same build-once pattern as showDialog, titled "退款原因". The orderId passed on the
            // first call is the one every later refund from this dialog sends.
            refundDialog = BottomRefundDialog(mContext, false, true, "退款原因")
            refundDialog!!.show()
            //监听
            refundDialog!!.setCloseDialog(object : BottomRefundDialog.CloseDialog {
                // Puts the chosen reason into refundReason, sends orderRefund tagged with
                // className, and closes the dialog.
                override fun setCloseData(data: String) {
                    val refundOrderBody = RefundOrderBody()
                    refundOrderBody.id = orderId
                    refundOrderBody.refundReason = data
                    SortMessageCartDao.getInstance()
                        .orderRefund(refundOrderBody, className)
                    refundDialog!!.dismiss()
                }
            })
        } else {
            refundDialog!!.show()
        }
    }

    /**
     * Builds the detail request from orderid and tags it with className. onMessageEvent consumes
     * the OrderDetailsDto event only after its tag passes isWantResult.
     */
    override fun onRequest() {
        //发送请求
        super.onRequest()
        SortMessageCartDao.getInstance().orderInfo(
            IdBody(orderid),
            className
        )
    }

    override fun onFragmentCreateView(rootView: View?, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        //初始化
        tv_one_button.setOnClickListener(this)
        tv_two_button.setOnClickListener(this)
        tv_three_button.setOnClickListener(this)
        tv_four_button.setOnClickListener(this)
        tvRefund.setOnClickListener(this)
        tv_sender.setOnClickListener(this)
        rl_order_follow.setOnClickListener(this)
        requestData()
        // 添加RecyclerView
        val mXRecyclerView = requireView().findViewById<ImageRecyclerview>(R.id.image_recyclerView)
        if (mXRecyclerView != null) {
            mXRecyclerView.setHasFixedSize(true)
            mXRecyclerView.setLayoutManager(LinearLayoutManager(mContext))
            productAdapter = CartShopOrderDetailsAdapter()
            mXRecyclerView.setAdapter(productAdapter)
        }

        // 匹配适配器(商品列表点击监听)
        if (productAdapter != null) {
            productAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // Rows are the SkuDto entries given to setNewData, so the cast matches. The
                    // tapped sku's id opens its product page.
                    val skuBean: SkuDto = adapter.getItem(position) as SkuDto
                    ShopDetailsActivity.openActivity(mContext, skuBean.skuId)
                }

            })
        }
    }

    /**
     * Only filters by tag and then returns, so a NoDataResponse that passes the filter leads to no
     * refresh or message in this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvents(msg: NoDataResponse) {
        if (!isWantResult(msg.tag.toString())) {
            return
        }
    }

    /**
     * Only requestCode 11 together with RESULT_OK reloads the order; any other result goes to
     * super and nothing more.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 返回成功后刷新订单详情
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            requestData()
        }
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: BaseDto) {
        if (!isWantResult(msg.tag)) {
            return
        }
        cancelLoading()
        if (msg.`object` is SystemMessageInfoDto) {
            return
        }

        if (msg.`object` is OrderDetailsDto) {// 订单信息实体类接收
            orderDetailsDto = msg.`object` as OrderDetailsDto
            if (orderDetailsDto != null) {
                // 设置列表显示类型
                if (productAdapter != null) {
                    // The type is set before setNewData so the new rows are bound with it.
                    productAdapter!!.setType(4)
                }

                if (productAdapter != null) {
                    productAdapter!!.setNewData(orderDetailsDto!!.skus)// 匹配
                }

                /*----------------------------配送地址-- 开始 ---------------------------------*/
                val tv_username = requireView().findViewById<TextView>(R.id.tv_username)
                // Address fields are assigned directly, so a null field shows as empty text rather
                // than the " — — " placeholder the amounts below use.
                tv_username.text = orderDetailsDto!!.addressName
                val tv_user_phone = requireView().findViewById<TextView>(R.id.tv_user_phone)
                tv_user_phone.text = orderDetailsDto!!.addressPhone
                val tv_user_address = requireView().findViewById<TextView>(R.id.tv_user_address)
                tv_user_address.text = orderDetailsDto!!.address
                /*----------------------------配送地址--- 结束 ---------------------------------*/
                /*----------------------------价格信息-- 开始 ---------------------------------*/
                val tv_money = requireView().findViewById<TextView>(R.id.tv_money)
                tv_money.text = getNumberString(orderDetailsDto!!.totalPrice)
                val tv_fee = requireView().findViewById<TextView>(R.id.tv_fee)
                tv_fee.text = getNumberString(orderDetailsDto!!.freightPrice)
                val tv_account_discount =
                    requireView().findViewById<TextView>(R.id.tv_account_discount)
                tv_account_discount.text = getNumberString(orderDetailsDto!!.creditOffPrice)
                // 隐藏 订单优惠明细
                if (TextUtils.equals(orderDetailsDto!!.bulkPrice, "0.00")) {
                    val rl_first = requireView().findViewById<RelativeLayout>(R.id.rl_first)
                    rl_first.visibility = View.GONE
                }
                if (TextUtils.equals(orderDetailsDto!!.rebatePrice, "0.00")) {
                    val rl_second = requireView().findViewById<RelativeLayout>(R.id.rl_second)
                    rl_second.visibility = View.GONE
                }
                if (TextUtils.equals(orderDetailsDto!!.promotionPrice, "0.00")) {
                    val rl_third = requireView().findViewById<RelativeLayout>(R.id.rl_third)
                    rl_third.visibility = View.GONE
                }
                // 设置优惠明细
                val tv_shop_custom = requireView().findViewById<TextView>(R.id.tv_shop_custom)
                // Amounts go through getNumberString, so an empty or missing amount shows " — — "
                // instead of blank text.
                tv_shop_custom.text = getNumberString(orderDetailsDto!!.bulkPrice)
                val tv_manjian = requireView().findViewById<TextView>(R.id.tv_manjian)
                tv_manjian.text = getNumberString(orderDetailsDto!!.rebatePrice)
                val tv_shop_cuxiao = requireView().findViewById<TextView>(R.id.tv_shop_cuxiao)
                tv_shop_cuxiao.text = getNumberString(orderDetailsDto!!.promotionPrice)
                // 支付金额
                val tv_pay_money = requireView().findViewById<TextView>(R.id.tv_pay_money)
                // The paid amount shows totalPrice, the same field as tv_money above.
                tv_pay_money.text = getNumberString(orderDetailsDto!!.totalPrice)
                /*----------------------------价格信息--- 结束 ---------------------------------*/
                /*----------------------------订单信息-- 开始 ---------------------------------*/
                // 订单编号
                val tv_order_number = requireView().findViewById<TextView>(R.id.tv_order_number)
                tv_order_number.text = getNumberString(orderDetailsDto!!.number)
                // 下单时间
                val tv_order_time = requireView().findViewById<TextView>(R.id.tv_order_time)
                // createTime also starts the payment countdown below and is the text shown under
                // the title in states "1" to "5".
                tv_order_time.text = getNumberString(orderDetailsDto!!.createTime)
                // 支付方式
                when (orderDetailsDto!!.payType) {
                    "" -> {// 暂无
                        val tv_pay_type = requireView().findViewById<TextView>(R.id.tv_pay_type)
                        tv_pay_type.text = "暂无"
                    }
                    "1" -> {// 支付宝
                        val tv_pay_type = requireView().findViewById<TextView>(R.id.tv_pay_type)
                        tv_pay_type.text = "支付宝"
                    }
                    "2" -> {// 微信
                        val tv_pay_type = requireView().findViewById<TextView>(R.id.tv_pay_type)
                        tv_pay_type.text = "微信"
                    }
                    "3" -> {// 货到付款
                        val tv_pay_type = requireView().findViewById<TextView>(R.id.tv_pay_type)
                        tv_pay_type.text = "货到付款"
                    }
                    else -> {
                    }
                }
                // 支付时间
                val tv_pay_time = requireView().findViewById<TextView>(R.id.tv_pay_time)
                tv_pay_time.text = getNumberString(orderDetailsDto!!.payTime)
                // 配送方式
                when (orderDetailsDto!!.deliveryType) {
                    "" -> {// 暂无
                        val tv_dispatching_type =
                            requireView().findViewById<TextView>(R.id.tv_dispatching_type)
                        tv_dispatching_type.text = "暂无"
                    }
                    "0" -> {// 官方配送
                        val tv_dispatching_type =
                            requireView().findViewById<TextView>(R.id.tv_dispatching_type)
                        tv_dispatching_type.text = "官方配送"
                    }
                    "1" -> {// 快递配送
                        val tv_dispatching_type =
                            requireView().findViewById<TextView>(R.id.tv_dispatching_type)
                        tv_dispatching_type.text = "快递配送"
                    }
                    else -> {
                    }
                }
                /*----------------------------订单信息--- 结束 ---------------------------------*/

                //发票信息
                if (TextUtils.isEmpty(orderDetailsDto!!.invoiceTitle)) {
                    val invoiceLayout = requireView().findViewById<View>(R.id.invoiceLayout)
                    invoiceLayout.visibility = View.GONE
                } else {
                    val invoiceLayout = requireView().findViewById<View>(R.id.invoiceLayout)
                    invoiceLayout.visibility = View.VISIBLE
                    val tv_bill_type = requireView().findViewById<TextView>(R.id.tv_bill_type)
                    tv_bill_type.text = getNumberString(orderDetailsDto!!.invoiceType)//发票类型
                    val tv_bill_rise = requireView().findViewById<TextView>(R.id.tv_bill_rise)
                    tv_bill_rise.text = getNumberString(orderDetailsDto!!.invoiceTitle) //单位抬头
                    val tv_unit_name = requireView().findViewById<TextView>(R.id.tv_unit_name)
                    tv_unit_name.text = getNumberString(orderDetailsDto!!.companyName) //公司名称
                    val tv_people_number =
                        requireView().findViewById<TextView>(R.id.tv_people_number)
                    tv_people_number.text = getNumberString(orderDetailsDto!!.creditCode) //纳税人识别号
                    val tv_register_address =
                        requireView().findViewById<TextView>(R.id.tv_register_address)
                    tv_register_address.text = getNumberString(orderDetailsDto!!.companyAddress)//注册地址
                    val tv_register_phone =
                        requireView().findViewById<TextView>(R.id.tv_register_phone)
                    tv_register_phone.text = getNumberString(orderDetailsDto!!.userMobile) //注册电话
                    val tv_bank_number = requireView().findViewById<TextView>(R.id.tv_bank_number)
                    tv_bank_number.text = getNumberString(orderDetailsDto!!.bankAccount) //开户银行
                    val tbv_bill_content =
                        requireView().findViewById<TextView>(R.id.tbv_bill_content)
                    tbv_bill_content.text = getNumberString(orderDetailsDto!!.invoiceContent)//发票内容
                }
            }

            // This runs outside the null check, but orderDetailsDto was just assigned after an
            // is-check, which excludes null. Each state writes the button labels that onClick
            // later matches. A state outside "0" to "5" changes none of these views.
            when (orderDetailsDto!!.state) {
                "0" -> {// 待付款
                    val tv_three_button =
                        requireView().findViewById<TextView>(R.id.tv_three_button)
                    tv_three_button.text = "取消订单"
                    val tv_four_button = requireView().findViewById<TextView>(R.id.tv_four_button)
                    tv_four_button.text = "付款"
                    val tv_titles = requireView().findViewById<TextView>(R.id.tv_titles)
                    tv_titles.text = "等待付款"
                    val tv_contents = requireView().findViewById<TextView>(R.id.tv_contents)
                    tv_contents.visibility = View.GONE
                    val imageView_arrow = requireView().findViewById<ImageView>(R.id.imageView_arrow)
                    imageView_arrow.visibility = View.GONE
                    //参数一：倒计时时长，参数二：间隔时间
                    val nowString = TimeUtils.getNowString()
                    val order_date = orderDetailsDto!!.createTime
                    val distanceTime =
                        TimeUtils.getDistanceTime(nowString, order_date)
                    // 下单后15分钟内可付款，否则订单超时
                    if (15 * 60 > distanceTime) {
                        val time = (900 - distanceTime) * 1000
                        // Cancelling first keeps a reload from leaving two countdowns writing to
                        // tv_residue.
                        timer?.cancel()
                        timer = PeterTimeCountRefresh(
                            time,
                            1000, requireView().findViewById<TextView>(R.id.tv_residue)
                        )
                        timer?.start()
                    } else {
                        // The host activity is finished first and the timeout message is issued
                        // after; activity!! throws if the fragment is no longer attached.
                        activity!!.finish()
                        snackyError("当前订单已经超时")
                    }
                }
                "1" -> {
                    // State "1" sets no title, so tv_titles keeps its layout text or whatever an
                    // earlier response wrote there.
                    val tv_three_button =
                        requireView().findViewById<TextView>(R.id.tv_three_button)
                    tv_three_button.text = "退款"
                    val tv_four_button = requireView().findViewById<TextView>(R.id.tv_four_button)
                    tv_four_button.text = "再次购买"
                    val tv_residue_tip =
                        requireView().findViewById<TextView>(R.id.tv_residue_tip)
                    tv_residue_tip.visibility = View.GONE
                    val tv_residue = requireView().findViewById<TextView>(R.id.tv_residue)
                    tv_residue.visibility = View.GONE

                    val imageView_arrow = requireView().findViewById<ImageView>(R.id.imageView_arrow)
                    imageView_arrow.visibility = View.VISIBLE
                    val tv_contents = requireView().findViewById<TextView>(R.id.tv_contents)
                    // 下单时间
                    tv_contents.text = orderDetailsDto?.createTime
                }
                "2" -> {// 待发货
                    val tv_three_button =
                        requireView().findViewById<TextView>(R.id.tv_three_button)
                    tv_three_button.text = "退款"
                    val tv_four_button = requireView().findViewById<TextView>(R.id.tv_four_button)
                    tv_four_button.text = "再次购买"
                    val tv_titles = requireView().findViewById<TextView>(R.id.tv_titles)
                    tv_titles.text = "待发货"
                    val tv_residue_tip =
                        requireView().findViewById<TextView>(R.id.tv_residue_tip)
                    tv_residue_tip.visibility = View.GONE
                    val tv_residue = requireView().findViewById<TextView>(R.id.tv_residue)
                    tv_residue.visibility = View.GONE
                    // State "2" is where the courier button is made visible; state "3" hides it
                    // again, and the other states leave it as it is.
                    val tv_sender = requireView().findViewById<TextView>(R.id.tv_sender)
                    tv_sender.visibility = View.VISIBLE

                    val imageView_arrow = requireView().findViewById<ImageView>(R.id.imageView_arrow)
                    imageView_arrow.visibility = View.VISIBLE
                    val tv_contents = requireView().findViewById<TextView>(R.id.tv_contents)
                    // 下单时间
                    tv_contents.text = orderDetailsDto?.createTime
                }
                "3" -> {// 已发货
                    val tv_three_button =
                        requireView().findViewById<TextView>(R.id.tv_three_button)
                    tv_three_button.text = "退款"
                    val tv_four_button = requireView().findViewById<TextView>(R.id.tv_four_button)
                    tv_four_button.text = "确认收货"
                    val iv_tag = requireView().findViewById<ImageView>(R.id.iv_tag)
                    iv_tag.setImageResource(R.drawable.order_true)
                    val tv_titles = requireView().findViewById<TextView>(R.id.tv_titles)
                    tv_titles.text = "已发货"
                    val tv_residue_tip =
                        requireView().findViewById<TextView>(R.id.tv_residue_tip)
                    tv_residue_tip.visibility = View.GONE
                    val tv_residue = requireView().findViewById<TextView>(R.id.tv_residue)
                    tv_residue.visibility = View.GONE
                    val tv_sender = requireView().findViewById<TextView>(R.id.tv_sender)
                    tv_sender.visibility = View.GONE

                    val imageView_arrow = requireView().findViewById<ImageView>(R.id.imageView_arrow)
                    imageView_arrow.visibility = View.VISIBLE
                    val tv_contents = requireView().findViewById<TextView>(R.id.tv_contents)
                    // 下单时间
                    tv_contents.text = orderDetailsDto?.createTime
                }
                "4" -> {// 已完成
                    val tv_three_button =
                        requireView().findViewById<TextView>(R.id.tv_three_button)
                    tv_three_button.text = "评价"
                    val tv_four_button = requireView().findViewById<TextView>(R.id.tv_four_button)
                    tv_four_button.text = "再次购买"
                    val iv_tag = requireView().findViewById<ImageView>(R.id.iv_tag)
                    iv_tag.setImageResource(R.drawable.order_true)
                    val tv_titles = requireView().findViewById<TextView>(R.id.tv_titles)
                    tv_titles.text = "已完成"
                    val tv_residue_tip =
                        requireView().findViewById<TextView>(R.id.tv_residue_tip)
                    tv_residue_tip.visibility = View.GONE
                    val tv_residue = requireView().findViewById<TextView>(R.id.tv_residue)
                    tv_residue.visibility = View.GONE
                    val imageView_arrow = requireView().findViewById<ImageView>(R.id.imageView_arrow)
                    imageView_arrow.visibility = View.VISIBLE
                    val tv_contents = requireView().findViewById<TextView>(R.id.tv_contents)
                    // 下单时间
                    tv_contents.text = orderDetailsDto?.createTime
                }
                "5" -> {// 已关闭
                    val iv_tag = requireView().findViewById<ImageView>(R.id.iv_tag)
                    iv_tag.setImageResource(R.drawable.order_true)
                    val tv_titles = requireView().findViewById<TextView>(R.id.tv_titles)
                    tv_titles.text = "已关闭"
                    val tv_residue_tip =
                        requireView().findViewById<TextView>(R.id.tv_residue_tip)
                    tv_residue_tip.visibility = View.GONE
                    val tv_residue = requireView().findViewById<TextView>(R.id.tv_residue)
                    tv_residue.visibility = View.GONE
                    val imageView_arrow = requireView().findViewById<ImageView>(R.id.imageView_arrow)
                    imageView_arrow.visibility = View.VISIBLE
                    val tv_three_button =
                        requireView().findViewById<TextView>(R.id.tv_three_button)
                    // State "5" hides the third button, and no branch here sets it visible again.
                    tv_three_button.visibility = View.GONE

                    val tv_four_button = requireView().findViewById<TextView>(R.id.tv_four_button)
                    tv_four_button.text = "再次购买"

                    val tv_contents = requireView().findViewById<TextView>(R.id.tv_contents)
                    // 下单时间
                    tv_contents.text = orderDetailsDto?.createTime
                }
            }
        }
    }

    /**
     * Reads the id under "key_id", the same key that openFragment puts on the intent. Without
     * arguments, orderid stays null and is sent that way.
     */
    override fun getIncomingValue() {
        super.getIncomingValue()
        val bundle = arguments
        if (bundle != null) {
            orderid = bundle.getString("key_id")
        }
    }

    /**
     * Null or empty input gives the placeholder " — — ", and any other string is returned
     * unchanged. It is used for amounts, numbers, times and invoice text alike.
     */
    fun getNumberString(msg: String?): String {
        return if (!TextUtils.isEmpty(msg)) {
            msg.toString()
        } else {
            " — — "
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer was handed tv_residue from this view, so it is stopped here so the countdown
        // ends together with the view.
        if (timer != null) timer!!.cancel()
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_order_detail
    }

    companion object {
        /**
         * 传数跳转
         */
        fun openFragment(mContext: Context, orderId: String) {
            // Starts the screen through the intent from JumpUtil.getIntentSub, carrying the order
            // id as the "key_id" extra that getIncomingValue reads back.
            mContext.startActivity(
                JumpUtil.getIntentSub(mContext, OrderDetailFragment::class.java)
                    .putExtra("key_id", orderId)
            )
        }
    }
}
