/*
 * Shows the signed-in user's profile screen. It fetches the profile when the view is created,
 * fills in the mobile, nickname and avatar from the reply, and sends row taps to the nickname, QR
 * code and password screens. CenterDao replies come back as EventBus events. onMessageEvent
 * filters them by tag and branches on the payload type: a profile fills the header and is saved,
 * an icon reply triggers a profile update, and any other payload clears the login. Changing the
 * avatar goes picker, onActivityResult, uploadIcon, the IconDto event and then userUpdate.
 * agencyUserDto is written by the profile event and read by the nickname and password rows.
 */
package com.zenvitor.kzsc.house.fragment.center

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.base.BaseFragment
import com.zenvitor.kzsc.house.body.NoDataBody
import com.zenvitor.kzsc.house.body.UserInfoBody
import com.zenvitor.kzsc.house.dao.CenterDao
import com.zenvitor.kzsc.house.dialog.PermissionTipsFragment
import com.zenvitor.kzsc.house.dto.AgencyUserDto
import com.zenvitor.kzsc.house.dto.BaseDto
import com.zenvitor.kzsc.house.dto.IconDto
import com.zenvitor.kzsc.house.listener.OnButtonClickListener
import com.zenvitor.kzsc.house.utils.AppUtils
import com.zenvitor.kzsc.house.utils.BroadCastManagerUtil
import com.zenvitor.kzsc.house.utils.Constants
import com.zenvitor.kzsc.house.utils.DialogUtils
import com.zenvitor.kzsc.house.utils.GlideUtil
import com.zenvitor.kzsc.house.utils.JumpUtil
import com.zenvitor.kzsc.house.utils.PhoenixUtil
import com.zenvitor.kzsc.house.utils.UserUtil
import com.zenvitor.kzsc.netcore.data.NoDataResponse
import com.luck.picture.lib.basic.PictureSelector
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Extends BaseFragment and acts as the click listener for every row wired in onFragmentCreateView.
 * It is started through openFragment in the companion.
 */
class PersionInfoActivity : BaseFragment(), View.OnClickListener {
    override fun onClick(view: View) {
        // Each branch compares the clicked view by identity with the view looked up by the same
        // id, so only the registered views match and anything else falls through without effect.
        if (view === requireView().findViewById<View>(R.id.tv_userIcon)) {
            // Without storage permission a tips dialog is shown first. Agreeing there opens the
            // same picker.
            if (AppUtils.hasStoragePermission()) {
                PhoenixUtil.uploadIconPicker(this)
            } else {
                showPermissionTipDialog()
            }
        } else if (view === requireView().findViewById<View>(R.id.rl_nick)) {
            // These two rows dereference agencyUserDto with !!, so they rely on the profile reply
            // having arrived.
            ReviseNickFragment.openFragment(mContext, agencyUserDto!!.name)
        } else if (view === requireView().findViewById<View>(R.id.rl_qr_code)) {
            MineQrCodeFragment.openFragment(mContext)
        } else if (view === requireView().findViewById<View>(R.id.rl_edit_password)) {
            val mobile: String = agencyUserDto!!.getMobile()
            MessageConfirmFragment.openFragment(mContext, mobile)
        } else if (view === requireView().findViewById<View>(R.id.tv_logout)) {
            // The account data is cleared only inside the confirm callback. Dismissing the dialog
            // leaves the user logged in.
            DialogUtils.showCommentDialog("退出登录", object : OnButtonClickListener {
                override fun onButtonClick(view: View?) {
                    UserUtil.clearUserLoginInfo()
                    // The same ACTION_LOGIN_SUCCESS broadcast is sent on logout and after account
                    // deletion.
                    BroadCastManagerUtil.sendBroadCast(Intent(Constants.ACTION_LOGIN_SUCCESS))
                    // Finishing the host activity closes this screen once the logout broadcast has
                    // gone out.
                    activity!!.finish()
                }
            }, fragmentManager)
        } else if (view === requireView().findViewById<View>(R.id.tv_destory)) {
            DialogUtils.showCommentDialog("注销账号后，所有数据会被清除，且不能恢复。", object : OnButtonClickListener {
                override fun onButtonClick(view: View?) {
                    // No local cleanup happens here. It runs in onMessageEvent's final branch when
                    // a reply arrives carrying this screen's tag and neither an AgencyUserDto nor
                    // an IconDto.
                    CenterDao.getInstance().userLogout(NoDataBody(), className)
                }
            }, fragmentManager)
        }
    }

    override fun onFragmentCreateView(rootView: View, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        // Every tappable row shares this fragment as its listener, and onClick tells them apart.
        requireView().findViewById<View>(R.id.rl_nick).setOnClickListener(this)
        requireView().findViewById<View>(R.id.rl_qr_code).setOnClickListener(this)
        requireView().findViewById<View>(R.id.rl_edit_password).setOnClickListener(this)
        requireView().findViewById<View>(R.id.tv_logout).setOnClickListener(this)
        requireView().findViewById<View>(R.id.tv_userIcon).setOnClickListener(this)
        requireView().findViewById<View>(R.id.tv_destory).setOnClickListener(this)
        requestData()
    }

