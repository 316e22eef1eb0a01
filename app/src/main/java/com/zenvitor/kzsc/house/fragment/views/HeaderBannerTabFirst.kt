/*
 * Builds the home-page banner header for an Activity. createView inflates the layout and looks up
 * the carousel and a static fallback image. Call it before setBannerData, startTurning or
 * stopTurning, because until then both view fields are null and those calls do nothing.
 * setBannerData shows the carousel when banners exist and the static image when the list is empty.
 * It also wires page holders through ItemRecommendAdapter and routes clicks by banner type.
 */
package com.zenvitor.kzsc.house.fragment.views

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.activity.index.ShopDetailsActivity
import com.zenvitor.kzsc.house.adapter.ItemRecommendAdapter
import com.zenvitor.kzsc.house.base.KzApplication
import com.zenvitor.kzsc.house.body.IdBody
import com.zenvitor.kzsc.house.dao.WebDao
import com.zenvitor.kzsc.house.dto.BannersDto
import com.zenvitor.kzsc.house.fragment.index.SecondFragment

/**
 * 首页banner
 */

class HeaderBannerTabFirst constructor(private var mContext: Activity) {

    /**
     * Created in init; createView still builds a new inflater if this is null.
     */
    private var inflater: LayoutInflater? = null
    private var view: View? = null
    private var vp_item_goods_banner: ConvenientBanner<*>? = null
    private var iv_banner: ImageView? = null

    val headView: View?
        get() = view

    init {
        inflater = LayoutInflater.from(mContext)
    }

    fun createView(): View? {
        // Inflated with a null parent, so the root's layout params only apply once the caller
        // attaches it.
        view = (inflater ?: LayoutInflater.from(mContext)).inflate(R.layout.header_banner_tabfirst, null)
        view?.let {
            // The nullable cast lets a missing id leave the field null instead of throwing.
            vp_item_goods_banner = it.findViewById<View>(R.id.vp_item_goods_banner) as ConvenientBanner<*>?
            iv_banner = it.findViewById<View>(R.id.iv_banner) as ImageView?
        }
        return view
    }

    fun startTurning() {
        vp_item_goods_banner?.startTurning()
    }

    fun stopTurning() {
        vp_item_goods_banner?.stopTurning()
    }

    fun setBannerData(banners: List<BannersDto>, className:String) {
        // Does nothing unless createView has already run.
        if (vp_item_goods_banner != null) {
            if (banners.isNotEmpty()) { //如果banner不为空，就显示轮播图
                iv_banner?.visibility = View.GONE
                vp_item_goods_banner?.visibility = View.VISIBLE
                if (banners.size > 1) { //如果轮播图片大于1，就滚动，反正不滚动
                    val application = KzApplication.getInstance()
                    // For example, a bannerDelayTime of 3 gives a 3000 ms turn interval.
                    vp_item_goods_banner?.startTurning(application.bannerDelayTime*1000) //轮播间隔由bannerDelayTime（秒）决定
                }
                vp_item_goods_banner?.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                // The indicator dots show only with two or more banners.
                vp_item_goods_banner?.setPointViewVisible(banners.size > 1)//是否显示轮播图的选中个数
                    ?.setPageIndicator(intArrayOf(R.mipmap.index_white, R.mipmap.index_red))
                    ?.setPages(object : CBViewHolderCreator {
                        override fun createHolder(itemView: View): ItemRecommendAdapter {
                            return ItemRecommendAdapter(itemView, mContext)
                        }

                        override fun getLayoutId(): Int {
                            return R.layout.item_recommend
                        }
                    }, banners)?.setOnItemClickListener(object : OnItemClickListener {
                        override fun onItemClick(position: Int) {
                            // Indexes into the same list that was handed to setPages.
                            val dto = banners[position]
                            // Type "1" sends a request through WebDao, tagged with className. "2"
                            // opens SecondFragment by category, and "3" opens it by keyword. "4"
                            // opens the product details page. "5" and "6" open SecondFragment with
                            // an empty category. Any other type is ignored.
                            when (dto.type) {
                                "1" -> WebDao.getInstance().banner(IdBody(dto.id), className)
                                "2" -> SecondFragment.openFragment(mContext,dto.title,dto.categoryId)
                                "3" -> SecondFragment.openFragment(mContext,dto.title,"",dto.keyword)
                                "4" -> ShopDetailsActivity.openActivity(mContext,dto.skuId,dto.imageUrl)
                                "5" -> SecondFragment.openFragment(mContext,dto.title,"")
                                "6" -> SecondFragment.openFragment(mContext,dto.title,"")
                            }
                        }
                    })
                // A single banner neither loops nor auto-turns, in line with the size check above.
                vp_item_goods_banner?.setCanLoop(banners.size > 1)//是否可以循环滚动
            } else { //否则就将隐藏轮播图显示静态图片
                vp_item_goods_banner?.visibility = View.GONE
                iv_banner?.visibility = View.VISIBLE
            }
        }
    }
}
