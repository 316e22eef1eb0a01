/*
 * Shows the user's saved addresses in a swipeable list. Swiping deletes an entry, and the button
 * opens the add-address screen. When status is false, tapping an address returns it to the calling
 * activity. List data arrives through EventBus: onRequest and the "add_address" string event both
 * ask CenterDao for the list, and the BaseDto subscriber fills the adapter once isWantResult
 * accepts the response tag.
 */
package com.zenvitor.kzsc.house.fragment.center

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.adapter.AddressAdapter
import com.zenvitor.kzsc.house.base.BaseFragment
import com.zenvitor.kzsc.house.body.ConsactactBody
import com.zenvitor.kzsc.house.body.IdBody
import com.zenvitor.kzsc.house.body.NoDataBody
import com.zenvitor.kzsc.house.dao.CenterDao
import com.zenvitor.kzsc.house.dto.BaseDto
import com.zenvitor.kzsc.house.dto.ResultDto
import com.zenvitor.kzsc.house.utils.JumpUtil
import com.zenvitor.kzsc.netcore.data.NoDataResponse
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem

import kotlinx.android.synthetic.main.fragment_address.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddressFragment : BaseFragment(), View.OnClickListener {

    /**
     * Only false switches item taps into returning the chosen address to the caller.
     */
    private var status: Boolean? = true

    override fun getIncomingValue() {
        super.getIncomingValue()
        val bundle = arguments
        if (bundle != null) {
            // getBoolean returns false for a missing key, so any arguments bundle without
            // "key_name" turns on pick mode.
            status = bundle.getBoolean("key_name")
        }
    }

    companion object {

        fun openIntent(mContext: Context): Intent {
            return JumpUtil.getIntentSub(mContext, AddressFragment::class.java)
        }

        /**
         * The flag goes into the intent extras under the same key that getIncomingValue reads
         * back.
         */
        fun openFragment(mContext: Context, status: Boolean) {
            val intent = JumpUtil.getIntentSub(mContext, AddressFragment::class.java)
            intent.putExtra("key_name",status)
            mContext.startActivity(intent)
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_address
    }

    override fun onClick(v: View) {
        AddNewAddressFragment.openFragment(mContext!!)
    }


    override fun onFragmentCreateView(rootView: View, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        // Paging and pull-to-refresh are off, so the list reloads only through explicit list
        // requests.
        mRefreshLayout.setEnableLoadMore(false)
        mRefreshLayout.setEnableRefresh(false)
        requestData()
        tv_add_newAddress.setOnClickListener(this)

        //删除
        mRecyclerView.setSwipeMenuCreator { swipeLeftMenu, swipeRightMenu, viewType ->
            val width = resources.getDimensionPixelSize(R.dimen.dp_100)
            val deleteItem = SwipeMenuItem(mContext)
                .setText("删除")
                .setTextColor(resources.getColor(R.color.colorPrimary))
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            swipeRightMenu!!.addMenuItem(deleteItem)
        }
        mRecyclerView!!.setSwipeMenuItemClickListener { menuBridge ->
            menuBridge!!.closeMenu()
            val direction = menuBridge.getDirection() // 左侧还是右侧菜单。
            val adapterPosition = menuBridge.getAdapterPosition() // RecyclerView的Item的position。
            // -1 is the right-side menu, the only side given an item in the creator above.
            if (direction == -1) {
                val bean = userTrackListAdapter.getItem(adapterPosition)
                if (bean!=null){
                    CenterDao.getInstance().addressDelete(IdBody(bean.id), getClassName())
                }
                // The row is removed locally whatever the delete request's outcome, and even when
                // no bean was found.
                userTrackListAdapter.remove(adapterPosition)
            }
        }

        mRecyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(mContext)
            // The adapter is created here, so it must exist before any listener or subscriber
            // touches it.
            userTrackListAdapter =  AddressAdapter()
            this.adapter = userTrackListAdapter
        }
        userTrackListAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as ConsactactBody
            if (status==false){
                // Returns result code 200 with the address under "data". The cast above assumes
                // every adapter item is a ConsactactBody.
                activity!!.setResult(200,Intent().putExtra("data",bean))
                activity!!.finish()
            }
        }

    }
    /**
     * Assigned in onFragmentCreateView. Every event subscriber and listener that touches it
     * depends on that having run.
     */
    private lateinit var userTrackListAdapter: AddressAdapter

    override fun onRequest() {
        super.onRequest()
        CenterDao.getInstance().addressList(NoDataBody(), getClassName())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMesssageEvents(msg: NoDataResponse) {
        cancelLoading()
        // The check's result is ignored; this handler only dismisses the loading indicator.
        isWantResult(msg.tag as String)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMesssageEvent(msg:BaseDto){
        cancelLoading()
        if (!isWantResult(msg.tag)) {
            return
        }
        if (msg.getObject() is ResultDto<*>){
            // Only the ResultDto type is checked at runtime. The element type ConsactactBody is
            // assumed, because generics are erased.
            val dt = msg.getObject() as ResultDto<ConsactactBody>
            userTrackListAdapter.setNewData(dt.results)
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: String) {
        // Any String event equal to "add_address" sends the same list request as onRequest.
        if (TextUtils.equals("add_address",msg)){
            CenterDao.getInstance().addressList(NoDataBody(), getClassName())
        }
    }
}
