/*
 * Lets the user change their nickname. openFragment passes the current name as "key_name",
 * getIncomingValue stores it, and the view pre-fills the edit box with it. The header's right
 * title button checks the input and sends a userUpdate request tagged with className. When the
 * matching NoDataResponse arrives, the fragment broadcasts "nick_update" and closes its host
 * activity.
 */
package com.zenvitor.kzsc.house.fragment.center

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.base.BaseFragment
import com.zenvitor.kzsc.house.body.UserInfoBody
import com.zenvitor.kzsc.house.dao.CenterDao
import com.zenvitor.kzsc.house.utils.JumpUtil
import com.zenvitor.kzsc.house.utils.StringUtils
import com.zenvitor.kzsc.house.widget.HeadNormal
import com.zenvitor.kzsc.netcore.data.NoDataResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReviseNickFragment : BaseFragment() {
    /**
     * Holds an empty string, never null, when the argument is missing or null, so setText always
     * gets a value.
     */
    var nickName: String = ""
    override fun getLayoutResource(): Int {
        return R.layout.fragment_revise_nick
    }

    override fun getIncomingValue() {
        super.getIncomingValue()
        if (arguments != null) {
            nickName = arguments!!.getString("key_name") ?: ""
        }
    }

    override fun onFragmentCreateView(rootView: View, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        val etNickInput = requireView().findViewById<EditText>(R.id.edit_nick)
        etNickInput.setText(nickName)
        val headerNick = requireView().findViewById<HeadNormal>(R.id.header_nick)
        headerNick.getmTitleRight().setOnClickListener {
            val name = StringUtils.getViewContent(requireView().findViewById<EditText>(R.id.edit_nick))
            // Empty input is rejected on the spot with an error message, and no request is sent.
            if (TextUtils.isEmpty(name)) {
                snackyError("请输入昵称")
                return@setOnClickListener
            }
            // Only name is set on the body; every other field keeps UserInfoBody's defaults.
            val body = UserInfoBody()
            body.name = name
            CenterDao.getInstance().userUpdate(body, className)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvents(msg: NoDataResponse) {
        cancelLoading()
        if (isWantResult(msg.tag.toString())) {
            // Posts the plain string "nick_update" so String subscribers elsewhere can refresh the
            // nickname. It is sent before the activity finishes.
            EventBus.getDefault().post("nick_update")
            activity!!.finish()
        }
    }


    companion object {
        fun openFragment(mContext: Context, name: String?) {
            val intent = JumpUtil.getIntentSub(mContext, ReviseNickFragment::class.java)
            // name may be null, and getIncomingValue then falls back to an empty string.
            intent.putExtra("key_name", name)
            mContext.startActivity(intent)
        }
    }
}
