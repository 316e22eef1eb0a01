/*
 * Screen for reviewing a purchased item: it either composes a new review (star rating, text and
 * one to five uploaded pictures) or shows an existing review read-only. The two openFragment
 * overloads put either a SkuDto under "device_name" or an id under "key_id" into the intent, and
 * getIncomingValue reads those same keys from arguments. onFragmentCreateView wires the submit
 * button and the upload grid, and requests review details when an id is present. Results come back
 * as EventBus events: BaseDto carries either an uploaded ImageDto or a CommentInfoDto, and
 * NoDataResponse signals a successful submit. response_chufang, imageUrl and count describe the
 * same uploaded pictures and must change together, in the same order.
 */
package com.zenvitor.kzsc.house.fragment.center

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.adapter.CommentImageViewAdapter
import com.zenvitor.kzsc.house.adapter.UploadImageNewAdapter
import com.zenvitor.kzsc.house.base.BaseFragment
import com.zenvitor.kzsc.house.body.IdBody
import com.zenvitor.kzsc.house.body.commentAddBody
import com.zenvitor.kzsc.house.dao.CenterDao
import com.zenvitor.kzsc.house.dialog.PermissionTipsFragment
import com.zenvitor.kzsc.house.dto.BaseDto
import com.zenvitor.kzsc.house.dto.CommentInfoDto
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
import com.zenvitor.kzsc.house.widget.ratingbar.ScaleRatingBar
import com.zenvitor.kzsc.netcore.data.NoDataResponse
import com.luck.picture.lib.basic.PictureSelector

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** @Description 订单-商品评价 */
class FragmentEvaluate : BaseFragment(), View.OnClickListener {

    /**
     * Item under review; submit reads its skuId and orderId with !!, so composing a review needs
     * this set.
     */
    var result: SkuDto? = null
    private var chufangAdapter: UploadImageNewAdapter? = null
    /**
     * Uploaded pictures in upload order, index-aligned with imageUrl; getImageData turns this list
     * into grid items.
     */
    private var response_chufang: MutableList<ImageDto>? = null
    /**
     * URLs sent as imageUrls on submit; submit is refused while this is empty.
     */
    private val imageUrl = mutableListOf<String>()
    /**
     * Number of uploaded pictures; the picker is limited to 5 - count, e.g. 3 uploaded lets the
     * user pick 2 more.
     */
    private var count = 0

    private val currentResponse: MutableList<ImageDto> = ArrayList()
    private var currentMediaList: MutableList<String>? = ArrayList()

    /**
     * Request code matched in onActivityResult to recognise the picture picker's result.
     */
    private val REQUEST_HALL = 1000

    companion object {
        /**
         * Opens the screen for writing a new review of the given item.
         */
        fun openFragment(mContext: Context, dto: SkuDto) {
            mContext.startActivity(
                JumpUtil.getIntentSub(mContext, FragmentEvaluate::class.java)
                    .putExtra("device_name", dto as Parcelable)
            )
        }

        /**
         * Opens the screen for viewing the review with the given id.
         */
        fun openFragment(mContext: Context, ids: String) {
            mContext.startActivity(
                JumpUtil.getIntentSub(mContext, FragmentEvaluate::class.java)
                    .putExtra("key_id", ids)
            )
        }
    }


    override fun getLayoutResource(): Int {
        return R.layout.fragment_comment
    }

    private var ids: String? = null
    override fun getIncomingValue() {
        super.getIncomingValue()
        if (arguments != null) {
            result = arguments?.getParcelable("device_name")
            ids = arguments?.getString("key_id")
        }
        // Created even without arguments, so the first grid build gets an empty list and shows
        // only the add button.
        response_chufang = ArrayList()
    }

    fun commentDetail() {
        // The CommentInfoDto branch of onMessageEvent is the code that renders the returned
        // review.
        CenterDao.getInstance().commentDetails(IdBody(ids), className)
    }

