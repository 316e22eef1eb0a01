/*
 * Lets the user pick an address one level at a time, province, then city, then area, all in one
 * list. onRequest asks IndexDao for provinces, and each reply arrives in onMessageEvent tagged
 * with the class name plus a level suffix. That method swaps the list's data and sets count to the
 * level just shown. The click listener reads count to decide whether to load the next level or
 * finish. The chosen names build up in currentProvince and currentName, and a picked area is
 * posted over EventBus before the activity closes.
 */
package com.zenvitor.kzsc.house.fragment.index

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.adapter.ChoiceAddressAdapter
import com.zenvitor.kzsc.house.base.BaseFragment
import com.zenvitor.kzsc.house.body.IdBody
import com.zenvitor.kzsc.house.body.NoDataBody
import com.zenvitor.kzsc.house.dao.IndexDao
import com.zenvitor.kzsc.house.dto.BaseDto
import com.zenvitor.kzsc.house.dto.ProvinceCityAreaDto
import com.zenvitor.kzsc.house.dto.ResultDto
import com.zenvitor.kzsc.house.utils.JumpUtil
import com.zenvitor.kzsc.house.widget.HeadNormal
import com.zenvitor.kzsc.house.widget.ImageRecyclerview
import kotlinx.android.synthetic.main.fragment_choice_address.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 选择地区
 *
 */
class ChoiceAddressFragment : BaseFragment() {
    /**
     * Created in onFragmentCreateView; onMessageEvent dereferences it with !!, so replies must not
     * arrive before the view is built.
     */
    private var adapterAddress: ChoiceAddressAdapter? = null

    private var currentName = ""
    private var currentArea = ""
    private var currentProvince = ""
    /**
     * Level now shown: 0 before provinces arrive, then 1 province, 2 city, 3 area. While it is 0,
     * clicks match no branch and do nothing.
     */
    private var count:Int? = 0

    companion object {
        /**
         * Starts a host activity for this fragment through JumpUtil; nothing is passed in, since
         * the province list needs no argument.
         */
        fun open(activity: Context) {
            activity.startActivity(
                JumpUtil.getIntentSub(
                    activity,
                    ChoiceAddressFragment::class.java
                )
            )
        }
    }
    override fun onFragmentCreateView(rootView: View, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        requestData()
        // The header's right title acts as a close button that ends the host activity without
        // picking anything.
        requireView().findViewById<HeadNormal>(R.id.header_normal).getmTitleRight().setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                activity!!.finish()
            }
        })

        // Returns before the adapter is set up if the list view is missing, so adapterAddress
        // stays null in that case.
        var recyclerview =requireView().findViewById<View>(R.id.mRecyclerView) as ImageRecyclerview? ?: return

        recyclerview.setHasFixedSize(true)
        recyclerview.layoutManager = LinearLayoutManager(mContext)

        adapterAddress = ChoiceAddressAdapter()
        recyclerview.adapter = adapterAddress
        adapterAddress?.setOnItemClickListener(object : com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // count, set by onMessageEvent, tells which level the tapped row belongs to.
                when (count) {
                    1-> {
                        val item = adapter.getItem(position) as ProvinceCityAreaDto
                        item ?: return

                        // getClassName() + "city" gives the same tag that onMessageEvent compares
                        // against className + "city".
                        IndexDao.getInstance().cityList(IdBody(item.id), getClassName() + "city")
                        currentName=item.name ?: ""
                        // The province name is kept so the city step can prefix it. Picking
                        // province P and then city C shows "PC".
                        currentProvince=currentName
                        tv_address_name.text=item.name
                        tv_address_name.visibility=View.VISIBLE
                    }
                    2-> {
                        val itemnext = adapter.getItem(position) as ProvinceCityAreaDto
                        itemnext ?: return

                        // Rebuilt from currentProvince rather than appended, so re-tapping another
                        // city gives "PD", not "PCD".
                        currentName= currentProvince + itemnext.name
                        tv_address_name.text=currentName
                        val idBody = IdBody(itemnext.id)
                        IndexDao.getInstance().areaList(idBody, getClassName() + "area")
                    }
                    3->{
                        val itemnext = adapter.getItem(position) as ProvinceCityAreaDto
                        itemnext ?: return
                        tv_address_name.text=""
                        tv_address_name.text=currentName+itemnext.name
                        currentArea=itemnext.name ?: ""
                        // Subscribers receive the whole area DTO, not the joined name string.
                        EventBus.getDefault().post(itemnext)
                        activity!!.finish()
                    }
                }
            }
        })
    }
    override fun getLayoutResource(): Int {
        return R.layout.fragment_choice_address
    }

    override fun onRequest() {
        super.onRequest()
        // First step of the chain: the province request, whose reply sets count to 1.
        IndexDao.getInstance().provinceList(NoDataBody(), className + "province")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: BaseDto) {
        cancelLoading()
        if(TextUtils.equals(className+"province",msg.tag)){
            val dto = msg.`object` as ResultDto<ProvinceCityAreaDto>
            dto ?: return
            adapterAddress!!.setNewData(dto.results)
            // count is raised only after the new rows are in place, so a tap always matches the
            // level being shown.
            count=1
        }
        if(TextUtils.equals(className+"city",msg.tag)){
            val dto = msg.`object` as ResultDto<ProvinceCityAreaDto>
            dto ?: return
            adapterAddress!!.setNewData(dto.results)
            count=2
        }
        if(TextUtils.equals(className+"area",msg.tag)){
            val dto = msg.`object` as ResultDto<ProvinceCityAreaDto>
            dto ?: return

            adapterAddress!!.setNewData(dto.results)
            count=3
        }
    }
}
