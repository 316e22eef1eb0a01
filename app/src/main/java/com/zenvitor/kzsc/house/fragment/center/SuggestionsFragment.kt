/*
 * Collects a feedback report made of a problem type from two radio buttons, a text description and
 * up to five photos, and submits it through CenterDao.feedbackAdd. Photos picked in the gallery
 * come back in onActivityResult and are compressed, then uploaded one at a time. Each upload
 * result arrives as an EventBus BaseDto event, which appends to response_chufang and imageUrl and
 * rebuilds the grid. deletePicture keeps count, response_chufang and imageUrl in step, so a grid
 * position indexes all of them. A NoDataResponse event whose tag passes isWantResult closes the
 * screen.
 */
package com.zenvitor.kzsc.house.fragment.center

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.adapter.UploadImageNewAdapter
import com.zenvitor.kzsc.house.base.BaseFragment
import com.zenvitor.kzsc.house.body.SugesstBody
import com.zenvitor.kzsc.house.dao.CenterDao
import com.zenvitor.kzsc.house.dialog.PermissionTipsFragment
import com.zenvitor.kzsc.house.dto.BaseDto
import com.zenvitor.kzsc.house.dto.ImageDto
import com.zenvitor.kzsc.house.section.UploadImageMultipleItem
import com.zenvitor.kzsc.house.utils.AppUtils
import com.zenvitor.kzsc.house.utils.CompressUtils
import com.zenvitor.kzsc.house.utils.JumpUtil
import com.zenvitor.kzsc.house.utils.PhoenixUtil
import com.zenvitor.kzsc.house.utils.StringUtils
import com.zenvitor.kzsc.house.widget.HeadNormal
import com.zenvitor.kzsc.house.widget.ImageRecyclerview
import com.zenvitor.kzsc.netcore.data.NoDataResponse
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的意见建议
 */
class SuggestionsFragment : BaseFragment() {
    /**
     * Grid adapter. It stays null if the view has no image_recyclerView, and onMessageEvent then
     * fails on its !!.
     */
    private var chufangAdapter: UploadImageNewAdapter? = null
    private var response_chufang: MutableList<ImageDto>? = null
    /**
     * 0 means no type chosen yet. The radio buttons set it to 1 or 2, and both save listeners
     * refuse to submit while it is 0.
     */
    private var types: Int? = 0
    /**
     * Number of uploaded images. It caps the picker at 5 - count, so with 3 uploaded the picker
     * allows 2 more.
     */
    private var count: Int? = 0

    private val REQUEST_HALL = 1000
    /**
     * Server URLs of the uploaded images, in the same order as response_chufang. This is what gets
     * submitted as imageUrls.
     */
    private var imageUrl: MutableList<String>? = ArrayList()


    private var currentResponse: MutableList<ImageDto> = ArrayList() //返回图片的集合
    private var currentMediaList: List<String>? = ArrayList() //Url集合


    override fun getIncomingValue() {
        super.getIncomingValue()
        // If this had not run before onFragmentCreateView, getImageData would get null and return
        // an empty list with no add tile.
        response_chufang = ArrayList() //上传凭证图片
    }