    override fun onFragmentCreateView(rootView: View, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        requireView().findViewById<TextView>(R.id.action_submit).setOnClickListener(this)
        // Only the id mode fetches an existing review; the item mode leaves the form editable.
        if (!TextUtils.isEmpty(ids)) {
            commentDetail()
        }
        // Fills the header from the SkuDto in item mode; in id mode the header comes from the
        // CommentInfoDto instead.
        result?.let {
            GlideUtil.displayImage(mContext, it.skuImageUrl, requireView().findViewById<ImageView>(R.id.mIvCover))
            requireView().findViewById<TextView>(R.id.tv_title).text = it.skuTitle
            requireView().findViewById<TextView>(R.id.tv_content).text = it.spuContent
        }

        val recyclerView = requireView().findViewById<ImageRecyclerview>(R.id.image_recyclerView)
        if (recyclerView != null) {
            recyclerView.layoutManager = GridLayoutManager(mContext, 3)
            recyclerView.setHasFixedSize(true)
            // With no uploads yet this yields one item, the add button.
            chufangAdapter = UploadImageNewAdapter(getImageData(response_chufang))
            recyclerView.adapter = chufangAdapter
            recyclerView.isNestedScrollingEnabled = false
            if (chufangAdapter != null) {
                //这种方法就是 你点击了视图中的哪一个子控件，对这个事件进行监听处理事件
                chufangAdapter!!.setOnItemChildClickListener(object :
                    BaseQuickAdapter.OnItemChildClickListener {
                    // View view 就代表当前点击的那个item中的子控件
                    override fun onItemChildClick(
                        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                        view: View,
                        i: Int
                    ) {
                        when (view.id) {
                            R.id.mAddImage -> {
                                // Blocks the picker once five pictures are uploaded.
                                if (count >= 5) {
                                    snackyWarning("最多上传5张")
                                    return
                                }
                                // Without storage permission the tips dialog is shown; its agree
                                // button opens the picker directly.
                                if (AppUtils.hasStoragePermission()) {
                                    PhoenixUtil.uploadPictureMutilPickers(
                                        this@FragmentEvaluate,
                                        5 - count,
                                        REQUEST_HALL
                                    )
                                } else {
                                    showPermissionTipDialog()
                                }
                            }
                            // The delete control removes the picture at the clicked adapter
                            // position.
                            R.id.mDeleView -> deletePicture(i)
                            else -> {
                            }
                        }
                    }
                })
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Only a successful result for REQUEST_HALL is handled; other codes and cancellations
            // are ignored.
            if (requestCode == REQUEST_HALL) {
                val result = PictureSelector.obtainSelectorList(data)
                // Turns the picker's selections into a list of path strings; an empty list uploads
                // nothing.
                currentMediaList = CompressUtils.analyticalSelectResults(result).toMutableList()
                if (currentMediaList != null && currentMediaList!!.size > 0 && chufangAdapter != null) {
                    uploadPicture(currentMediaList!!)
                }
            }
        }
    }

    private fun uploadPicture(result: MutableList<String>) {
        // Each selected path is compressed and uploaded separately, so one ImageDto event arrives
        // per picture; onMessageEvent cancels loading on every BaseDto, so the indicator is
        // dismissed by the first response.
        showLoading()
        currentResponse.clear()
        for (i in result.indices) {
            val picture = CompressUtils.compressPicture(
                activity,
                result[i]
            )
            CenterDao.getInstance().uploadImage(picture?.finalPath, className)
        }
    }

    override fun onClick(v: View) {
        // Checks run in order rating, text, pictures; the first failure shows an error and stops
        // the submit.
        if (v === requireView().findViewById<TextView>(R.id.action_submit)) {
            val mRatingBar = requireView().findViewById<ScaleRatingBar>(R.id.mRatingBar)
            // 用户选择的星级
            val rate = mRatingBar.rating.toInt()
            if (rate == 0) {
                snackyError("请选择等级")
                return
            }
            val edittext = StringUtils.getViewContent(requireView().findViewById<EditText>(R.id.et_furniture))
            if (TextUtils.isEmpty(edittext)) {
                snackyError("请填写内容")
                return
            }
            if (imageUrl.isEmpty()) {
                snackyError("请上传图片")
                return
            }
            // Assembles the review body; starLevel is sent as the whole-number rating in text
            // form.
            val dto = commentAddBody()
            dto.skuId = result!!.skuId
            dto.starLevel = rate.toString()
            dto.content = edittext
            dto.imageUrls = imageUrl
            dto.orderId = result!!.orderId
            CenterDao.getInstance().commentAdd(dto, className)
        }
    }

    /**
     * 评价成功
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvents(msg: NoDataResponse) {
        // Ignores responses whose tag isWantResult does not accept, so only this screen's submit
        // closes it.
        if (!isWantResult(msg.tag?.toString())) return
        snackySucess("评价成功")
        activity?.finish()
    }

    private fun deletePicture(positon: Int) {
        // count is decremented and clamped at 0 before the position is checked.
        count -= 1
        if (count < 0) {
            count = 0
        }
        val size = chufangAdapter!!.data.size
        // A position at or past the end of the adapter data changes nothing further.
        if (size <= positon) {
            return
        }
        if (chufangAdapter != null && chufangAdapter!!.data != null) {
            chufangAdapter!!.data.removeAt(positon)
            // The add button is the last adapter item, so only positions inside the uploaded list
            // also remove from response_chufang and imageUrl; e.g. with 2 pictures positions 0 and
            // 1 are pictures and 2 is the button.
            if (positon < imageUrl.size) {
                response_chufang?.removeAt(positon)
                imageUrl.removeAt(positon)
            }
        }
        if (chufangAdapter != null) {
            chufangAdapter!!.notifyItemRemoved(positon)
        }
    }

    override fun onRequest() {
        super.onRequest()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: BaseDto) {
        cancelLoading()
        // The payload type decides the branch: an uploaded picture or an existing review.
        var response = msg.`object`
        if (response is ImageDto) {
            if (response != null) {
                // Appends the upload to both lists at the same index, bumps count, and rebuilds
                // the grid so the add button stays last.
                response_chufang!!.add(response)
                imageUrl.add(response.imageUrl)
                count += 1
                chufangAdapter!!.setNewData(getImageData(response_chufang))
            }
        } else if (response is CommentInfoDto) {
            response?.let {
                // Switches to read-only mode: submit hidden, rating fixed, text shown as a label,
                // upload grid swapped for a display grid.
                requireView().findViewById<TextView>(R.id.action_submit).visibility = View.GONE
                GlideUtil.displayImage(mContext, it.skuImageUrl, requireView().findViewById<ImageView>(R.id.mIvCover))
                requireView().findViewById<TextView>(R.id.tv_title).text = it.skuTitle
                requireView().findViewById<TextView>(R.id.tv_content).text = it.spuContent
                requireView().findViewById<ScaleRatingBar>(R.id.mRatingBar).setClickable(false)
                // starLevel is read with !!, so a review without a star level throws here.
                requireView().findViewById<ScaleRatingBar>(R.id.mRatingBar).setRating(it.starLevel!!)
                requireView().findViewById<TextView>(R.id.tv__comment_content).text = it.content
                requireView().findViewById<TextView>(R.id.tv__comment_content).visibility = View.VISIBLE
                requireView().findViewById<EditText>(R.id.et_furniture).visibility = View.GONE
                requireView().findViewById<ImageRecyclerview>(R.id.image_recyclerView).visibility = View.GONE
                requireView().findViewById<ImageRecyclerview>(R.id.image_new_recyclerView).visibility = View.VISIBLE
                // The business reply block is shown only when replyContent has text.
                if (it.replyContent.isNullOrEmpty()) {
                    requireView().findViewById<LinearLayout>(R.id.mReplyLayout).visibility = View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.mReplyLayout).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.mBusinessReplyContent).text = it.replyContent
                }
                requireView().findViewById<ImageRecyclerview>(R.id.image_new_recyclerView)?.let { recyclerView ->
                    recyclerView.setHasFixedSize(true)
                    recyclerView.isNestedScrollingEnabled = false
                    val layoutManager = GridLayoutManager(mContext, 3)
                    recyclerView.layoutManager = layoutManager
                    // A fresh display adapter is bound to the review's image URLs each time
                    // details arrive.
                    val adapter = CommentImageViewAdapter()
                    recyclerView.adapter = adapter
                    adapter.setNewData(it.imageUrls)
                }
            }
        }
    }

    /**
     * 根据服务器返回的list动态生成添加图片
     */
    private fun getImageData(result: MutableList<ImageDto>?): MutableList<UploadImageMultipleItem> {
        // Builds grid items: type 2 for each uploaded picture in order, then one type 1 add-button
        // item with an empty ImageDto; a null list gives no items at all.
        val data: MutableList<UploadImageMultipleItem> = ArrayList()
        if (result != null) {
            for (i in result.indices) {
                data.add(UploadImageMultipleItem(2, result[i]))
            }
            //添加一个添加按钮
            data.add(UploadImageMultipleItem(1, ImageDto()))
        }
        return data
    }


    private fun showPermissionTipDialog() {
        // The dialog's agree callback opens the picker with the limit 5 - count computed at click
        // time.
        val permissionTipsFragment: PermissionTipsFragment = PermissionTipsFragment.newInstance()
        permissionTipsFragment.onProtocalButtonListener = (object :
            PermissionTipsFragment.OnProtocalButtonListener {
            override fun onAgreeClick() {
                PhoenixUtil.uploadPictureMutilPickers(
                    this@FragmentEvaluate,
                    5 - count,
                    REQUEST_HALL
                )
            }
        })
        val mFragmentManager = activity?.supportFragmentManager
        // Needs the fragment to be attached to an activity, since the fragment manager is read
        // with !!.
        permissionTipsFragment.show(mFragmentManager!!, null)

    }


}
