/*
 * Shows an order confirmation screen built from an OrderConfirmDto: the delivery address, the
 * product list, the price breakdown and the final amount to pay. The amount is held in univalent
 * and is recalculated by initFee or adjusted by the credit toggle. Picking a new address sends a
 * freight request, and the FreightSelectDto that comes back through onMessageEvent updates the
 * freight and the address. Submitting builds a PlaceOrderBody from the DTO, the invoice dialog
 * fields and univalent; the PlaceOrderDto reply opens the pay screen. A broadcast for order
 * submission or payment completion finishes the host activity.
 */
package com.zenvitor.kzsc.house.fragment.order

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.adapter.ShopAddOrderAdapter
import com.zenvitor.kzsc.house.base.BaseFragment
import com.zenvitor.kzsc.house.body.ConsactactBody
import com.zenvitor.kzsc.house.body.FreightSelectBody
import com.zenvitor.kzsc.house.body.PlaceOrderBody
import com.zenvitor.kzsc.house.dao.SortMessageCartDao
import com.zenvitor.kzsc.house.dialog.BottomOrderDialog
import com.zenvitor.kzsc.house.dto.BaseDto
import com.zenvitor.kzsc.house.dto.FreightSelectDto
import com.zenvitor.kzsc.house.dto.OrderConfirmDto
import com.zenvitor.kzsc.house.dto.PlaceOrderDto
import com.zenvitor.kzsc.house.fragment.center.AddressFragment
import com.zenvitor.kzsc.house.listener.OnButtonClickListener
import com.zenvitor.kzsc.house.utils.BroadCastManagerUtil
import com.zenvitor.kzsc.house.utils.Constants
import com.zenvitor.kzsc.house.utils.DialogUtils
import com.zenvitor.kzsc.house.utils.JumpUtil
import com.zenvitor.kzsc.house.utils.StringUtils
import com.zenvitor.kzsc.house.widget.ImageRecyclerview

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 订单
 */
class AddOrderFragment : BaseFragment(), View.OnClickListener {
    /**
     * Filled once with the DTO's products when the view is created and not refreshed later.
     */
    private var productAdapter: ShopAddOrderAdapter? = null
    /**
     * Read from the "data" argument. initFee writes "0" into its blank price fields, and the
     * freight reply overwrites freightId and freightPrice, so placeOrder sends these updated
     * values.
     */
    private var orderConfirmDto: OrderConfirmDto? = null
    /**
     * Whether the credit deduction is applied; initFee, the pay-amount toggle and the order body
     * all read it.
     */
    private var discountStatus = false
    private var univalent: Float? = null //最终实付款
    /**
     * The address the order is placed with. It starts as the DTO's default address and changes
     * only after a freight quote for a new address arrives.
     */
    private var address: ConsactactBody? = null
    /**
     * Holds an address picked in the address screen until its freight reply arrives; only then is
     * it copied into address.
     */
    private var tempAddress: ConsactactBody? = null
    var dialog: BottomOrderDialog? = null
    /**
     * Mirrors the switch_compat invoice switch. It decides isInvoice in the order body and whether
     * tapping rl_bottom_dialog reopens the invoice dialog.
     */
    private var statusDialog: Boolean? = false
    var invoice = "" //是否开启发票 0代表未开启 1类型为 ‘个人 ’和‘公司’ 2类型为‘公司’
    var personalCompany = "" // 发票类型 1代表个人 2代表公司
    var shopStatus = "" // 1：商品明细 2：商品类别
    /**
     * This field and the next five are copied from the dialog's six inputs only when tv_ensure is
     * tapped, then sent unchanged in the order body.
     */
    private var unit_name = ""  //单位名称
    private var taxpayer_code = ""  //纳税人识别号
    private var register_address = ""   //注册地址
    private var register_phone = ""   //注册电话
    private var account_bank = ""   //开户银行
    private var account_number = ""   //银行账户

    override fun getLayoutResource(): Int {
        return R.layout.fragment_add_order
    }