    override fun onFragmentCreateView(rootView: View, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        // initListener runs first, so the save listener set further down is registered last on the
        // same title view.
        initListener()
        val recyclerview =
            requireView().findViewById<ImageRecyclerview>(R.id.image_recyclerView)
        if (recyclerview != null) {
            recyclerview.layoutManager = GridLayoutManager(mContext, 3)
            recyclerview.setHasFixedSize(true)
            chufangAdapter = UploadImageNewAdapter(getImageData(response_chufang))
            recyclerview.adapter = chufangAdapter
            recyclerview.isNestedScrollingEnabled = false
            // Both image tiles and the trailing add tile come from getImageData. Image positions
            // therefore start at 0 and match the indices in response_chufang and imageUrl.
            chufangAdapter?.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.mAddImage -> {
                        //判断选择图片的数量
                        if (count!! >= 5) {
                            snackyWarning("最多上传5张")
                        } else {
                            if (AppUtils.hasStoragePermission()) {
                                PhoenixUtil.uploadPictureMutilPickers(
                                    this,
                                    5 - count!!,
                                    REQUEST_HALL
                                )
                            } else {
                                showPermissionTipDialog()
                            }
                        }
                    }

                    R.id.mDeleView -> {
                        deletePicture(position)
                    }
                }
            }
        }


        //保存
        requireView().findViewById<HeadNormal>(R.id.head_norml).getmTitleRight().setOnClickListener {
            // Saving needs a chosen type, a description and at least one uploaded image URL.
            if (types == 0) {
                snackyError("请选择问题类型")
                return@setOnClickListener
            }
            // The !! relies on imageUrl being initialised to an empty list and never set to null.
            if (imageUrl!!.isEmpty()) {
                snackyError("请上传照片")
                return@setOnClickListener
            }
            val content = StringUtils.getViewContent(requireView().findViewById(R.id.et_content))
            if (TextUtils.isEmpty(content)) {
                snackyError("请输入问题描述")
                return@setOnClickListener
            }
            val sugesstBody = SugesstBody()
            sugesstBody.type = types
            sugesstBody.content = content
            sugesstBody.imageUrls = imageUrl
            // The request is tagged with className. Its NoDataResponse is picked up by
            // onMessageEvents.
            CenterDao.getInstance().feedbackAdd(sugesstBody, className)

        }
    }

    /**
     * 删除该图片
     */
    private fun deletePicture(positon: Int) {
        // The count is floored at 0, so a delete with count already 0 leaves it at 0.
        count = count!! - 1
        if (count!! < 0) {
            count = 0
        }
        // The position is checked against the adapter size before anything is removed. Each
        // parallel list is then trimmed only if it is long enough.
        if (chufangAdapter?.data?.size!! > positon) {
            chufangAdapter?.data?.removeAt(positon)
            chufangAdapter?.notifyItemRemoved(positon)
            //同步移除已上传的图片
            if (positon < (response_chufang?.size ?: 0)) {
                response_chufang?.removeAt(positon)
            }
            if (positon < (imageUrl?.size ?: 0)) {
                imageUrl?.removeAt(positon)
            }
        }

    }

    fun initListener() {
        requireView().findViewById<RadioGroup>(R.id.raido_group)?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.radio_button1 -> {
                        types = 1;
                    }


                    R.id.radio_button2 -> {
                        types = 2;
                    }
                }

            }

        })
        //保存提交
        requireView().findViewById<HeadNormal>(R.id.head_norml)!!.getmTitleRight().setOnClickListener {
            if (types == 0) {
                snackyError("请选择问题类型")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(StringUtils.getViewContent(requireView().findViewById(R.id.et_content)))) {
                snackyError("请输入问题描述")
                return@setOnClickListener
            }
        }



    }


    /**
     * Builds one type-2 item per ImageDto, then one type-1 item holding an empty ImageDto as the
     * last entry. For two images this gives [2, 2, 1]. A null input gives an empty list.
     */
    private fun getImageData(result: List<ImageDto>?): List<UploadImageMultipleItem> {
        val imageList: MutableList<UploadImageMultipleItem> = ArrayList<UploadImageMultipleItem>()
        if (result != null) {
            for (i in result.indices) {
                val item = UploadImageMultipleItem(2, result[i])
                imageList.add(item)
            }
            val item = UploadImageMultipleItem(1, ImageDto())
            imageList.add(item)
        }

        return imageList
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_HALL -> {

                    // The cast below assumes the selector returned an ArrayList of LocalMedia.
                    val selectList = PictureSelector.obtainSelectorList(data)
                    //解析选择的图片路径
                    currentMediaList =
                        com.zenvitor.kzsc.house.utils.CompressUtils.Companion.analyticalSelectResults(
                            selectList as ArrayList<LocalMedia>
                        )

                    // An upload starts only when paths were parsed and the adapter exists.
                    if (currentMediaList != null && currentMediaList!!.size > 0) {
                        if (chufangAdapter != null) {
                            uploadPicture(currentMediaList!!)
                        }
                    }

                }
            }
        }

    }

    /**
     * 上传图片
     */
    private fun uploadPicture(result: List<String>) {
        showLoading()
        // The file is compressed before upload. A null compress result passes a null path to
        // uploadImage. Every upload is tagged with className, and its result comes back through
        // onMessageEvent.
        currentResponse.clear()
        for (i in result.indices) {
            val compressFile = CompressUtils.compressPicture(activity, result[i])
            CenterDao.getInstance().uploadImage(compressFile?.finalPath, className)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: BaseDto) {
        // Runs once per uploaded image. The first result cancels the loading shown by
        // uploadPicture, even if more uploads are still pending.
        if (msg.`object` is ImageDto) {
            cancelLoading()
            val response = msg.`object` as ImageDto
            response_chufang!!.add(response)
            imageUrl!!.add(response.imageUrl)

            // By this point the image is already in both lists. Example: count 2, then a third
            // result makes the size 3, so 2 + 3 = 5 is not over 50 and count becomes 3.
            if (count!! + response_chufang!!.size > 50) {
                snackyWarning("上传图片不能超过50张")
                return
            }
            count = response_chufang!!.size //选择图片的数量
            // Rebuilding from response_chufang re-adds the trailing add tile after the new image.
            chufangAdapter!!.setNewData(getImageData(response_chufang))
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvents(msg: NoDataResponse) {
        // Tag filtering lets only responses for this fragment's own requests finish the activity.
        if (!isWantResult(msg.tag?.toString())) return
        snackySucess("提交成功")
        activity?.finish()
    }


    private fun showPermissionTipDialog() {
        val permissionTipsFragment = PermissionTipsFragment.newInstance()
        permissionTipsFragment.onProtocalButtonListener = (object: PermissionTipsFragment.OnProtocalButtonListener{
            override fun onAgreeClick() {
                // This opens the same picker as the add tile, with the room left computed from
                // count at the moment of the click.
                PhoenixUtil.uploadPictureMutilPickers(
                    this@SuggestionsFragment,
                    5 - count!!,
                    REQUEST_HALL
                )
            }


        })

        // The !! fails if the fragment is not attached to an activity.
        permissionTipsFragment.show(activity?.supportFragmentManager!!, null)
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_suggestion
    }


    companion object {
        fun openFragment(mContext: Context) {
            // Starts the Intent that JumpUtil.getIntentSub builds for this fragment class, using
            // the caller's context.
            mContext.startActivity(
                JumpUtil.getIntentSub(
                    mContext,
                    SuggestionsFragment::class.java
                )
            )
        }
    }
}
