/*
 * Builds the "today's special sale" header block as a horizontal product list. createView must run
 * before setSpecialDatas, because the setter only acts on the views that createView finds. Tapping
 * the title area opens the list page, and tapping an item opens that product's detail page. An
 * empty list hides the whole section, and a later non-empty list shows it again.
 */
package com.zenvitor.kzsc.house.fragment.views

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.activity.index.ShopDetailsActivity
import com.zenvitor.kzsc.house.adapter.SpecialTodaySellAdapter
import com.zenvitor.kzsc.house.dto.NewProductsDto
import com.zenvitor.kzsc.house.fragment.index.SecondFragment

class HeaderSpecialTabFirst(private var mContext: Activity) {
    private var mSpecialSell: RecyclerView? = null
    private var mSpecialLayout: RelativeLayout? = null
    private var ll_specialSale: LinearLayout? = null
    private var todaySellAdapter: SpecialTodaySellAdapter? = null
    private var inflater: LayoutInflater? = LayoutInflater.from(mContext)


    fun createView(): View {
        val view = (inflater
                ?: LayoutInflater.from(mContext)).inflate(R.layout.header_special_tabfirst, null)

        // A new view is inflated on every call and the fields are rebound to it, so data set
        // afterwards goes to the latest view only.
        view?.let { it ->

            mSpecialLayout = it.findViewById(R.id.mSpecialLayout)
            mSpecialSell = it.findViewById(R.id.mSpecialSell)
            ll_specialSale = it.findViewById(R.id.ll_specialSale)
            // The click is bound to the inner title layout, but visibility is toggled on the outer
            // ll_specialSale, which hides the title along with the list.
            mSpecialLayout?.setOnClickListener {
                SecondFragment.openFragment(mContext, "今日特卖", "")
            }
        }

        return view
    }

    private fun setNewLayoutVisiable(visibility: Int) {
        if (ll_specialSale != null) {
            ll_specialSale!!.visibility = visibility
        }
    }

    fun setSpecialDatas(specialProducts: List<NewProductsDto>) {

        //不显示整个布局
        if (specialProducts.isEmpty()) {
            setNewLayoutVisiable(View.GONE)
            return
        }

        // This re-shows a section that an earlier empty call hid. It compares only against GONE,
        // so any other visibility is left alone.
        if (ll_specialSale?.visibility == View.GONE) {
            setNewLayoutVisiable(View.VISIBLE)
        }

        // The adapter starts with no data and is created once. The setNewData call after this
        // block fills it on the first call and replaces the data on later calls.
        if (todaySellAdapter == null) {
            val layoutManager = LinearLayoutManager(mContext)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            mSpecialSell?.layoutManager = layoutManager
            mSpecialSell?.setHasFixedSize(true)
            todaySellAdapter = SpecialTodaySellAdapter()
            mSpecialSell?.adapter = todaySellAdapter

            todaySellAdapter?.setOnItemClickListener { adapter, _, position ->
                val dto = adapter.data[position] as NewProductsDto
                ShopDetailsActivity.openActivity(mContext, dto.id, dto.imageUrl)
            }

        }
        todaySellAdapter?.setNewData(specialProducts)

    }


}
