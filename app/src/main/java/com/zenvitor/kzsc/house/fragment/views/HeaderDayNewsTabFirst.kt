/*
 * Builds the header block for the first home tab and keeps references to its views so later calls
 * can fill them. Call createView first: it inflates the layout, finds the views and wires the
 * header click. Until then the fields stay null and the data setters' safe calls do nothing.
 * setDayNewData fills the service texts from application state, hides the new-products block when
 * it has no data, and otherwise fills a horizontal list that ends with a "more" cell. initJewerlry
 * fills a five-column channel grid and routes each click by the channel's type string.
 */
package com.zenvitor.kzsc.house.fragment.views

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.activity.index.ShopDetailsActivity
import com.zenvitor.kzsc.house.adapter.IndexJewelryAdapter
import com.zenvitor.kzsc.house.adapter.UpdateTenAdapter
import com.zenvitor.kzsc.house.base.KzApplication
import com.zenvitor.kzsc.house.body.IdBody
import com.zenvitor.kzsc.house.dao.WebDao
import com.zenvitor.kzsc.house.dto.MainChannelsDto
import com.zenvitor.kzsc.house.dto.NewProductsDto
import com.zenvitor.kzsc.house.fragment.index.SecondFragment
import com.zenvitor.kzsc.house.fragment.index.TabFirstFragment

class HeaderDayNewsTabFirst(private var mContext: Activity) {
    private var view: View? = null
    var ten_recyclerView: RecyclerView? = null
    var ry_today_sell: RecyclerView? = null
    var rl_relativelayout: FrameLayout? = null
    var mServiceOne: TextView? = null
    var mServiceSecond: TextView? = null
    var mServiceThird: TextView? = null
    private var updateTenAdapter: UpdateTenAdapter? = null
    private var adapter: IndexJewelryAdapter? = null
    /**
     * This inflater is built from the activity at construction; createView still falls back to a
     * fresh one if it is null.
     */
    private var inflater: LayoutInflater? = LayoutInflater.from(mContext)
    val headView: View?
        get() = view

    /**
     * Each call inflates a new view and rebinds every view field to it, so headView and the
     * setters only ever see the most recent inflation.
     */
    fun createView(): View? {
        view = (inflater
                ?: LayoutInflater.from(mContext)).inflate(R.layout.header_daynews_tabfirst, null)
        view?.let { view ->
            ten_recyclerView = view.findViewById(R.id.ten_recyclerView)
            rl_relativelayout = view.findViewById(R.id.rl_relativelayout)
            ry_today_sell = view.findViewById(R.id.ry_today_sell)
            mServiceThird = view.findViewById(R.id.mServiceThird)
            mServiceOne = view.findViewById(R.id.mServiceOne)
            mServiceSecond = view.findViewById(R.id.mServiceSecond)

            rl_relativelayout?.setOnClickListener {
                SecondFragment.openFragment(mContext, "新品上市", "")
            }
        }
        return view
    }

    /**
     * This changes only the new-products container; the channel grid and the service texts stay
     * visible.
     */
    private fun setNewLayoutVisiable(visibility: Int) {
        if (rl_relativelayout != null) {
            rl_relativelayout!!.visibility = visibility
        }
    }

    fun setDayNewData(datas: List<NewProductsDto>?) {
        // This runs before the empty check, so the service texts are refreshed even when the
        // new-products block is about to be hidden.
        handleService()
        //不显示整个布局
        if (datas == null || datas.isEmpty()) {
            setNewLayoutVisiable(View.GONE)
            return
        }

        if (rl_relativelayout?.visibility == View.GONE) {
            setNewLayoutVisiable(View.VISIBLE)
        }

        // The layout manager, adapter and click listener are set up once; later calls only replace
        // the data.
        if (updateTenAdapter == null) {
            val layoutManager = LinearLayoutManager(mContext)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            ry_today_sell?.layoutManager = layoutManager
            ry_today_sell?.setHasFixedSize(true)
            updateTenAdapter = UpdateTenAdapter(itemMultData(datas))
            ry_today_sell?.adapter = updateTenAdapter

            updateTenAdapter?.setOnItemClickListener { adapter, view, position ->
                if (adapter.itemCount - 1 == position) {
                    SecondFragment.openFragment(mContext, "新品上市", "")
                } else {
                    // The cast assumes every adapter item is a NewProductsDto, which holds because
                    // itemMultData builds the list only from that type.
                    val dto = adapter.data[position] as NewProductsDto
                    ShopDetailsActivity.openActivity(mContext, dto.id, dto.imageUrl)
                }
            }

        } else {
            updateTenAdapter?.setNewData(itemMultData(datas))
        }

    }

    /**
     * 处理新品上市item
     */
    private fun itemMultData(datas: List<NewProductsDto>): List<NewProductsDto> {
        val data = ArrayList<NewProductsDto>()
        for (dto in datas) {
            dto.itemType = 1
            data.add(dto)
        }
        data.add(NewProductsDto(2))
        return data
    }

    fun initJewerlry(mainChannels: List<MainChannelsDto>) {

        if (adapter == null) {
            // Five columns, so 7 channels lay out as 5 on the first row and 2 on the second.
            ten_recyclerView?.layoutManager = GridLayoutManager(mContext, 5)
            ten_recyclerView?.setHasFixedSize(true)
            adapter = IndexJewelryAdapter()
            ten_recyclerView?.adapter = adapter
            // A null item is skipped, and a type outside "1" to "6" falls through the when and
            // does nothing.
            adapter?.onItemClickListener = (BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as MainChannelsDto?
                item?.run {
                    when (type) {
                        "1" -> {//H5
                            // Type "1" does not navigate here; it sends the channel id through
                            // WebDao and tags the request with this fragment class's simple name.
                            WebDao.getInstance().banner(IdBody(id), TabFirstFragment::class.java.simpleName)
                        }
                        "2" -> {//分类
                            SecondFragment.openFragment(mContext, title, categoryId)
                        }
                        "3" -> {//首页搜索
                            SecondFragment.openFragment(mContext, title, "", keyword)
                        }
                        "4" -> {//单品
                            ShopDetailsActivity.openActivity(mContext, skuId, imageUrl)
                        }
                        "5" -> {//今日特卖
                            SecondFragment.openFragment(mContext, title, "")
                        }
                        "6" -> {//新品上市
                            SecondFragment.openFragment(mContext, title, "")
                        }
                    }
                }
            })

        }
        // This runs on every call, including the first, so the adapter is built empty and then
        // filled here.
        adapter?.setNewData(mainChannels)

    }

    /**
     * 处理服务条款
     */
    private fun handleService() {
        // Up to three entries are used. With fewer entries, the remaining text views keep whatever
        // they showed before. trim with `it <= ' '` strips any leading or trailing character whose
        // code is at or below space, including control characters.
        val serviceInstructions = KzApplication.getInstance().serviceInstructions
        if (serviceInstructions != null) {
            if (serviceInstructions.size > 0) {
                mServiceOne?.text = serviceInstructions[0].trim { it <= ' ' }
            }
            if (serviceInstructions.size > 1) {
                mServiceSecond?.text = serviceInstructions[1].trim { it <= ' ' }
            }
            if (serviceInstructions.size > 2) {
                mServiceThird?.text = serviceInstructions[2].trim { it <= ' ' }

            }
        }
    }

}
