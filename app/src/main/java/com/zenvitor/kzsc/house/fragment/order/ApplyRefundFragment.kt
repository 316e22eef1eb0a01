/*
 * Shows one ordered SKU from the fragment arguments and lets the user pick a refund quantity, pick
 * a reason from a bottom dialog and attach up to five photos, then submits a RefundOrderBody.
 * getIncomingValue reads skuDto first, and onFragmentCreateView then fills the views and wires the
 * listeners. Picked photos come back through onActivityResult and are compressed and uploaded one
 * by one through CenterDao. Each upload arrives as a BaseDto event that appends to
 * response_chufang and imageUrl, which share indexes, and rebuilds the grid. Submitting goes
 * through SortMessageCartDao, and the matching NoDataResponse event finishes the activity with
 * RESULT_OK.
 */
package com.zenvitor.kzsc.house.fragment.order

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager

import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.adapter.UploadImageNewAdapter
import com.zenvitor.kzsc.house.base.BaseFragment
import com.zenvitor.kzsc.house.body.RefundOrderBody
import com.zenvitor.kzsc.house.dao.CenterDao
import com.zenvitor.kzsc.house.dao.SortMessageCartDao
import com.zenvitor.kzsc.house.dialog.BottomRefundDialog
import com.zenvitor.kzsc.house.dialog.PermissionTipsFragment
import com.zenvitor.kzsc.house.dto.BaseDto
import com.zenvitor.kzsc.house.dto.ImageDto
import com.zenvitor.kzsc.house.dto.SkuDto
import com.zenvitor.kzsc.house.section.UploadImageMultipleItem
import com.zenvitor.kzsc.house.utils.AppUtils
import com.zenvitor.kzsc.house.utils.CompressUtils
import com.zenvitor.kzsc.house.utils.GlideUtil
import com.zenvitor.kzsc.house.utils.JumpUtil
import com.zenvitor.kzsc.house.utils.PhoenixUtil
import com.zenvitor.kzsc.house.utils.StringUtils
import com.zenvitor.kzsc.house.widget.ImageRecyclerview
import com.zenvitor.kzsc.house.widget.ShopAmountView
import com.zenvitor.kzsc.netcore.data.NoDataResponse
import com.luck.picture.lib.basic.PictureSelector

import kotlin.text.toIntOrNull

import mlxy.utils.T

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 申请退款/退货
 * */
class ApplyRefundFragment : BaseFragment(), View.OnClickListener, ShopAmountView.OnAmountChangeListener {
    //图片

    private var chufangAdapter: UploadImageNewAdapter? = null
    /**
     * Created on the first tap of the reason view and reused afterwards, so a reason picked
     * earlier keeps its dialog instance.
     */
    private var dialog: BottomRefundDialog? = null
    /**
     * Read with !! when submitting, so submission needs a SkuDto to have been passed in.
     */
    var skuDto: SkuDto? = null
    override fun getIncomingValue() {
        super.getIncomingValue()
        val argu = this.arguments
        if (argu != null) {
            // KEY_NAME is also the extra name that openFragment puts on the intent.
            skuDto = argu.getParcelable(KEY_NAME)
        }
    }


    override fun getLayoutResource(): Int {
        return R.layout.fragment_apply_refund_layout
    }

