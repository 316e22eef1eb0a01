/*
 * Shows a bottom-sheet picker where the user chooses one SKU from a flow layout, sees its image,
 * title, price and number, and sets a quantity in a ShopAmountView. The picked item is then added
 * to the cart through SortMessageCartDao, or handed to an OnProductBuyListener. bindData must run
 * before the sheet is shown, because it stores the list, selects the first SKU and builds the
 * adapter. currentSku and skuTemp hold the selection state. Item clicks and every dismissal report
 * currentSku and the current amount to OnSkuListener.
 */
package com.zenvitor.kzsc.house.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.activity.index.ImageViewPreviewActivity
import com.zenvitor.kzsc.house.activity.index.ShopDetailsActivity
import com.zenvitor.kzsc.house.adapter.SkuAdapter
import com.zenvitor.kzsc.house.body.JoinCartBody
import com.zenvitor.kzsc.house.dao.SortMessageCartDao
import com.zenvitor.kzsc.house.dto.SkuDto
import com.zenvitor.kzsc.house.utils.BissUtil
import com.zenvitor.kzsc.house.utils.GlideUtil
import com.zenvitor.kzsc.house.utils.UserUtil
import com.zenvitor.kzsc.house.widget.AutoFlowLayout.AutoFlowLayout
import com.zenvitor.kzsc.house.widget.ShopAmountView

class SkuBottomDialog(context: Context, minPrice: Float) : BottomSheetDialog(context, R.style.BottomSheetDialogStyle), AutoFlowLayout.OnItemClickListener, DialogInterface.OnDismissListener, View.OnClickListener, ShopAmountView.OnAmountChangeListener {
    private var skuDtos: List<SkuDto>? = null
    private var currentSku: SkuDto? = null
    /**
     * Keyed by SKU id in insertion order, so a duplicate id keeps only the last SKU with that id;
     * bindData never clears it, so entries from an earlier call stay unless the same id replaces
     * them.
     */
    private val skuTemp: MutableMap<String?, SkuDto> = LinkedHashMap()// 处理后的sku
    private var activity: ShopDetailsActivity? = null
    private var minPrice  : Float = 0f
    private var skuAdapter: SkuAdapter? = null
    private var mAutoFlowLayout: AutoFlowLayout<SkuDto>? = null

    private var mCloseView: View? = null
    private var mIvCover: ImageView? = null
    private var mTitleSku: TextView? = null
    private var mSkuId: TextView? = null
    private var amoutView: ShopAmountView? = null
    private var mPrice: TextView? = null
    private var mAddShopCardView: TextView? = null
    private var mRightView: TextView? = null

    /**
     * sku点击消失是触发回调
     */
    private var onSkulistener: OnSkuListener? = null

    /**
     * 立即购买
     */
    interface OnProductBuyListener {
        fun onProductBuy(skuDto: SkuDto?, amount: Int?)
    }

    /**
     * activity and minPrice are set only when the context is a ShopDetailsActivity; otherwise
     * activity stays null and minPrice stays 0, and those values still reach UserUtil.isLogin and
     * BissUtil.checkStartPriceStatus in onClick.
     */
    init {
        if (context is ShopDetailsActivity) {
            this.activity = context
            this.minPrice = minPrice
        }
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_sku, null)
        mAutoFlowLayout = view.findViewById(R.id.mAutoFlowLayout)
        mCloseView = view.findViewById(R.id.mCloseView)
        mIvCover = view.findViewById(R.id.mIvCover)
        mTitleSku = view.findViewById(R.id.mTitleSku)
        mSkuId = view.findViewById(R.id.mSkuId)
        amoutView = view.findViewById(R.id.amoutView)
        mPrice = view.findViewById(R.id.mPrice)
        mAddShopCardView = view.findViewById(R.id.mAddShopCardView)
        mRightView = view.findViewById(R.id.mRightView)

        mCloseView?.setOnClickListener(this)
        mAddShopCardView?.setOnClickListener(this)
        mRightView?.setOnClickListener(this)
        amoutView?.setOnAmountChangeListener(this)

