/*
 * Sends a verification code to a phone number as soon as the view is created, runs a 60-second
 * resend countdown on the resend label, and forwards the code the user types to the password
 * screen. The phone number comes from the arguments under "key_name". If it is empty, onRequest
 * uses the stored user's mobile instead. Both view creation and each tap on the resend label run
 * startCount and then requestData. Replies arrive on the main thread through EventBus, tagged with
 * the class name plus "data".
 */
package com.zenvitor.kzsc.house.fragment.center

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.activity.index.NewLoginPwActivity
import com.zenvitor.kzsc.house.base.BaseFragment
import com.zenvitor.kzsc.house.body.SendCodeBody
import com.zenvitor.kzsc.house.dao.IndexDao
import com.zenvitor.kzsc.house.utils.JumpUtil
import com.zenvitor.kzsc.house.utils.UserUtil
import com.zenvitor.kzsc.house.widget.recyclerview.PhoneCode
import com.zenvitor.kzsc.netcore.data.NoDataResponse
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageConfirmFragment : BaseFragment(), View.OnClickListener {

    /**
     * Starts as "" but becomes null if the arguments lack "key_name", since getString returns null
     * for a missing key.
     */
    var phone : String? = ""
    override fun getLayoutResource(): Int {
       return R.layout.fragment_message_confirm
    }

    override fun getIncomingValue() {
        super.getIncomingValue()
        arguments?.let {
            phone = it.getString("key_name")
        }
    }

    override fun onClick(v: View) {
        when (v) {
            // A `when` subject matched against a view compares by equality, so this branch runs
            // only for the resend label itself.
            requireView().findViewById<TextView>(R.id.tv_edit_password) -> {
                startCount()
                requestData()
            }
        }
    }

    override fun onFragmentCreateView(rootView: View, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        startCount()
        requestData()
        requireView().findViewById<TextView>(R.id.tv_edit_password).setOnClickListener(this)
        var tv_message  : TextView =  requireView().findViewById(R.id.tv_message)
        tv_message.text = "4位验证码已发送至:${phone}"
        requireView().findViewById<PhoneCode>(R.id.phone_code).setCodeInteface(object :PhoneCode.CodeInteface{
            override fun getPhoneCode(phone: String?) {
                showLoading()
                // Here `phone` is the callback parameter, which holds the code entered in
                // PhoneCode, and it shadows the fragment's phone field.
                sendCodeLogin(phone!!)
            }
        })
    }
    fun sendCodeLogin(code : String) {
        // Sends the entered code together with the target phone number, so both travel to the
        // password screen.
        NewLoginPwActivity.openActivity(mContext,code,phone)

    }
    /**
     * Null whenever no countdown is running; startCount, onFinish and onDestroy all keep this
     * rule.
     */
    var countDownTimer: CountDownTimer? = null

    fun startCount() {
        // Cancels any running countdown first, so two timers never write to the same label.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(60000, 1000) {
            // 1000ms运行一次onTick(),60s后运行到onFinish()
            override fun onTick(millisUntilFinished: Long) { // 每隔1秒，执行一次onTick()
                // Integer division drops the fraction, for example 42500 ms left gives 42 and the
                // label reads "重新发送(42)".
                val text = "重新发送(" + millisUntilFinished / 1000 + ")"
                requireView().findViewById<TextView>(R.id.tv_edit_password).setText(text)
                requireView().findViewById<TextView>(R.id.tv_edit_password).setTextColor(resources.getColor(R.color.text_909090))
            }

            override fun onFinish() {
                val text = "重新发送"
                requireView().findViewById<TextView>(R.id.tv_edit_password).setText(text)
                requireView().findViewById<TextView>(R.id.tv_edit_password).setTextColor(resources.getColor(R.color.text_7e4394))
                // Clearing the field lets a later startCount or onDestroy see that nothing is
                // running.
                if (countDownTimer != null) {
                    countDownTimer!!.cancel()
                    countDownTimer = null
                }
            }

        }.start()
    }

    override fun onRequest() {
        super.onRequest()
        val userInfo = UserUtil.getUserInfo()
        // isEmpty treats both null and "" as empty, so either case falls back to the logged-in
        // user's mobile.
        if (!TextUtils.isEmpty(phone))
            IndexDao.getInstance().sendCode(SendCodeBody(phone), getClassName() + "data")
        else
            IndexDao.getInstance().sendCode(SendCodeBody(userInfo.mobile), getClassName() + "data")
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvents(msg: NoDataResponse) {
        // Runs before the tag check, so any NoDataResponse dismisses the loading indicator, even
        // one meant for another screen.
        cancelLoading()
        if (TextUtils.equals(msg.tag.toString(), getClassName() + "data")) {
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticks after destruction, because onTick and onFinish call requireView, which
        // throws once the view is gone.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }

    }
    companion object {
        fun openFragment(mContext: Context, phone: String) {
            // Stores the phone number under "key_name", the same key getIncomingValue reads.
            mContext.startActivity(JumpUtil.getIntentSub(mContext, MessageConfirmFragment::class.java).putExtra("key_name", phone))
        }
    }


}
