/*
 * Implements a bottom sheet where the user picks one option per specification row of a product,
 * sees the matching SKU's image, title, price and number, and then adds it to the cart, buys it or
 * confirms it as a replacement. The caller calls bindInitFirst, then bindTitleData, then
 * bindSpuContentData, and finally showDialog; each step relies on fields the previous one set.
 * Each option's selection state is stored on its SpuContentDto. select and selects recompute those
 * states from the picked ids in pkList and the allowed combinations in spuGroups. A complete pick
 * is joined into a key and looked up in spuProduct. Every dismissal reports the current SKU and
 * amount back through OnSkuListener.
 */
package com.zenvitor.kzsc.house.dialog

import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.activity.index.ImageViewPreviewActivity
import com.zenvitor.kzsc.house.activity.index.LoginStepOneActivity
import com.zenvitor.kzsc.house.activity.index.ShopDetailsActivity
import com.zenvitor.kzsc.house.adapter.SkuComposeButtonAdapter
import com.zenvitor.kzsc.house.body.JoinCartBody
import com.zenvitor.kzsc.house.dao.SortMessageCartDao
import com.zenvitor.kzsc.house.dto.SkuDto
import com.zenvitor.kzsc.house.dto.SpuContentDto
import com.zenvitor.kzsc.house.utils.BissUtil
import com.zenvitor.kzsc.house.utils.GlideUtil
import com.zenvitor.kzsc.house.utils.UserUtil
import com.zenvitor.kzsc.house.widget.AutoFlowLayout.AutoFlowLayout
import com.zenvitor.kzsc.house.widget.ShopAmountView

/**
 * Hosts its own layout and listens to its own views, the amount stepper and its own dismissal, so
 * all user actions flow back into this one instance.
 */