    override fun onFragmentCreateView(rootView: View?, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        // amoutVie is the reason TextView and amoutView is the quantity stepper; the ids differ by
        // one letter.
        requireView().findViewById<TextView>(R.id.amoutVie).setOnClickListener(this)
        requireView().findViewById<ShopAmountView>(R.id.amoutView).setOnAmountChangeListener(this)
        requireView().findViewById<TextView>(R.id.tv_submit_apply).setOnClickListener(this)
        //根据布局填充数据
        if (skuDto != null) {
            GlideUtil.displayImage(mContext, skuDto!!.skuImageUrl, requireView().findViewById(R.id.iv_shop_imageview))
            requireView().findViewById<TextView>(R.id.tv_title).text = skuDto!!.skuTitle
            requireView().findViewById<TextView>(R.id.tv_shop_contents).text = skuDto!!.spuContent
            requireView().findViewById<TextView>(R.id.tv_price).text = skuDto!!.allMoney
            requireView().findViewById<TextView>(R.id.tv_shop_numbers).text = "x" + skuDto!!.buyNum
            requireView().findViewById<TextView>(R.id.tv_normal_price).visibility = View.GONE
            // buyNum is a string, so a null or non-numeric value gives 0 available units.
            requireView().findViewById<ShopAmountView>(R.id.amoutView).setAvaiableNum(skuDto!!.buyNum?.toIntOrNull() ?: 0)
            // Starts at quantity 1, so a buyPrice of "12.5" first shows "12.5".
            updateRefundMoney(1)
        }
        //图片上传
        val recyclerview = requireView().findViewById<ImageRecyclerview?>(R.id.image_recyclerView)
        if (recyclerview != null) {
            recyclerview.setLayoutManager(GridLayoutManager(mContext, 3))
            recyclerview.setHasFixedSize(true)
            // response_chufang is still empty here, so the grid starts with only the add tile.
            chufangAdapter = UploadImageNewAdapter(getImageData(response_chufang))
            recyclerview.setAdapter(chufangAdapter)
            recyclerview.setNestedScrollingEnabled(false)
            chufangAdapter?.setOnItemChildClickListener { adapter, view, i ->
                when (view.id) {
                    R.id.mAddImage -> {
                        // 添加
                        if (count!! >= 5) {
                            this.snackyWarning("最多上传5张")
                        } else {
                            if (AppUtils.hasStoragePermission()) {
                                // Only the remaining slots are offered, e.g. with 2 photos held
                                // the picker allows 3.
                                PhoenixUtil.uploadPictureMutilPickers(
                                    this@ApplyRefundFragment,
                                    5 - count!!,
                                    REQUEST_HALL
                                )
                            } else {
                                // The tip dialog's agree callback opens the same picker with the
                                // same limit.
                                showPermissionTipDialog()
                            }
                        }
                    }
                    // Image items come before the add tile, so the position i also indexes
                    // response_chufang and imageUrl.
                    R.id.mDeleView -> {
                        //移除图片
                        deletePicture(i)
                    }
                }
            }
        }
    }

    fun showDialog2() {
        if (dialog == null) {
            dialog = BottomRefundDialog(mContext, false, true, "退款原因")
            dialog?.show()
            dialog?.setCloseDialog(object : BottomRefundDialog.CloseDialog {
                // The chosen reason is written into amoutVie, and onClick reads it back from there
                // as the refund reason.
                override fun setCloseData(data: String) {
                    val textView: TextView = requireView().findViewById(R.id.amoutVie)
                    textView.text = data
                    dialog?.dismiss()
                }

            })
        } else {
            dialog?.show()
        }
    }

    override fun onClick(v: View?) {
        if (v == requireView().findViewById<TextView>(R.id.amoutVie)) {
            showDialog2()
        } else if (v == requireView().findViewById<TextView>(R.id.tv_submit_apply)) {//发起退货
            val refundReason = StringUtils.getViewContent(requireView().findViewById(R.id.amoutVie))
            // An empty value or the placeholder text "请选择" counts as no reason chosen.
            if (!TextUtils.isEmpty(refundReason) && refundReason != "请选择") {
                val body = RefundOrderBody()
                body.id = skuDto!!.orderId
                body.skuId = skuDto!!.skuId
                body.refundReason = refundReason
                // Quantity and price are the strings from the last updateRefundMoney call.
                body.refundNum = refundNumCurrent
                body.refundImageUrls = imageUrl
                body.refundPrice = refundPriceCurrent
                // The result arrives later as a NoDataResponse event handled by onMessageEvents.
                SortMessageCartDao.getInstance().orderRefund(body, this.getClassName())
            } else {
                T.showShort(mContext, "请选择退款原因")
            }
        }
    }

    override fun onRequest() {
        super.onRequest()
    }

    /**
     * 移除图片
     */
    private fun deletePicture(positon: Int) {
        count = count!! - 1
        // Keeps count from going negative when deleting with nothing counted.
        if (count!! < 0) count = 0
        val size = chufangAdapter?.data?.size
        // Positions past the list, such as the trailing add tile, remove nothing from the data.
        if (size!! > positon) {
            chufangAdapter?.data?.removeAt(positon)
            chufangAdapter?.notifyItemRemoved(positon)
            if (positon < response_chufang.size) {
                response_chufang.removeAt(positon)
                // imageUrl is checked on its own because it is filled in the same event but could
                // be shorter.
                if (positon < imageUrl.size) imageUrl.removeAt(positon)
            }
        }
    }

    /**
     * 转换图片
     */
    private fun getImageData(result: List<ImageDto>?): List<UploadImageMultipleItem> {
        // Builds grid items with one type 2 item per image and then a single type 1 add tile; null
        // input gives an empty list with no add tile.
        val imageData: MutableList<UploadImageMultipleItem> = ArrayList()
        if (null != result) {
            for (i in result.indices) {
                imageData.add(UploadImageMultipleItem(2, result[i]))
            }
            imageData.add(UploadImageMultipleItem(1, ImageDto()))
        }
        return imageData
    }