    override fun getIncomingValue() {
        super.getIncomingValue()
        // The confirmation data must arrive under the key "data". The !! on arguments throws if
        // the fragment has no arguments.
        orderConfirmDto = arguments!!.getParcelable("data")
    }

    override fun onFragmentCreateView(rootView: View?, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        // The receiver is registered before the views are wired and is unregistered in
        // onDestroyView.
        initReceiver()
        requireView().findViewById<TextView>(R.id.tv_commit_order).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_layout_choice_address).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_bottom_dialog).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.image_discount).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_yunfei_fee).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.tv_dazong_custom).setOnClickListener(this)
        // Seeding address from the DTO lets the user submit at once when a default address exists.
        address = orderConfirmDto?.address
        orderConfirmDto?.let { it ->
            it.address?.let { data ->
                requireView().findViewById<TextView>(R.id.tv_please_choice).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_username).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_user_phone).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_user_address).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_username).text = data.name
                requireView().findViewById<TextView>(R.id.tv_user_phone).text = data.phone
                requireView().findViewById<TextView>(R.id.tv_user_address).text = "${data.provinceName}${data.cityName}${data.areaName}${data.streetName}${data.detailAddress}"
            }
            // A freight tip such as "5.00" becomes "还差5.00免运费". A blank value or exactly "0.00"
            // clears the text.
            requireView().findViewById<TextView>(R.id.mTipPrice).text = when {
                !it.tipPrice.isNullOrBlank() && it.tipPrice != "0.00" -> "还差${it.tipPrice}免运费"
                else -> ""
            }
        }
        // Runs after the address block so that the DTO's blank prices are defaulted before any
        // total is shown.
        initFee()
        requireView().findViewById<ImageRecyclerview>(R.id.imageRecyclerView)?.let { rv ->
            rv.setHasFixedSize(true)
            rv.layoutManager = LinearLayoutManager(mContext)
            productAdapter = ShopAddOrderAdapter()
            rv.adapter = productAdapter
            orderConfirmDto?.let {
                productAdapter?.setNewData(it.products)
            }
        }
        initListener()
    }

    /**
     * Both actions go to the same receiver, and each one closes the screen.
     */
    private fun initReceiver() {
        val intent = IntentFilter()
        intent.addAction(Constants.ACTION_SUBMIT_ORDER)
        intent.addAction(Constants.ACTION_PAY_FINISH)
        BroadCastManagerUtil.registerBroadCast(receiver, intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        BroadCastManagerUtil.unRegisterBroadCast(receiver)
    }

    /**
     * Finishing the host activity removes this confirmation page once an order has been submitted
     * or paid.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Constants.ACTION_SUBMIT_ORDER || intent.action == Constants.ACTION_PAY_FINISH) {
                activity?.finish()
            }
        }
    }

    /**
     * Recomputes every price label and univalent from the DTO, applying the credit only while
     * discountStatus is true. It runs on creation and again after each freight reply. Blank prices
     * are set to "0" in the DTO itself, so later reads and the order body see "0" rather than an
     * empty string.
     */
    fun initFee() {
        orderConfirmDto?.let {
            if (TextUtils.isEmpty(it.totalPrice)) {
                it.totalPrice = "0"
            }
            if (TextUtils.isEmpty(it.freightPrice)) {
                it.freightPrice = "0"
            }
            if (TextUtils.isEmpty(it.creditOffPrice)) {
                it.creditOffPrice = "0"
            }
            if (TextUtils.isEmpty(it.bulkPrice)) {
                it.bulkPrice = "0"
            }
            if (TextUtils.isEmpty(it.rebatePrice)) {
                it.rebatePrice = "0"
            }
            if (TextUtils.isEmpty(it.promotionPrice)) {
                it.promotionPrice = "0"
            }
            // The discount line shows the credit only while the image_discount toggle is on.
            requireView().findViewById<TextView>(R.id.tv_discount_money).text = "积分抵扣 ${it.creditDesc}"
            requireView().findViewById<TextView>(R.id.tv_shop_money).text = "￥${it.totalPrice}"
            requireView().findViewById<TextView>(R.id.tv_shop_freight).text = "+￥${it.freightPrice}"
            requireView().findViewById<TextView>(R.id.mOfficialMoney).text = "+￥${it.freightPrice}"//官方
            // While the credit is off, the label shows "-￥0" even when a credit amount exists.
            requireView().findViewById<TextView>(R.id.tv_shop_discount).text = "-￥${if (discountStatus) it.creditOffPrice else "0"}"
            requireView().findViewById<TextView>(R.id.tv_shop_custom).text = "-￥${it.bulkPrice}"
            requireView().findViewById<TextView>(R.id.tv_shop_favourable).text = "-￥${it.rebatePrice}"
            requireView().findViewById<TextView>(R.id.tv_shop_sales).text = "-￥${it.promotionPrice}"
            // Pay amount: total + freight - bulk - rebate - promotion, less the credit while the
            // image_discount toggle is on. For example, 100 + 10 - 5 - 3 - 2 gives 100. The
            // empty-to-"0" defaults above let each toFloat() parse; any other non-numeric text
            // would still throw.
            univalent = it.totalPrice!!.toFloat() + it.freightPrice!!.toFloat() - it.bulkPrice!!.toFloat() - it.rebatePrice!!.toFloat() - it.promotionPrice!!.toFloat() - (if (discountStatus) it.creditOffPrice!!.toFloat() else 0f)
            // Both pay labels always show the same formatted univalent, with 0 used if univalent
            // is null.
            requireView().findViewById<TextView>(R.id.tv_shop_payMoney).text = "￥${StringUtils.formatFloat(univalent ?: 0f)}"
            requireView().findViewById<TextView>(R.id.tv_pay_price).text = "￥${StringUtils.formatFloat(univalent ?: 0f)}"
            requireView().findViewById<TextView>(R.id.tv_message).text = it.freightDesc
            orderConfirmDto?.freightInstruction = it.freightInstruction
        }
    }

    /**
     * Only resultCode 200 is handled, which is the result the address picker started with request
     * 100 is expected to return; requestCode is not checked. The picked address waits in
     * tempAddress until the freight reply arrives.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 200) {
            tempAddress = data!!.getParcelableExtra("data")
            val freightSelectBody = FreightSelectBody()
            freightSelectBody.addressId = tempAddress!!.id
            freightSelectBody.agentId = orderConfirmDto!!.agentId!!
            val skuIds = ArrayList<String>()
            val buyNums = ArrayList<Int>()
            val skuPrices = ArrayList<String>()
            // The three lists stay index-aligned, one entry per product, with buyNum parsed as an
            // Int. For example, two products give skuIds [a, b] and buyNums [1, 3].
            for (i in orderConfirmDto!!.products!!) {
                skuIds.add(i.id)
                buyNums.add(i.buyNum.toInt())
                skuPrices.add(i.price)
            }
            freightSelectBody.skuIds = skuIds
            freightSelectBody.skuPrices = skuPrices
            freightSelectBody.totalPrice = orderConfirmDto?.totalPrice!!
            freightSelectBody.buyNums = buyNums
            // The request is sent asynchronously and tagged with className. Its result comes back
            // as a FreightSelectDto event in onMessageEvent.
            SortMessageCartDao.getInstance().freightSelect(freightSelectBody, className)
        }
    }

    /**
     * Runs on the main thread. The loading indicator is cancelled for every event, even one whose
     * tag is not wanted by this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: BaseDto) {
        cancelLoading()
        if (!isWantResult(msg.tag)) {
            return
        }
        // An order reply opens the payment screen, and a freight reply commits the pending
        // address.
        if (msg.`object` is PlaceOrderDto) {
            val data = msg.`object` as PlaceOrderDto
            SendPayFragment.openFragment(mContext, data)
        } else if (msg.`object` is FreightSelectDto) {
            val it = msg.`object` as FreightSelectDto
            it?.let {
                // The picked address replaces the current one only here, once its freight price is
                // known.
                address = tempAddress
                orderConfirmDto!!.freightId = it.freightId
                orderConfirmDto!!.freightPrice = it.freightPrice
                requireView().findViewById<TextView>(R.id.tv_shop_freight).text = it.freightPrice
                requireView().findViewById<TextView>(R.id.mTipPrice).text = when {
                    !it.tipPrice.isNullOrBlank() && it.tipPrice != "0.00" -> "还差${it.tipPrice}免运费"
                    else -> ""
                }
                // Recomputes univalent with the new freight. It also rewrites tv_shop_freight in
                // the "+￥" format, replacing the raw price set just above.
                initFee()
                requireView().findViewById<TextView>(R.id.tv_message).text = it.freightDesc
                orderConfirmDto?.freightInstruction = it.freightInstruction
                // Shows the newly committed address in the same layout that onFragmentCreateView
                // uses for the default address.
                address?.let {
                    requireView().findViewById<TextView>(R.id.tv_please_choice).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_username).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_user_phone).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_user_address).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_username).text = it.name
                    requireView().findViewById<TextView>(R.id.tv_user_phone).text = it.phone
                    requireView().findViewById<TextView>(R.id.tv_user_address).text = "${it.provinceName}${it.cityName}${it.areaName}${it.streetName}${it.detailAddress}"
                }
            }
        }
    }

    /**
     * Identifies the tapped view by comparing it with views looked up again on each click.
     */
    override fun onClick(v: View?) {
        if (v == requireView().findViewById<ImageView>(R.id.iv_yunfei_fee)) {
            val listener = object : OnButtonClickListener {
                override fun onButtonClick(view: View?) {
                }
            }
            // This listener does nothing, so the freight-instruction dialog is for information
            // only.
            DialogUtils.showOrderDialog(listener, orderConfirmDto?.freightInstruction ?: "", fragmentManager)
        } else if (v == requireView().findViewById<ImageView>(R.id.tv_dazong_custom)) {
            val listener = object : OnButtonClickListener {
                override fun onButtonClick(view: View?) {
                    // Confirming the bulk-purchase dialog finishes the host activity.
                    activity!!.finish()
                }
            }
            DialogUtils.showOrderDialog(listener, orderConfirmDto!!.bulkInstruction, fragmentManager)
        } else if (v == requireView().findViewById<TextView>(R.id.tv_commit_order)) {
            val etBuyRemarks = StringUtils.getViewContent(requireView().findViewById(R.id.et_buy_remarks))
            // An address with a non-empty id is required before any request is built.
            if (address?.id.isNullOrEmpty()) {
                snackyError("请您选择收货地址")
                return
            }
            val placeOrderBody = PlaceOrderBody()
            // With the invoice switch on, submission is blocked only when both invoice and
            // personalCompany are empty; one value alone is enough to continue.
            if (statusDialog!!) {
                placeOrderBody.isInvoice = 1
                if (TextUtils.isEmpty(invoice) && TextUtils.isEmpty(personalCompany)) {
                    snackyError("您已经开通发票，请选择填写内容")
                    return
                }
            } else {
                placeOrderBody.isInvoice = 0
            }
            val skuIds = ArrayList<String>()
            val buyNums = ArrayList<Int>()
            val skuPrices = ArrayList<String>()
            for (i in orderConfirmDto!!.products!!) {
                skuIds.add(i.id)
                buyNums.add(i.buyNum.toInt())
                skuPrices.add(i.price)
            }
            placeOrderBody.skuIds = skuIds
            placeOrderBody.buyNums = buyNums
            placeOrderBody.skuPrices = skuPrices
            if (address != null) {
                placeOrderBody.addressId = address?.id
            } else {
                orderConfirmDto?.let {
                    it.address?.let {
                        placeOrderBody.addressId = it.id
                    }
                }
            }
            placeOrderBody.freightId = orderConfirmDto!!.freightId
            placeOrderBody.freightPrice = orderConfirmDto!!.freightPrice
            // The credit amount is sent only while the toggle is on; otherwise isCreditOff is 0
            // and the price is "0".
            if (discountStatus) {
                placeOrderBody.isCreditOff = 1
                placeOrderBody.creditOffPrice = orderConfirmDto!!.creditOffPrice
            } else {
                placeOrderBody.isCreditOff = 0
                placeOrderBody.creditOffPrice = "0"
            }
            // Empty selections are sent as 0; otherwise the stored digit string is parsed, so "2"
            // becomes 2.
            if (TextUtils.isEmpty(invoice)) {
                placeOrderBody.invoiceType = 0
            } else {
                placeOrderBody.invoiceType = invoice.toInt()
            }
            if (TextUtils.isEmpty(personalCompany)) {
                placeOrderBody.invoiceTitleType = 0
            } else {
                placeOrderBody.invoiceTitleType = personalCompany.toInt()
            }
            placeOrderBody.invoiceTitle = unit_name
            placeOrderBody.creditCode = taxpayer_code
            placeOrderBody.companyAddress = register_address
            placeOrderBody.companyPhone = register_phone
            placeOrderBody.bankName = account_bank
            placeOrderBody.bankAccount = account_number
            if (TextUtils.isEmpty(shopStatus)) {
                placeOrderBody.invoiceContent = 0
            } else {
                placeOrderBody.invoiceContent = shopStatus.toInt()
            }
            placeOrderBody.totalPrice = orderConfirmDto!!.totalPrice
            // The pay price sent is the client-computed univalent, which includes any credit
            // toggling done since the last initFee.
            placeOrderBody.payPrice = StringUtils.formatFloat(univalent ?: 0f)
            placeOrderBody.buyerRemark = etBuyRemarks
            placeOrderBody.bulkId = orderConfirmDto!!.bulkId
            placeOrderBody.bulkPrice = orderConfirmDto!!.bulkPrice
            placeOrderBody.promotionId = orderConfirmDto!!.promotionId
            placeOrderBody.promotionPrice = orderConfirmDto!!.promotionPrice
            placeOrderBody.rebateId = orderConfirmDto!!.rebateId
            placeOrderBody.rebatePrice = orderConfirmDto!!.rebatePrice
            placeOrderBody.isCart = orderConfirmDto!!.isCart!!
            // Asynchronous. A PlaceOrderDto reply with the same tag opens SendPayFragment.
            SortMessageCartDao.getInstance().placeOrder(placeOrderBody, className)
        } else if (v == requireView().findViewById<RelativeLayout>(R.id.rl_layout_choice_address)) {
            // Request code 100 opens the address picker. Its result is handled in
            // onActivityResult, which checks only resultCode 200.
            startActivityForResult(AddressFragment.openIntent(mContext), 100)
        } else if (v == requireView().findViewById<RelativeLayout>(R.id.rl_bottom_dialog)) {
            // Reopening the invoice dialog is only allowed while the invoice switch is on.
            if (statusDialog!!) {
                dialogShow()
            }
        } else if (v == requireView().findViewById<ImageView>(R.id.image_discount)) {
            val creditOffPrice = orderConfirmDto!!.creditOffPrice
            val point = orderConfirmDto?.creditOffPrice
            // A missing DTO or a credit that parses to 0 shows a "no credit available" tip and
            // leaves the toggle unchanged.
            if (orderConfirmDto == null || (point != null && orderConfirmDto!!.creditOffPrice!!.toFloat() == 0f)) {
                snackyTip("暂无可用积分")
                return
            }
            // The toggle changes univalent by the credit instead of recomputing it. For example,
            // 100 with a credit of 5 becomes 95, and toggling back returns it to 100. A later
            // initFee recomputes the total from discountStatus, which gives the same result.
            if (!discountStatus) {
                discountStatus = true
                univalent = univalent?.minus(creditOffPrice!!.toFloat())
                requireView().findViewById<ImageView>(R.id.image_discount).setImageResource(R.drawable.order_select)
                requireView().findViewById<TextView>(R.id.tv_shop_discount).text = "-￥$creditOffPrice"
            } else {
                discountStatus = false
                requireView().findViewById<ImageView>(R.id.image_discount).setImageResource(R.drawable.order_select_no)
                univalent = univalent?.plus(creditOffPrice!!.toFloat())
                requireView().findViewById<TextView>(R.id.tv_shop_discount).text = "-￥0"
            }
            requireView().findViewById<TextView>(R.id.tv_shop_payMoney).text = "￥${StringUtils.formatFloat(univalent ?: 0f)}"
            requireView().findViewById<TextView>(R.id.tv_pay_price).text = "￥${StringUtils.formatFloat(univalent ?: 0f)}"
        }
    }

    /**
     * Turning the switch on opens the invoice dialog. Turning it off only clears statusDialog, and
     * any values already entered are still copied into the order body with isInvoice 0.
     */
    fun initListener() {
        requireView().findViewById<CheckBox>(R.id.switch_compat).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                statusDialog = true
                dialogShow()
            } else {
                statusDialog = false
            }
        }
    }

    /**
     * The dialog is created once and reused, so its inputs keep their text between showings. Each
     * call attaches new listeners that replace those set before.
     */
    fun dialogShow() {
        if (dialog == null) {
            dialog = BottomOrderDialog(mContext, false, true)
            dialog?.show()
        } else {
            dialog?.show()
        }
        val group = dialog!!.findViewById<RadioGroup>(R.id.radio_type)
        val tvContent = dialog!!.findViewById<TextView>(R.id.tv_content)
        val fapiaoContent = dialog!!.findViewById<RadioGroup>(R.id.fapiao_content)

        val etOne = dialog!!.findViewById<EditText>(R.id.et_one)
        val etTwo = dialog!!.findViewById<EditText>(R.id.et_two)
        val etThree = dialog!!.findViewById<EditText>(R.id.et_three)
        val etFour = dialog!!.findViewById<EditText>(R.id.et_four)
        val etFive = dialog!!.findViewById<EditText>(R.id.et_five)
        val etSix = dialog!!.findViewById<EditText>(R.id.et_six)
        val radioCompany = dialog!!.findViewById<RadioButton>(R.id.radio_company)
        val radioButton1 = dialog!!.findViewById<RadioButton>(R.id.radio_button1)
        val tvEnsure = dialog!!.findViewById<TextView>(R.id.tv_ensure)
        val tvContentTip = dialog!!.findViewById<TextView>(R.id.tv_content_tip)
        // Invoice type: radio_button1 sets invoice "1", and radio_button2 sets invoice "2" and
        // also forces the company title. With a company title, type 1 shows only et_one and
        // et_two, while type 2 shows all six inputs.
        group.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                tvContentTip.visibility = View.GONE
                when (checkedId) {
                    R.id.radio_button1 -> {
                        invoice = "1"
                        if (TextUtils.equals("2", personalCompany)) {
                            tvContent.visibility = View.GONE
                            fapiaoContent.visibility = View.GONE
                            etOne.visibility = View.VISIBLE
                            etTwo.visibility = View.VISIBLE
                            etThree.visibility = View.GONE
                            etFour.visibility = View.GONE
                            etFive.visibility = View.GONE
                            etSix.visibility = View.GONE
                        }
                    }
                    R.id.radio_button2 -> {
                        invoice = "2"
                        if (TextUtils.equals("2", personalCompany)) {
                            tvContent.visibility = View.GONE
                            fapiaoContent.visibility = View.GONE
                            etOne.visibility = View.VISIBLE
                            etTwo.visibility = View.VISIBLE
                            etThree.visibility = View.VISIBLE
                            etFour.visibility = View.VISIBLE
                            etFive.visibility = View.VISIBLE
                            etSix.visibility = View.VISIBLE
                        } else {
                            radioCompany.isChecked = true
                            personalCompany = "2"
                            tvContent.visibility = View.GONE
                            fapiaoContent.visibility = View.GONE
                            etOne.visibility = View.VISIBLE
                            etTwo.visibility = View.VISIBLE
                            etThree.visibility = View.VISIBLE
                            etFour.visibility = View.VISIBLE
                            etFive.visibility = View.VISIBLE
                            etSix.visibility = View.VISIBLE
                        }
                    }
                }
            }
        })
        // Invoice title: choosing a person hides every company input, shows the content chooser
        // and forces type 1. Choosing a company shows the inputs that match the current invoice
        // type.
        dialog!!.findViewById<RadioGroup>(R.id.raido_taitou).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                tvContentTip.visibility = View.GONE
                when (checkedId) {
                    R.id.radio_person -> {
                        personalCompany = "1"
                        tvContent.visibility = View.VISIBLE
                        fapiaoContent.visibility = View.VISIBLE
                        etOne.visibility = View.GONE
                        etTwo.visibility = View.GONE
                        etThree.visibility = View.GONE
                        etFour.visibility = View.GONE
                        etFive.visibility = View.GONE
                        etSix.visibility = View.GONE
                        radioButton1.isChecked = true
                        invoice = "1"
                    }
                    R.id.radio_company -> {
                        personalCompany = "2"
                        // If no invoice type has been chosen yet, choosing a company sets
                        // personalCompany but leaves the visibility unchanged.
                        if (TextUtils.equals("1", invoice)) {
                            tvContent.visibility = View.GONE
                            fapiaoContent.visibility = View.GONE
                            etOne.visibility = View.VISIBLE
                            etTwo.visibility = View.VISIBLE
                        } else if (TextUtils.equals("2", invoice)) {
                            tvContent.visibility = View.GONE
                            fapiaoContent.visibility = View.GONE
                            etOne.visibility = View.VISIBLE
                            etTwo.visibility = View.VISIBLE
                            etThree.visibility = View.VISIBLE
                            etFour.visibility = View.VISIBLE
                            etFive.visibility = View.VISIBLE
                            etSix.visibility = View.VISIBLE
                        }
                    }
                }
            }
        })
        // The content choice sets shopStatus to "1" or "2" and shows tv_content_tip. The type and
        // title listeners hide the tip again on any change.
        dialog!!.findViewById<RadioGroup>(R.id.fapiao_content).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.shop_details -> {
                        shopStatus = "1"
                        tvContentTip.visibility = View.VISIBLE
                    }
                    R.id.shop_category -> {
                        shopStatus = "2"
                        tvContentTip.visibility = View.VISIBLE
                    }
                }
            }
        })
        // All six inputs are copied whatever their visibility, so text left in hidden inputs is
        // still sent with the order.
        tvEnsure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                unit_name = StringUtils.getViewContent(etOne)
                taxpayer_code = StringUtils.getViewContent(etTwo)
                register_address = StringUtils.getViewContent(etThree)
                register_phone = StringUtils.getViewContent(etFour)
                account_bank = StringUtils.getViewContent(etFive)
                account_number = StringUtils.getViewContent(etSix)
                dialog!!.dismiss()
            }
        })
    }

    companion object {
        /**
         * Puts the DTO under the key "data", the same key getIncomingValue reads.
         */
        fun openFragment(mContext: Context, orderConfirmDto: OrderConfirmDto?) {
            mContext.startActivity(JumpUtil.getIntentSub(mContext, AddOrderFragment::class.java).putExtra("data", orderConfirmDto))
        }

        /**
         * Opens the screen without any confirmation data.
         */
        fun openFragment(mContext: Context) {
            mContext.startActivity(JumpUtil.getIntentSub(mContext, AddOrderFragment::class.java))
        }
    }
}