        // The dialog listens to its own dismissal so that closing through the close view, the cart
        // or buy buttons, or an outside touch all reach onDismiss.
        setOnDismissListener(this)
        setContentView(view)
    }

    /**
     * A null or empty list returns early and leaves any earlier state untouched. Otherwise the
     * first SKU is shown before the loop clears every isSelect flag, so it is displayed but not
     * marked as selected.
     */
    fun bindData(skuDtos: List<SkuDto>? ) {
        if (skuDtos == null || skuDtos.isEmpty()) {
            return
        }
        this.skuDtos = skuDtos
        //默认选择第一个sku商品
        currentSku = this.skuDtos!![0]
        updateView()
        //重置选中状态并暂存sku
        for (i in 0 until skuDtos.size) {
            val skuDto = skuDtos[i]
            if (skuDto.isSelect != null && skuDto.isSelect == 1) {
                skuDto.isSelect = 0
            }
            skuTemp[skuDto.id] = skuDto
        }
        skuAdapter = SkuAdapter(context, skuDtos, mAutoFlowLayout)
        (mAutoFlowLayout as AutoFlowLayout<SkuDto>).setAdapter(skuAdapter)
        mAutoFlowLayout?.setOnItemClickListener(this)
    }

    /**
     * Does nothing while currentSku is null. Each call replaces the cover click listener, and the
     * lambda captures the SKU shown at that moment, so the preview opens on that SKU's image.
     */
    private fun updateView() {
        currentSku?.let {
            GlideUtil.displayRoundImage(context, currentSku!!.imageUrl, mIvCover)
            mTitleSku?.text = currentSku!!.title
            mPrice?.text = currentSku!!.priceDesc
            mSkuId?.text = String.format("商品编号:%s", currentSku!!.number)
            //预览图片
            mIvCover?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    handlerUrls(it)
                    ImageViewPreviewActivity.open(activity, urls, lastPosition)//指定预览图片
                }
            })
        }
    }

    /**
     * Shared preview state that handlerUrls refills on every cover click before
     * ImageViewPreviewActivity.open reads it.
     */
    val urls: ArrayList<String> = ArrayList()
    var lastPosition: Int = 0//点击的图片位置
    /**
     * 处理页面图片url
     *
     */
    public fun handlerUrls(current : SkuDto){
        urls.clear()
        skuDtos?.let {
            for (i in 0 until it.size) {
                val  dto = it[i]
                // SKUs without an imageUrl are skipped.
                val url = dto.imageUrl ?: continue
                urls.add(url)
                // Records the position of the current SKU's image in urls, e.g. three SKUs with
                // the second current gives lastPosition 1. If no id matches, the previous value is
                // kept.
                if (dto.id.equals(current.id)) {
                    lastPosition = urls.size - 1
                }
            }
        }
    }

    /**
     * The SKU is looked up in skuTemp by id, so the stored instance is the one marked with
     * isSelect = 1. Flags on previously picked SKUs are not reset here.
     */
    override fun onItemClick(position: Int, view: View?) {
        val skuDto = skuAdapter?.getItem(position)
        if (null != skuDto && skuTemp.containsKey(skuDto.id)) {
            //选中sku并刷新页面
            currentSku = skuTemp[skuDto.id]
            currentSku!!.isSelect = 1
            updateView()
            // 回调当前选中的sku
            onSkulistener?.onSkuReceive(currentSku, productCount)
        }
    }

    override fun onClick(v: View?) {
        if (v === mCloseView) {
            dismiss()
        } else if (v === mAddShopCardView) {
            //商品加入购物车
            val ids = ArrayList<String>()
            val nums = ArrayList<String>()
            // This local shadows the property; a null amount becomes the string "null" through
            // Kotlin's nullable toString.
            val productCount = productCount.toString()
            nums.add(productCount)
            val skuDto = currentSku
            // If no SKU is current, ids stays empty while nums still holds one entry.
            skuDto?.let { ids.add(it.id.toString()) }
            // 请求接口
            SortMessageCartDao.getInstance().cartAdd(JoinCartBody(ids, nums), "GoodsInfoFragmentaddCart")
            // dismiss() also runs onDismiss, so the listener receives the selection after the cart
            // request is sent.
            dismiss()
        } else if (v === mRightView) {
            // A failed login check or start-price check returns without dismissing, so the sheet
            // stays open.
            if (!UserUtil.isLogin(activity)) {
                return
            }
            if (!BissUtil.checkStartPriceStatus(currentSku,productCount,minPrice,activity)) {
                return
            }
            //商品购买
            onProductBuyListener?.onProductBuy(currentSku, productCount)
            dismiss()
        }
    }

    /**
     * Toggles visibility: a second call while the sheet is showing closes it.
     */
    fun showDialog() {
        if (isShowing) {
            dismiss()
        } else {
            show()
        }
    }

    override fun show() {
        super.show()
        // The Material container view exists only after super.show(). Forcing STATE_EXPANDED opens
        // the sheet at full height instead of the peek height.
        val view = delegate.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        if (view != null) {
            BottomSheetBehavior.from(view).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    fun setOnSkulistener(onSkuListener: OnSkuListener) {
        this.onSkulistener = onSkuListener
    }

    fun setOnProductBuyListener(onProductBuyListener: OnProductBuyListener) {
        this.onProductBuyListener = onProductBuyListener
    }

    interface OnSkuListener {
        fun onSkuReceive(skuDto: SkuDto?, amount: Int?)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        onSkulistener?.onSkuReceive(currentSku, productCount)
    }

    /**
     * Read on demand from the amount view; null when that view was not found in the layout.
     */
    private val productCount: Int?
        get() = amoutView?.getAmount()

    private var onProductBuyListener: OnProductBuyListener? = null

    /**
     * Intentionally empty, because the amount is fetched through productCount whenever it is
     * needed.
     */
    override fun onAmountChanged(amount: Int?) {
    }

    companion object {
        /**
         * Same as calling the constructor directly, so the same context rule for minPrice applies.
         */
        fun newInstance(context: Context, minPrice : Float): SkuBottomDialog {
            return SkuBottomDialog(context,minPrice)
        }
    }
}