    /**
     * Request code for the image picker, matched again in onActivityResult.
     */
    private val REQUEST_HALL = 1000
    private var response_chufang: MutableList<ImageDto> = ArrayList() //已上传的图片
    private var imageUrl: MutableList<String> = ArrayList()
    /**
     * Nullable in type, but every assignment in this class stores a number.
     */
    private var count: Int? = 0
    private var refundNumCurrent: String = ""
    private var refundPriceCurrent: String = ""
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_HALL -> {
                    // Reads the picker's selection from the result intent and turns it into file
                    // paths.
                    val allClient = PictureSelector.obtainSelectorList(data)
                    currentMediaList = CompressUtils.analyticalSelectResults(allClient).toMutableList()
                    // Results are ignored until the adapter exists, that is, before the view is
                    // built.
                    if (currentMediaList!!.size > 0 && chufangAdapter != null) {
                        uploadPicture(currentMediaList)
                    }
                }
            }
        }
    }

    private var currentResponse: MutableList<ImageDto> = ArrayList()
    private var currentMediaList = mutableListOf<String>() // 当前选择的图片路径

    /**
     * 压缩并上传所选图片
     */
    private fun uploadPicture(result: List<String>) {
        // One loading indicator for the whole batch; the first ImageDto event hides it.
        showLoading()
        currentResponse.clear()
        for (i in result.indices) {
            // Each path is compressed and uploaded on its own, so each success comes back as a
            // separate BaseDto event.
            val entity = CompressUtils.compressPicture(activity, result[i])
            //上传到服务器
            CenterDao.getInstance().uploadImage(entity?.finalPath, this.getClassName())
        }
    }

    /**
     * 退款结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvents(msg: NoDataResponse) {
        // The loading indicator is cancelled for every NoDataResponse, including ones that fail
        // isWantResult.
        cancelLoading()
        // Only events whose tag passes isWantResult for this fragment close the screen.
        if (this.isWantResult(msg.tag.toString())!!) {//退款成功
            val localBroadcastManager = LocalBroadcastManager.getInstance(mContext)
            val intent = Intent()
            // Sends a local broadcast with an empty Intent that has no action set.
            localBroadcastManager.sendBroadcast(intent)
            // The caller that used RefundSuccess receives RESULT_OK in its onActivityResult.
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: BaseDto) {
        // Other BaseDto payloads are ignored and leave the loading state as it is.
        if (msg.`object` is ImageDto) {
            cancelLoading()
            val data = msg.`object` as ImageDto
            response_chufang.add(data)
            imageUrl.add(data.imageUrl!!)
            if (count!! + response_chufang.size > 50) {
                snackyWarning("上传图片不能超过50张")
                return
            }
            // count now follows the uploaded list, and setNewData rebuilds every item, including
            // the add tile.
            count = response_chufang.size
            chufangAdapter!!.setNewData(getImageData(response_chufang))
        }
    }

    /**
     * 退货成功
     */
    companion object {
        /**
         * Request code that openFragment uses. openFragment casts the context to FragmentActivity
         * and starts the screen from the fragment in content_frame, so that fragment's
         * onActivityResult receives this code.
         */
        const val RefundSuccess = 11
        const val KEY_NAME = "key_name"

        /**
         * @param skuDto 商品属性
         */
        fun openFragment(mContext: Context, skuDto: SkuDto?) {
            (mContext as FragmentActivity).supportFragmentManager.findFragmentById(R.id.content_frame)!!.startActivityForResult(JumpUtil.getIntentSub(mContext, ApplyRefundFragment::class.java).putExtra(KEY_NAME, skuDto),RefundSuccess
            )
        }
    }

    /**
     * Called by ShopAmountView whenever the stepper value changes.
     */
    override fun onAmountChanged(amount: Int?) {
        updateRefundMoney(amount)
    }

    /**
     * 根据数量更新退款金额
     */
    private fun updateRefundMoney(amount: Int?) {
        refundNumCurrent = amount.toString()
        // buyPrice times quantity as a double string, e.g. "12.5" with 3 gives "37.5"; a null
        // amount multiplies by 0.
        refundPriceCurrent = skuDto?.buyPrice?.toDouble()?.times(amount ?: 0).toString()
        requireView().findViewById<TextView>(R.id.tv_money).text = refundPriceCurrent

    }

    /**
     * 显示没有权限的dialog
     */
    private fun showPermissionTipDialog() {
        val permissionTipsFragment = PermissionTipsFragment.newInstance()
        permissionTipsFragment.onProtocalButtonListener = (object :
            PermissionTipsFragment.OnProtocalButtonListener {
            override fun onAgreeClick() {
                PhoenixUtil.uploadPictureMutilPickers(this@ApplyRefundFragment,
                    5 - count!!,
                    REQUEST_HALL
                )
            }

        })
        // Needs the fragment to be attached to an activity, because of the !! on its fragment
        // manager.
        permissionTipsFragment.show(activity?.supportFragmentManager!!, null)
    }
}
