/*
 * Settings-style screen that opens web pages for several info rows, shows the app version and
 * keeps two on/off preferences in ACache. Row clicks ask WebDao for content, passing className,
 * and onMessageEvents opens a WebViewActivity when a matching WebContentDto arrives over EventBus;
 * the filing row builds its WebContentDto directly instead. The two switches are restored from the
 * cache in onFragmentCreateView and written back by onCheckedChanged, with the fields recommand
 * and reward mirroring the stored strings.
 */
package com.zenvitor.kzsc.house.fragment.center

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.activity.index.WebViewActivity
import com.zenvitor.kzsc.house.base.BaseFragment
import com.zenvitor.kzsc.house.base.KzApplication
import com.zenvitor.kzsc.house.body.NoDataBody
import com.zenvitor.kzsc.house.dao.WebDao
import com.zenvitor.kzsc.house.dto.BaseDto
import com.zenvitor.kzsc.house.dto.WebContentDto
import com.zenvitor.kzsc.house.utils.ACache
import com.zenvitor.kzsc.house.utils.AppUtils
import com.zenvitor.kzsc.house.utils.JumpUtil
import com.kyleduo.switchbutton.SwitchButton
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MoreFragment : BaseFragment(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Views are matched by identity against fresh lookups in the current root view, so a click
     * runs one findViewById per branch tested until one matches.
     */
    override fun onClick(v: View) {
        if (v === requireView().findViewById<View>(R.id.rl_aboutWe)) {
            WebDao.getInstance().aboutWe(NoDataBody(), className)
        } else if (v === requireView().findViewById<View>(R.id.rl_message)) {
            WebDao.getInstance().concealMessage(NoDataBody(), className)
        } else if (v === requireView().findViewById<View>(R.id.rl_register_agree)) {
            WebDao.getInstance().registerAgreement(NoDataBody(), className)
        } else if (v === requireView().findViewById<View>(R.id.rl_support)) {
            WebDao.getInstance().contactUs(NoDataBody(), className)
        } else if (v === requireView().findViewById<View>(R.id.backID)) {
            var dto: WebContentDto? = WebContentDto()
            dto?.title = "备案号"
            dto?.url ="https://beian.miit.gov.cn"
            WebViewActivity.open(mContext, dto)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvents(msg: BaseDto) {
        // Every BaseDto posted on the bus reaches this method, so anything whose tag fails
        // isWantResult is dropped before the payload is inspected.
        if (!isWantResult(msg.tag.toString())) {
            return
        }
        if (msg.`object` is WebContentDto) {
            WebViewActivity.open(mContext, msg.`object` as WebContentDto)
        }
    }

    override fun onFragmentCreateView(rootView: View, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        requireView().findViewById<View>(R.id.rl_aboutWe).setOnClickListener(this)
        requireView().findViewById<View>(R.id.rl_message).setOnClickListener(this)
        requireView().findViewById<View>(R.id.rl_register_agree).setOnClickListener(this)
        requireView().findViewById<View>(R.id.rl_support).setOnClickListener(this)
        requireView().findViewById<View>(R.id.backID).setOnClickListener(this)
        (requireView().findViewById<View>(R.id.tv_version_number) as TextView).text =
            AppUtils.getVersionName(KzApplication.getContext())
        // A missing key falls back to "1", so on first launch both preferences show as on.
        recommand = ACache.get(activity).getAsString("KEY_RECOMMAND", "1")
        (requireView().findViewById<View>(R.id.mSwitchRecommand) as Switch).isChecked =
            recommand == "1"
        // Both checked states are set before either listener is attached, so restoring them does
        // not run onCheckedChanged and flip the values.
        reward = ACache.get(activity).getAsString("KEY_REWARD", "1")
        (requireView().findViewById<View>(R.id.mSwitchReward) as SwitchButton).isChecked =
            reward == "1"
        (requireView().findViewById<View>(R.id.mSwitchReward) as SwitchButton).setOnCheckedChangeListener(
            this
        )
        (requireView().findViewById<View>(R.id.mSwitchRecommand) as Switch).setOnCheckedChangeListener(
            this
        )
    }

    /**
     * "1" means on and "0" means off, matching the strings stored under KEY_RECOMMAND and
     * KEY_REWARD.
     */
    private var recommand = "1"
    private var reward = "1"

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView === requireView().findViewById<View>(R.id.mSwitchRecommand)) {
            // The new value is the flip of the field, not read from isChecked: with recommand "1",
            // turning the switch off gives "0", the switch is set unchecked and "0" is cached.
            recommand = if (recommand != "1") "1" else "0"
            (requireView().findViewById<View>(R.id.mSwitchRecommand) as Switch).isChecked =
                recommand == "1"
            ACache.get(activity).put("KEY_RECOMMAND", recommand)
        } else if (buttonView ===  requireView().findViewById<View>(R.id.mSwitchReward)) {
            reward = if (reward != "1") "1" else "0"
            (requireView().findViewById<View>(R.id.mSwitchReward) as SwitchButton).isChecked =
                reward == "1"
            ACache.get(activity).put("KEY_REWARD", reward)
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_more
    }

    companion object {
        /**
         * Starts the Intent that JumpUtil.getIntentSub builds for this fragment class from the
         * given context.
         */
        fun openFragment(mContext: Context) {
            mContext.startActivity(
                JumpUtil.getIntentSub(
                    mContext,
                    MoreFragment::class.java
                )
            )
        }
    }
}