    /**
     * Fetches the profile. The AgencyUserDto reply is handled in onMessageEvent.
     */
    override fun onRequest() {
        super.onRequest()
        // Passing className as the tag lets isWantResult in onMessageEvent pick out the replies to
        // this request.
        CenterDao.getInstance().info(NoDataBody(), className)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: BaseDto) {
        // Events tagged for another class are dropped before the loading indicator or any view is
        // touched.
        if (!isWantResult(msg.getTag())) {
            return
        }
        cancelLoading()
        // The fetched profile is saved through UserUtil and kept for the nick and password rows
        // before the header is filled in.
        if (msg.`object` is AgencyUserDto) {
            agencyUserDto = msg.`object` as AgencyUserDto
            UserUtil.saveUserInfo(agencyUserDto!!)
            if (agencyUserDto != null) {
                (requireView().findViewById<View>(R.id.tv_userName) as TextView).text =
                    agencyUserDto!!.getMobile()
                (requireView().findViewById<View>(R.id.tv_userNikc) as TextView).text =
                    agencyUserDto!!.getName()
                GlideUtil.displayPhoto(
                    mContext,
                    agencyUserDto!!.getAvatar(),
                    requireView().findViewById<View>(R.id.tv_userIcon) as ImageView
                )
            }
        } else if (msg.`object` is IconDto) {
            val iconDto: IconDto = msg.`object` as IconDto
            // The uploaded image is shown straight from the reply's URL, before the userUpdate
            // request below has been sent.
            GlideUtil.displayPhoto(
                activity,
                iconDto.imageUrl,
                requireView().findViewById<View>(R.id.tv_userIcon) as ImageView
            )
            // Only avatar is set on the update body, so this request carries just the new image
            // URL.
            val infoBody = UserInfoBody()
            infoBody.avatar = iconDto.imageUrl
            CenterDao.getInstance().userUpdate(infoBody, className)
        } else {
            // Reached by any tagged payload that is not a profile or an icon. It clears the login
            // data, sends the same broadcast as logout, closes the host activity and shows a
            // message.
            UserUtil.clearUserLoginInfo()
            BroadCastManagerUtil.sendBroadCast(Intent(Constants.ACTION_LOGIN_SUCCESS))
            activity?.finish()
            snackySucess("账号已注销")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvents(msg: NoDataResponse) {
        // This has no tag check, so any NoDataResponse hides the loading indicator.
        cancelLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvents(msg: String) {
        // A "nick_update" event triggers a new profile fetch so the shown nickname is refreshed.
        if (TextUtils.equals("nick_update", msg)) {
            CenterDao.getInstance().info(NoDataBody(), className)
        }
    }

    /**
     * Null until the first profile reply arrives, and replaced by each later one, including the
     * refetch after "nick_update".
     */
    private var agencyUserDto: AgencyUserDto? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Only results with request code 273 are handled here. Only the first selected item's
            // compressed path is uploaded, and an empty selection does nothing.
            if (requestCode == 273) {
                val selectList = PictureSelector.obtainSelectorList(data)
                if (selectList!!.size > 0) {
                    // The list is indexed only after the size check, so index 0 always exists
                    // here.
                    val localMedia = selectList[0]
                    val imgPath = localMedia.getCompressPath()
                    uploadIcon(imgPath)
                }
            }
        }
    }

    private fun uploadIcon(imgPath: String) {
        // The loading indicator shown here is cancelled when the reply arrives in onMessageEvent.
        showLoading()
        CenterDao.getInstance().uploadIcon(imgPath, className)
    }

    private fun showPermissionTipDialog() {
        // Agreeing passes this fragment to the picker, the same argument the direct path in
        // onClick uses.
        val permissionTipsDog = PermissionTipsFragment.newInstance()
        permissionTipsDog.onProtocalButtonListener = object :
            PermissionTipsFragment.OnProtocalButtonListener {
            override fun onAgreeClick() {
                PhoenixUtil.uploadIconPicker(this@PersionInfoActivity)
            }
        }
        // The dialog is attached to the host activity's fragment manager with no tag.
        permissionTipsDog.show(activity!!.supportFragmentManager, null)
    }

    override fun getLayoutResource(): Int {
        // The layout must contain every id looked up in onClick, onFragmentCreateView and
        // onMessageEvent, or findViewById will return null.
        return R.layout.activity_persion_info
    }

    companion object {
        /**
         * Starts the host through an Intent built by JumpUtil.getIntentSub for this class, using
         * whichever Context the caller supplies.
         */
        fun openFragment(mContext: Context) {
            mContext.startActivity(
                JumpUtil.getIntentSub(
                    mContext,
                    PersionInfoActivity::class.java
                )
            )
        }
    }
}
