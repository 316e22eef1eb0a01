/*
 * Shows the product reviews for one SKU, with a four-column grid of filter tabs above a vertical
 * list. newInstance stores the SKU id under "key_id", and getIncomingValue reads it back.
 * onRequest sends the SKU id, the current filter type and the page through CenterDao, tagged with
 * this class name. The reply comes back on the main thread as an EventBus BaseDto and is handled
 * in onMessageEvent. A tab click changes `type` and then calls autoRefresh.
 */
package com.zenvitor.kzsc.house.fragment.views

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.adapter.CommentFilterTypeAdapter
import com.zenvitor.kzsc.house.adapter.ShopCommentAdapter
import com.zenvitor.kzsc.house.base.BaseRefrshFragment
import com.zenvitor.kzsc.house.body.ProductCommentListBody
import com.zenvitor.kzsc.house.dao.CenterDao
import com.zenvitor.kzsc.house.dto.BaseDto
import com.zenvitor.kzsc.house.dto.CommentListResultDto
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GoodsCommentFragment : BaseRefrshFragment() {

    /**
     * Null when the arguments or the "key_id" entry are missing; it is passed into the request
     * body unchanged.
     */
    private var skuId: String? = ""
    /**
     * Index of the selected filter tab. It starts at 0, which matches the default FILTER_ALL in
     * `type`.
     */
    var lastPosition = 0
    private var filteryTypeAdapter: CommentFilterTypeAdapter? = null
    /**
     * Read by onRequest, so a tab click must set it before refreshing.
     */
    var type: String = FILTER_ALL//评价筛选类型
    override fun getIncomingValue() {
        super.getIncomingValue()
        val arguments = arguments
        skuId = arguments?.getString("key_id")
    }

    override fun lazyLoad() {
        super.lazyLoad()
        requestData()
    }

    companion object {
        const val FILTER_ALL = "0"
        const val FILTER_GOOD = "1"
        const val FILTER_MIDDLE = "2"
        const val FILTER_BAD = "3"
        const val FILTER_PICTURE = "4"
        /**
         * Uses the same "key_id" key that getIncomingValue reads.
         */
        fun newInstance(skuld: String): GoodsCommentFragment {
            val fragment = GoodsCommentFragment()
            val bundle = Bundle()
            bundle.putString("key_id", skuld)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onFragmentCreateView(rootView: View?, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        filteryTypeAdapter = CommentFilterTypeAdapter()
        val typeRecyclerview = requireView().findViewById<RecyclerView>(R.id.mRecyclerViewType)
        typeRecyclerview?.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 4)
            adapter = filteryTypeAdapter
        }
        filteryTypeAdapter?.setOnItemClickListener { _, _, position ->
            if (lastPosition == position) {
                return@setOnItemClickListener
            }
            // Clears the old tab before marking the new one. The two notifyItemChanged calls
            // rebind only those two rows, and getItem may return null, hence the checks.
            val model = filteryTypeAdapter!!.getItem(lastPosition)
            if (model != null) {
                model.isSelected = false
            }
            filteryTypeAdapter!!.notifyItemChanged(lastPosition)
            val model1 = filteryTypeAdapter!!.getItem(position)
            if (model1 != null) {
                model1.isSelected = true
            }
            filteryTypeAdapter!!.notifyItemChanged(position)
            lastPosition = position
            // For example, tapping position 3 sets type to FILTER_BAD ("3") before the refresh
            // starts.
            type = getType(position)
            refreshLayout.autoRefresh()
        }

        mRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapterVar = ShopCommentAdapter()
            adapter = adapterVar
        }
        adapterVar?.setOnItemClickListener { _, _, _ ->

        }
    }

    override fun onRequest() {
        super.onRequest()
        val body = ProductCommentListBody(skuId,type, page)
        // The class name is the tag that isWantResult later compares replies against.
        CenterDao.getInstance().commentProductList(body, getClassName())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: BaseDto) {
        // Every BaseDto on the bus reaches this method, so replies tagged for other screens are
        // dropped here.
        if (!isWantResult(msg.tag)) {
            return
        }
        cancelLoading()
        msg.`object`.let {
            // Assumes the payload is a CommentListResultDto; any other type throws
            // ClassCastException.
            val data = it as CommentListResultDto
            val results = data.results
            if (loadMore) {
                // An empty or null page during load-more ends paging: completedFailed is called
                // and showEmpty is skipped.
                if (results == null || results.isEmpty()) {
                    completedFailed()
                    return
                } else {
                    (adapterVar as ShopCommentAdapter?)!!.addData(results)
                }
            } else {
                // A first page or refresh also passes the whole result to the filter adapter and
                // replaces the list.
                filteryTypeAdapter?.typeList(data)
                adapterVar!!.setNewData(results)
            }
            completedSuccess()
            showEmpty()
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_goods_comment
    }

    /**
     * Any position outside 0..4 falls back to FILTER_ALL.
     */
    fun getType(position: Int): String {
        return when (position) {
            0 -> FILTER_ALL
            1 -> FILTER_GOOD
            2 -> FILTER_MIDDLE
            3 -> FILTER_BAD
            4 -> FILTER_PICTURE
            else -> FILTER_ALL
        }
    }
}