class SkuComposeBottomDialog(
    context: Context,
    minPrice: Float
) : BottomSheetDialog(context, R.style.BottomSheetDialogStyle), AutoFlowLayout.OnItemClickListener,
    DialogInterface.OnDismissListener, View.OnClickListener, ShopAmountView.OnAmountChangeListener {
    /**
     * Replaced by the result of select on every option tap, so it becomes null while the selection
     * is incomplete, after any deselection, or when the joined key has no entry in spuProduct.
     */
    private var currentSku: SkuDto? = null
    /**
     * Keyed by selected option ids joined with "-" in row order, the same form select builds;
     * handlerUrls also walks it in iteration order for the image preview.
     */
    private var spuProduct: Map<String, SkuDto>? = null
    private var onSkulistener: OnSkuListener? = null
    private var onProductBuyListener: OnProductBuyListener? = null

    private var amoutView: ShopAmountView? = null
    private var mRecyclerView: RecyclerView? = null
    private var skuComposeButtonAdapter: SkuComposeButtonAdapter? = null
    private var minPrice: Float = 0f
    /**
     * Read only inside bindSpuContentData, so bindInitFirst must be called before it to have any
     * effect.
     */
    private var curentStatus: Boolean? = false
    /**
     * Ids of the picked options; after select it holds at most one id per row, and tip compares
     * its size with the row count.
     */
    private var pkList : MutableList<String>? = null
    /**
     * One list of option ids per row, in the same order as spuContents; index i here, in
     * spuContents and in spuTitles all refer to the same row.
     */
    private var allSpuIds : MutableList<MutableList<String>>? = null
    /**
     * Flattened ids from every group in spuGroups, duplicates kept; only membership is checked, to
     * decide the starting availability of each option.
     */
    private var enableSpuIds : MutableList<String>? = null

    private var activity: ShopDetailsActivity? = null
    private var mCloseView: View? = null
    private var mIvCover: ImageView? = null
    private var mTitleSku: TextView? = null
    private var mSkuId: TextView? = null
    private var mPrice: TextView? = null
    private var mAddShopCardView: TextView? = null
    private var mRightView: TextView? = null

    private var amountLabel: TextView? = null
    private lateinit var ll_cart_layout: LinearLayout
    private lateinit var ll_confirm_change: LinearLayout
    /**
     * Null or empty means the product has no specification rows, in which case tip only requires
     * currentSku to be non-null.
     */
    private var spuTitles: List<SpuContentDto>? = null
    private var spuContents: List<List<SpuContentDto>>? = null
    /**
     * 1 and 2 each show the badge with a different text; any other value hides it.
     */
    private var isVip: Int = 0
    var shopIntefac: ShopId? = null
    /**
     * Rebuilt by handlerUrls on each cover tap, so it always mirrors the current spuProduct.
     */
    val urls = java.util.ArrayList<String>()
    /**
     * Keeps its previous value if handlerUrls finds no entry matching the shown SKU.
     */
    var lastPosition = 0

    init {
        // With any other context, activity stays null and minPrice stays 0, so the login checks
        // and the start-price check receive a null activity.
        if (context is ShopDetailsActivity) {
            this.activity = context
            this.minPrice = minPrice
        }
        // 1.弹出BottomDialog的布局
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_compose_sku, null)
        amountLabel = contentView.findViewById(R.id._field_1)
        ll_cart_layout = contentView.findViewById(R.id.ll_cart_layout)
        ll_confirm_change = contentView.findViewById(R.id.ll_confirm_change)
        mRecyclerView = contentView.findViewById(R.id.mRecyclerView)
        mCloseView = contentView.findViewById(R.id.mCloseView)
        mIvCover = contentView.findViewById(R.id.mIvCover)


        mTitleSku = contentView.findViewById(R.id.mTitleSku)
        amoutView = contentView.findViewById(R.id.mShopAmountView)

        mSkuId = contentView.findViewById(R.id.mSkuId)
        mPrice = contentView.findViewById(R.id.mPrice)
        mAddShopCardView = contentView.findViewById(R.id.mAddShopCardView)
        mRightView = contentView.findViewById(R.id.mRightView)


        // 设置监听
        mCloseView?.setOnClickListener(this@SkuComposeBottomDialog)
        mAddShopCardView?.setOnClickListener(this@SkuComposeBottomDialog)
        mRightView?.setOnClickListener(this@SkuComposeBottomDialog)
        amoutView?.setOnAmountChangeListener(this@SkuComposeBottomDialog)
        ll_confirm_change?.setOnClickListener(this@SkuComposeBottomDialog)

        // Registering itself means onDismiss runs on every close path: the close button, confirm,
        // add to cart, buy, or a back/outside dismissal.
        setOnDismissListener(this)
        setContentView(contentView)
    }



    /**
     * 设置是否按已选规格初始化
     */
    fun bindInitFirst(status: Boolean?){
        // Only bindSpuContentData reads this value: true selects the options marked isSelect and
        // switches to confirm mode, while false or null switches to purchase mode.
        curentStatus = status
    }

    /**
     * 绑定数据
     */
    fun bindTitleData(currentProduct: SkuDto?, spuProducts: Map<String, SkuDto>) {
        // Passes isVip 0, so the header hides the VIP badge.
        bindTitleData(currentProduct,spuProducts,0)
    }

    fun bindTitleData(currentProduct: SkuDto?, spuProducts: Map<String, SkuDto>, isVip: Int) {
        // Fresh lists drop any earlier selection; bindSpuContentData dereferences these with !!,
        // so this method must run before it.
        pkList =  ArrayList<String>()
        enableSpuIds =  ArrayList<String>()
        allSpuIds = ArrayList<MutableList<String>>()
        spuTitles =  ArrayList<SpuContentDto>()

        currentSku = currentProduct
        spuProduct = spuProducts

        // Returns after storing a null product, so isVip and the header views keep their previous
        // contents.
        if (currentProduct == null) {
            return
        }
        this.isVip = isVip

        updateView(currentProduct)
    }



    /**
     * 绑定同步数据
     */
    fun bindSpuContentData(
        spuTitle: List<SpuContentDto>?,
        spuContent: List<List<SpuContentDto>>?,
        spuGroups: List<List<String>>?
    ) {
        // Stored before the empty check so that tip sees empty titles and falls back to checking
        // only currentSku.
        this.spuTitles = spuTitle
        // On this early return no adapter is created and spuContents stays as before.
        if (spuTitle == null || spuTitle.isEmpty()){
            return
        }
        this.spuContents = spuContent
        // When titles exist, spuContent and spuGroups must be non-null and every option id
        // non-null. For example, rows [[s1,s2],[c1,c2]] give allSpuIds [[s1,s2],[c1,c2]].
        for (list in spuContent!!){
            var list1 = ArrayList<String>()
            for (dto in list){
                list1.add(dto.id!!)
            }
            allSpuIds!!.add(list1)
        }
        // For example, groups [[s1,c1],[s2,c2]] flatten to [s1,c1,s2,c2], so every option listed
        // in any group starts as selectable.
        for (list in spuGroups!!){
            for (str in list){
                enableSpuIds!!.add(str)
            }
        }

        //初始化状态
        init(enableSpuIds,spuContents)

        // Options are visited row by row. Each one marked isSelect 1 that is still selectable when
        // reached is passed to select, which also narrows the other rows, so an option disabled by
        // an earlier pick is skipped. The result is discarded, so currentSku stays as
        // bindTitleData set it.
        if (curentStatus == true) {
            for (i in spuContents!!.indices) {
                for (j in spuContents!![i].indices) {
                    if (spuContents!![i][j].isSelect==1  &&spuContents!![i][j].isEnable!=null &&spuContents!![i][j].isEnable==1  ) {
                        select(
                            spuContents!![i][j].id!!,
                            pkList!!, allSpuIds!!, spuContents!!, spuGroups, enableSpuIds!!
                        )
                    }
                }
            }
            // Confirm mode shows only the confirm button and hides the amount stepper and its
            // label, so getProductCount still reads the stepper's value.
            ll_cart_layout.visibility= View.GONE
            ll_confirm_change.visibility = View.VISIBLE
            amoutView!!.visibility  = View.GONE
            amountLabel!!.visibility  = View.GONE
            Log.e("cd", "--pkList-----" + pkList)
        } else {
            // Purchase mode shows the amount stepper and the cart and buy buttons, and hides
            // confirm.
            amoutView!!.visibility = View.VISIBLE
            amountLabel!!.visibility = View.VISIBLE
            ll_confirm_change.visibility = View.GONE
            ll_cart_layout.visibility= View.VISIBLE
        }

        // The adapter receives the same spuContents lists that select changes in place, so
        // notifyDataSetChanged is enough to redraw the new states.
        if (mRecyclerView != null) {
            mRecyclerView!!.setHasFixedSize(true)
            val linearLayout = LinearLayoutManager(mRecyclerView!!.getContext())
            mRecyclerView!!.layoutManager = linearLayout
            skuComposeButtonAdapter = SkuComposeButtonAdapter(mRecyclerView!!.getContext(), spuTitle, this.spuContents)
            mRecyclerView!!.adapter = skuComposeButtonAdapter

        }

        // updateView ignores null, so after a deselection or an incomplete pick the header keeps
        // showing the last complete SKU while currentSku is null.
        skuComposeButtonAdapter!!.setCallSku(object : SkuComposeButtonAdapter.CallSku {
            override fun setSku(dto: SpuContentDto) {
                currentSku = select(
                    dto.id!!,
                    pkList!!, allSpuIds!!, spuContents!!, spuGroups, enableSpuIds!!
                )
                updateView(currentSku)
                skuComposeButtonAdapter!!.notifyDataSetChanged()
            }
        })

    }

    /**
     * 选择规格
     */
    fun select(currentSpuId: String, pkList: MutableList<String>, allSpuIds: List<List<String>>, spuContents: List<List<SpuContentDto>>, spuGroups: List<List<String>>, enableSpuIds: MutableList<String>): SkuDto? {


        // An unselected id is added; an id already in pkList is deselected in the else branch.
        if (!pkList.contains(currentSpuId)) {
            // In the row that contains the id, the other ids of that row are removed from pkList;
            // rows without it only make sure the id is added. The net effect is that the id
            // replaces its row's previous pick.
            for (i in allSpuIds.indices) {
                if (allSpuIds[i].contains(currentSpuId)) {
                    for (j in allSpuIds[i].indices) {
                        if (allSpuIds[i][j] == currentSpuId) {
                            if (!pkList.contains(currentSpuId)) {
                                pkList.add(currentSpuId)
                            }
                        } else {
                            pkList.remove(allSpuIds[i][j])
                        }
                    }
                } else {
                    if (!pkList.contains(currentSpuId)) {
                        pkList.add(currentSpuId)
                    }
                }
            }

            // Every row is recomputed: rows not containing the id are filtered against the other
            // picks, and the row containing it moves the selected mark.
            for (a in allSpuIds.indices) {
                // pkList_ keeps only picks from other rows, because a row's own pick must not
                // restrict its siblings.
                if (!allSpuIds[a].contains(currentSpuId)) {
                    //这个是已选中的列表
                    val pkList_: ArrayList<String> = ArrayList<String>()
                    pkList_.addAll(pkList)
                    //这里在去除没用的选中项
                    for (j in allSpuIds[a].indices) {
                        if (pkList.contains(allSpuIds[a][j])) {
                            pkList_.remove(allSpuIds[a][j])
                        }
                    }

                    // For each of those picks, collects every group that contains it.
                    val skuSpuIds: ArrayList<ArrayList<List<String>>> =
                        ArrayList<ArrayList<List<String>>>()
                    for (x in pkList_.indices) {
                        val arrays: ArrayList<List<String>> = ArrayList<List<String>>()
                        for (b in spuGroups.indices) {
                            if (spuGroups[b].contains(pkList_[x])) {
                                arrays.add(spuGroups[b])
                            }
                        }
                        skuSpuIds.add(arrays)
                    }
                    //根据其余已选项计算本行各项是否可选
                    for (b in spuContents[a].indices) {
                        var tf = false
                        for (i in skuSpuIds.indices) {
                            tf = false
                            for (ii in skuSpuIds[i].indices) {
                                tf =
                                    skuSpuIds[i][ii].contains(allSpuIds[a][b]) and true
                                if (tf) {
                                    break
                                }
                            }
                            if (!tf) {
                                break
                            }
                        }


                        // Options already in state 2 keep that state and are left out of the log.
                        if (spuContents[a][b].isEnable == 2) {
                            continue
                        }
                        if (tf) {
                            spuContents[a][b].isEnable = 1
                        } else {
                            spuContents[a][b].isEnable = 0
                        }
                        Log.e(
                            "ab",
                            "a------" + a + "----b---" + b + "---tf--" + tf + "--pkList-----" + pkList_.toString() + "----pkList---" + pkList.toString()
                        )
                    }
                } else {
                    // In the row of the tapped id, that option becomes state 2 and any earlier
                    // state-2 sibling returns to 1, so each row holds one selected option.
                    for (b in spuContents[a].indices) {
                        if (spuContents[a][b].id == currentSpuId) {
                            spuContents[a][b].isEnable = 2
                        } else {
                            if (spuContents[a][b].isEnable == 2) {
                                spuContents[a][b].isEnable = 1
                            }
                        }
                    }
                }
            }
            // Only when every row has a pick is a SKU looked up. State-2 ids are joined in row
            // order: picking s2 and c2 gives "s2-c2-", which is trimmed to "s2-c2". An absent key
            // yields null.
            if (pkList.size == allSpuIds.size) {
                val ids = StringBuffer()
                for (a in spuContents.indices) {
                    for (b in spuContents[a].indices) {
                        if (spuContents[a][b].isEnable == 2) {
                            ids.append(spuContents[a][b].id)
                            ids.append("-")
                        }
                    }
                }
                val skuDto1 = spuProduct!![ids.substring(0, ids.length - 1)]
                return skuDto1
            }
        } else {
            //把这项从List去除
            pkList.remove(currentSpuId)
            //在从spuContents里面把该项设置为可选
            for (i in allSpuIds.indices) {
                if (allSpuIds[i].contains(currentSpuId)) {
                    for (j in spuContents[i].indices) {
                        if (spuContents[i][j].id == currentSpuId) {
                            spuContents[i][j].isEnable = 1
                        }
                    }
                }
            }
            //初始化状态
            init(enableSpuIds, spuContents)
            //将初始化完毕的状态在根据去除后的List将状态扭转回去
            if (pkList.size > 0) {
                // Each remaining pick is replayed through selects to reapply its filtering on top
                // of the reset states; their results are ignored, so any deselection returns null.
                for (i in 0 until pkList.size) {
                    selects(pkList[i], pkList, allSpuIds, spuContents, spuGroups, enableSpuIds)
                }
            }
            return null
        }
        return null
    }


    /**
     * 选择规格
     */
    fun selects(
        currentSpuId: String,
        pkList: List<String>,
        allSpuIds: List<List<String>>,
        spuContents: List<List<SpuContentDto>>,
        spuGroups: List<List<String>>,
        enableSpuIds: List<String>
    ): SkuDto? {
        // Repeats the second half of select without changing pkList, and only for an id that is
        // already picked; select uses it to rebuild states after a removal.
        if (pkList.contains(currentSpuId)) {
            for (a in allSpuIds.indices) {
                if (!allSpuIds[a].contains(currentSpuId)) {
                    //这个是已选中的列表
                    val pkList_: ArrayList<String> = ArrayList<String>()
                    pkList_.addAll(pkList)
                    //这里在去除没用的选中项
                    for (j in allSpuIds[a].indices) {
                        if (pkList.contains(allSpuIds[a][j])) {
                            pkList_.remove(allSpuIds[a][j])
                        }
                    }

                    val skuSpuIds: ArrayList<ArrayList<List<String>>> =
                        ArrayList<ArrayList<List<String>>>()
                    for (x in pkList_.indices) {
                        val arrays: ArrayList<List<String>> = ArrayList<List<String>>()
                        for (b in spuGroups.indices) {
                            if (spuGroups[b].contains(pkList_[x])) {
                                arrays.add(spuGroups[b])
                            }
                        }
                        skuSpuIds.add(arrays)
                    }
                    //根据其余已选项计算本行各项是否可选
                    for (b in spuContents[a].indices) {
                        var tf = false
                        for (i in skuSpuIds.indices) {
                            tf = false
                            for (ii in skuSpuIds[i].indices) {
                                tf =
                                    skuSpuIds[i][ii].contains(allSpuIds[a][b]) and true
                                if (tf) {
                                    break
                                }
                            }
                            if (!tf) {
                                break
                            }
                        }


                        if (spuContents[a][b].isEnable == 2) {
                            continue
                        }
                        if (tf) {
                            spuContents[a][b].isEnable = 1
                        } else {
                            spuContents[a][b].isEnable = 0
                        }
                    }
                } else {
                    for (b in spuContents[a].indices) {
                        if (spuContents[a][b].id == currentSpuId) {
                            spuContents[a][b].isEnable = 2
                        } else {
                            if (spuContents[a][b].isEnable == 2) {
                                spuContents[a][b].isEnable = 1
                            }
                        }
                    }
                }
            }

            // Builds the same "-"-joined key as select when every row has a pick.
            if (pkList.size == allSpuIds.size) {
                val ids = StringBuffer()
                for (a in spuContents.indices) {
                    for (b in spuContents[a].indices) {
                        if (spuContents[a][b].isEnable == 2) {
                            ids.append(spuContents[a][b].id)
                            ids.append("-")
                        }
                    }
                }
                val skuDto1 = spuProduct!![ids.substring(0, ids.length - 1)]
                return skuDto1
            }
        }
        return null
    }


    /**
     * 规格状态初始化  0=不可选，1=可选，2=已选
     */
    fun init(
        enableSpuIds: List<String>?,
        spuContents: List<List<SpuContentDto>>?
    ) {
        // Both arguments must be non-null. Options in state 2 keep their mark; every other option
        // becomes 1 or 0 depending on whether enableSpuIds lists its id.
        for (d in spuContents!!) {
            for (d_ in d) {
                if (d_.isEnable == 2) {
                    continue
                }
                if (enableSpuIds!!.contains(d_.id)) {
                    d_.isEnable = 1
                } else {
                    d_.isEnable = 0
                }
            }
        }
    }


    /**
     * A null product leaves every view unchanged.
     */
    private fun updateView(currentProduct: SkuDto?) {
        if (currentProduct != null) {
            GlideUtil.displayRoundImage(context, currentProduct.imageUrl, mIvCover)
            if (mTitleSku != null) {
                mTitleSku!!.text = currentProduct.title
            }
            if (mPrice != null) {
                mPrice!!.text = currentProduct.priceDesc
            }
            if (isVip == 1) {
                findViewById<View>(R.id.mIsVip)!!.visibility = View.VISIBLE
                (findViewById<View>(R.id.mIsVip) as TextView).text = "金牌VIP"
            } else if (isVip == 2) {
                findViewById<View>(R.id.mIsVip)!!.visibility = View.VISIBLE
                (findViewById<View>(R.id.mIsVip) as TextView).text = "VIP"
            } else {
                findViewById<View>(R.id.mIsVip)!!.visibility = View.GONE
            }
            if (mSkuId != null) {
                mSkuId!!.text = String.format("商品编号:%s", currentProduct.number)
            }
            if (mIvCover != null) {
                // The click listener captures this product, so each updateView call rebinds the
                // preview to the newest SKU.
                mIvCover!!.setOnClickListener {
                    handlerUrls(currentProduct.id)
                    ImageViewPreviewActivity.open(activity, urls, lastPosition)
                }
            }
        }
    }


    /**
     * Needs spuProduct to be set and every SKU to have an imageUrl, because each one is
     * dereferenced with !!.
     */
    fun handlerUrls(s: String?) {
        urls.clear()
        val iterator: Iterator<Map.Entry<String, SkuDto>> = spuProduct!!.entries.iterator()
        var index = -1
        while (iterator.hasNext()) {
            val entry: Map.Entry<String, SkuDto> = iterator.next()
            urls.add(entry.value.imageUrl!!)
            index++
            if (entry.value.id == s) {
                lastPosition = index
            }
        }
    }

    override fun onClick(v: View?) {
        // Confirm works only for a logged-in user with a complete pick. It hands the SKU id to
        // shopIntefac, which must have been set through onSetShopIpImp, and then closes.
        if (v === ll_confirm_change) {
            if (UserUtil.isLogin(activity)) {
                if (tip()) {
                    shopIntefac!!.setShopId(currentSku!!.id!!)
                    dismiss()
                }
            }
        } else if (v === mCloseView) {
            dismiss()
        } else if (v === mAddShopCardView) {
            // The two lists are parallel: the SKU id and the stepper amount at the same index. If
            // currentSku is null, the id list is empty while the amount list still has one entry.
            if (tip()) {
                val args: MutableList<String> = java.util.ArrayList()
                val args1: MutableList<String> = java.util.ArrayList()
                args1.add(getProductCount().toString())
                if (null != currentSku) {
                    args.add(currentSku!!.id.toString())
                }
                // The second argument is a fixed tag built by string concatenation.
                SortMessageCartDao.getInstance().cartAdd(JoinCartBody(args, args1), "GoodsInfoFragment"+"addCart")
                dismiss()
            }
        }else if (v === mRightView) {
            // A logged-out user is sent to the login screen and the dialog stays open.
            if (!UserUtil.isLogin(activity)) {
                LoginStepOneActivity.open(getContext())
                return
            }
            if (tip()) {
                // Uses the minPrice captured at construction; if the check fails the dialog stays
                // open.
                if (!BissUtil.checkStartPriceStatus(
                        currentSku,
                        getProductCount(),
                        minPrice,
                        activity
                    )
                ) {
                    return
                }
                // Marks the chosen SKU as selected on the object itself before handing it and the
                // amount to the buy listener.
                currentSku!!.isSelect = 1
                if (onProductBuyListener != null) {
                    onProductBuyListener!!.onProductBuy(currentSku, getProductCount())
                }
                dismiss()
            }
        }
    }

    /**
     * Toggles: calling it while the sheet is showing dismisses it, which also triggers onDismiss.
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
        // Looked up after super.show because the sheet view is only attached once the dialog is
        // showing; expanding it skips the collapsed peek state.
        val bottomSheet: View? = delegate.findViewById(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            //立即展开
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }


    fun setOnSkulistener(onSkuListener: OnSkuListener) {
        this.onSkulistener = onSkuListener
    }

    interface OnSkuListener {
        fun onSkuReceive(skuDto: SkuDto?, amount: Int?)
    }

    fun setOnProductBuyListener(onProductBuyListener: OnProductBuyListener) {
        this.onProductBuyListener = onProductBuyListener
    }

    interface OnProductBuyListener {
        fun onProductBuy(skuDto: SkuDto?, amount: Int?)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // Runs on every dismissal and reports currentSku, which may be null, together with the
        // stepper amount.
        if (onSkulistener != null && onSkulistener != null) {
            onSkulistener!!.onSkuReceive(currentSku, getProductCount())
        }

    }

    override fun onAmountChanged(amount: Int?) {

    }

    override fun onItemClick(position: Int, view: View?) {

    }

    /**
     * Returns null if the stepper view is absent from the layout.
     */
    private fun getProductCount(): Int? {
        return amoutView?.getAmount();
    }

    /**
     * Fills pkList with every option marked isSelect 1 and marks those options state 2, setting
     * the rest from enableSpuIds. Unlike the select-based path, it does not filter other rows by
     * combinations and does not limit picks to one per row.
     */
    fun initFirst(
        pkList: MutableList<String>,
        enableSpuIds: List<String>,
        spuContents: List<List<SpuContentDto>>
    ) {
        for (i in spuContents.indices) {
            for (ii in spuContents[i].indices) {
                if (spuContents[i][ii].isSelect==1) {
                    spuContents[i][ii].isEnable = 2
                    pkList.add(spuContents[i][ii].id!!)
                } else {
                    if (spuContents[i][ii].isEnable == 2) {
                        continue
                    }
                    if (enableSpuIds.contains(spuContents[i][ii].id!!)) {
                        spuContents[i][ii].isEnable = 1
                    } else {
                        spuContents[i][ii].isEnable = 0
                    }
                }
            }
        }

    }

    private fun tip(): Boolean {
        // Without specification rows, only a resolved currentSku is required.
        if (spuTitles.isNullOrEmpty()) return currentSku != null
        // With no picks at all, the prompt names the first row.
        if (pkList!!.size == 0) {
            Toast.makeText(getContext(), "请选择" + spuTitles!!.get(0).name + "!", Toast.LENGTH_SHORT).show()
            return false
        } else if (pkList!!.size != allSpuIds!!.size) {
            for (i in allSpuIds!!.indices) {
                var tip = false
                for (ii in pkList!!.indices) {
                    if (allSpuIds!![i].contains(pkList!![ii])) {
                        tip = true
                    }
                }
                if (!tip) {
                    Toast.makeText(
                        getContext(),
                        "请选择" + spuTitles!!.get(i).name + "!",
                        Toast.LENGTH_SHORT
                    ).show()
                    return false
                }
            }
        }
        return true
    }

    interface ShopId {
        fun setShopId(newShopId: String)
    }

    /**
     * Must be called before the confirm button is used, because onClick dereferences shopIntefac
     * with !!.
     */
    fun onSetShopIpImp(shopIntefac: ShopId) {
        this.shopIntefac = shopIntefac
    }

    companion object {
        /**
         * Equivalent to calling the constructor; minPrice is kept only when context is a
         * ShopDetailsActivity.
         */
        fun newInstance(context: Context, minPrice: Float): SkuComposeBottomDialog {
            return SkuComposeBottomDialog(context, minPrice)
        }
    }


}
