/*
 * Shows the logged-in user's mobile number and avatar, requests a QR code URL and displays that
 * image when the EventBus reply arrives. Tapping save downloads the same image on a background
 * thread and writes it as JPEG in several places. It goes to a "yingtan" folder and to DCIM/Camera
 * in external storage, and it is also inserted into the media store. icon_url is the shared state
 * between the reply handler, which sets it, and the save click, which reads it.
 */
package com.zenvitor.kzsc.house.fragment.center

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.base.BaseFragment
import com.zenvitor.kzsc.house.body.NoDataBody
import com.zenvitor.kzsc.house.dao.CenterDao
import com.zenvitor.kzsc.house.dto.AgencyUserDto
import com.zenvitor.kzsc.house.dto.BaseDto
import com.zenvitor.kzsc.house.dto.UserQrcodeUrlDto
import com.zenvitor.kzsc.house.utils.GlideUtil
import com.zenvitor.kzsc.house.utils.JumpUtil
import com.zenvitor.kzsc.house.utils.UserUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class MineQrCodeFragment : BaseFragment(), View.OnClickListener {

    /**
     * Stays "" until onMessageEvent receives a UserQrcodeUrlDto. A save tapped before then tries
     * to load an empty URL, and the resulting exception is caught below.
     */
    private var icon_url: String ="";

    override fun getLayoutResource(): Int {
        return R.layout.fragment_qrcode
    }

    override fun onFragmentCreateView(rootView: View, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        requestData()
        requireView().findViewById<LinearLayout>(R.id.ll_save_image).setOnClickListener(this)
    }


    override fun onClick(v: View) {
        when (v) {
            requireView().findViewById<LinearLayout>(R.id.ll_save_image) -> {
                // Glide's submit().get() blocks until the image is ready, so the download and file
                // writes run on a separate thread rather than the main thread.
                Thread(Runnable {
                    try {
                        // Requests the bitmap at 360 by 480 pixels.
                        val bitmap = Glide.with(mContext)
                            .asBitmap()
                            .load(icon_url)
                            .submit(360, 480).get()

                        //保存图片
                        saveBmp2Gallery(mContext, bitmap, "头像")
                        // The toast appears only after the download and the file writes succeed.
                        v.post { Toast.makeText(mContext,"保存成功",Toast.LENGTH_SHORT).show() }
                    } catch (e: Exception) {
                        // Any failure in the download or file writes ends here: it is only printed
                        // and no toast is shown.
                        e.printStackTrace()
                    }
                }).start()
            }
        }
    }

    /**
     * 图片保存
     */
    fun saveBmp2Gallery(context: Context, bmp: Bitmap, picName: String) {
        // Writes the first copy at JPEG quality 100. Errors there are caught inside
        // saveImageToGallery, so the steps below still run.
        saveImageToGallery(bmp, picName);

        var fileName: String? = null
        var file: File? = null
        val systemCameraCatalogueRoot =
            Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator
        var fos: FileOutputStream? = null
        try {
            // The fixed name "$picName.jpg" means each save overwrites the previous file in
            // DCIM/Camera. This copy uses quality 90.
            file = File(systemCameraCatalogueRoot, "$picName.jpg")
            fileName = file.toString()
            fos = FileOutputStream(fileName)
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos)
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        //插入系统图库
        MediaStore.Images.Media.insertImage(context.contentResolver, bmp, fileName, null)

        //通知图库更新
        context.sendBroadcast(
            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file))
        )
    }

    fun saveImageToGallery(bmp: Bitmap, bitName: String) {
        val file = File(Environment.getExternalStorageDirectory(), "yingtan") //定义文件路径
        if (!file.exists()) {
            // mkdir creates only this one folder level under the external storage root.
            file.mkdir()//如果文件夹不存在，则创建文件夹
        }

        val fileName = "$bitName.jpg"
        val f = File(file, fileName)//创建文件
        try {
            val fos = FileOutputStream(f)
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)//将图片以JPEG格式进行压缩保存为文件
                fos.flush()
            } finally {
                fos.close()
            }
        } catch (e: FileNotFoundException) {
            // Open or write failures are printed and swallowed, so saveBmp2Gallery continues
            // either way.
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }


    override fun onRequest() {
                    super.onRequest()
        // The request is tagged with the class name. onMessageEvent uses isWantResult to accept
        // only replies carrying that tag.
        CenterDao.getInstance().qrcode(NoDataBody(),getClassName())
        val userInfo: AgencyUserDto? = UserUtil.getUserInfo()
        // User info may be null, in which case the mobile number and avatar views are left
        // unchanged.
        if (null != userInfo) {
            requireView().findViewById<TextView>(R.id.tv_phone_user).text = userInfo.mobile
            GlideUtil.displayPhoto(mContext,userInfo.avatar,requireView().findViewById<ImageView>(R.id.iv_user_info_head))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: BaseDto) {
        // Events with other tags are ignored before cancelLoading, so another screen's reply does
        // not dismiss this loading indicator.
        if (!isWantResult(msg.tag)) {
            return
        }
        cancelLoading()
        // Only a UserQrcodeUrlDto payload is handled, and any other object type is ignored.
        when (msg.`object`) {
            is UserQrcodeUrlDto  -> {
               val useQrcodeUrlDto   = msg.`object` as UserQrcodeUrlDto
                // Saving the URL here is what lets the save click download the same image that is
                // displayed.
                icon_url =useQrcodeUrlDto.qrcodeUrl
                GlideUtil.displayBannerImage(mContext,useQrcodeUrlDto.qrcodeUrl,requireView().findViewById<ImageView>(R.id.image_qrcode))
            }
        }
    }



    companion object {
        fun openFragment(mContext: Context) {
            // Takes no extras, because this screen reads everything it needs from UserUtil and the
            // qrcode request.
            mContext.startActivity(JumpUtil.getIntentSub(mContext, MineQrCodeFragment::class.java))
        }
    }
}
