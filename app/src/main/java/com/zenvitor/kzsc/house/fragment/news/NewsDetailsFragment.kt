/*
 * Shows one news item. The item id comes in through the launch extra "key_id" and is read back
 * from arguments in getIncomingValue. onRequest asks SortMessageCartDao for that item, tagging the
 * request with className. When the reply arrives, onMessageEvent fills the title, time and content
 * views.
 */
package com.zenvitor.kzsc.house.fragment.news

import android.content.Context
import android.os.Bundle
import android.view.View

import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.base.BaseFragment
import com.zenvitor.kzsc.house.body.IdBody
import com.zenvitor.kzsc.house.dao.SortMessageCartDao
import com.zenvitor.kzsc.house.dto.BaseDto
import com.zenvitor.kzsc.house.dto.NewsBaseDto
import com.zenvitor.kzsc.house.utils.JumpUtil
import kotlinx.android.synthetic.main.fragment_news_details.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewsDetailsFragment : BaseFragment (){
    private var id_2:String?=null

    companion object{
        /**
         * A null context means nothing is started; the id goes in under "key_id", the same key
         * getIncomingValue reads.
         */
        fun open(mContext: Context?, s: String?) {
            if(mContext!=null){
                mContext!!.startActivity(JumpUtil.getIntentSub(mContext!!,NewsDetailsFragment::class.java).putExtra("key_id",s))
            }
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_news_details
    }

    override fun getIncomingValue() {
        super.getIncomingValue()
        // Stays null if the argument is absent, and onRequest then sends an IdBody built from
        // null.
        id_2=arguments?.getString("key_id")
    }

    override fun onFragmentCreateView(rootView: View, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        requestData()
    }

    override fun onRequest() {
        super.onRequest()
        // The className tag is what isWantResult matches when the reply comes back.
        SortMessageCartDao.getInstance().newsView(IdBody(id_2), className)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: BaseDto) {
        cancelLoading()
        // Checks both the tag and the payload type, so other events on the bus leave the views
        // unchanged.
        if (isWantResult(msg.tag)&&msg.`object` is NewsBaseDto) {
            adapterData(msg.`object` as NewsBaseDto)
        }
    }

    private fun adapterData(resultDto: NewsBaseDto?) {
        // Without data the views keep their layout text.
        resultDto?:return

        mTitle.text=resultDto.title
        mTimeTv.text=resultDto.createTime
        mContentTv.text=resultDto.content
    }
}
