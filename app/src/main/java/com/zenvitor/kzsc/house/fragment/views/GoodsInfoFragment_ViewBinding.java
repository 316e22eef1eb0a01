/*
 * Binds the views of a GoodsInfoFragment to its fields: the constructor looks up fourteen views in
 * a source view by resource id and writes each into the matching field of the fragment, and unbind
 * later sets those same fields back to null. Each lookup goes through Butterknife's required-view
 * helpers, so a layout without one of the ids fails at binding time rather than leaving a field
 * null. The binding holds the fragment only until unbind, which can succeed once.
 */
package com.zenvitor.kzsc.house.fragment.views;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.widget.GoodsCommentLayout;

public class GoodsInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings have already been
   * released.
   */
  private GoodsInfoFragment target;

  /**
   * The source view must contain every id below; the quoted "field '...'" strings only label the
   * error Butterknife raises when a view is missing or has the wrong type.
   */
  public GoodsInfoFragment_ViewBinding(GoodsInfoFragment target, View source) {
    this.target = target;

    target.tv_new_price = Utils.findRequiredViewAsType(source, R.id.tv_new_price, "field 'tv_new_price'", TextView.class);
    target.tv_goods_content = Utils.findRequiredViewAsType(source, R.id.tv_goods_content, "field 'tv_goods_content'", TextView.class);
    target.tv_desrimation = Utils.findRequiredViewAsType(source, R.id.tv_desrimation, "field 'tv_desrimation'", TextView.class);
    target.tv_inventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tv_inventory'", TextView.class);
    target.tv_promotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'tv_promotion'", TextView.class);
    target.mGoodsCommentLayout = Utils.findRequiredViewAsType(source, R.id.mGoodsCommentLayout, "field 'mGoodsCommentLayout'", GoodsCommentLayout.class);
    target.mBannerViewPager = Utils.findRequiredViewAsType(source, R.id.mBannerViewPager, "field 'mBannerViewPager'", ViewPager.class);
    target.mAttentionTv = Utils.findRequiredViewAsType(source, R.id.mAttentionTv, "field 'mAttentionTv'", TextView.class);
    // Bound as a plain View with no type check, and its field name differs from its id,
    // ll_current_cuxiao.
    target.mCuxiaoView = Utils.findRequiredView(source, R.id.ll_current_cuxiao, "field 'mCuxiaoView'");
    target.tv_activityName = Utils.findRequiredViewAsType(source, R.id.tv_activityName, "field 'tv_activityName'", TextView.class);
    target.mServiceThird = Utils.findRequiredViewAsType(source, R.id.mServiceThird, "field 'mServiceThird'", TextView.class);
    target.mServiceOne = Utils.findRequiredViewAsType(source, R.id.mServiceOne, "field 'mServiceOne'", TextView.class);
    target.mServiceSecond = Utils.findRequiredViewAsType(source, R.id.mServiceSecond, "field 'mServiceSecond'", TextView.class);
    target.mIsVip = Utils.findRequiredViewAsType(source, R.id.mIsVip, "field 'mIsVip'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is read and cleared before the fields are nulled, so a second unbind finds
    // null and throws IllegalStateException.
    GoodsInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the fragment's references to the views of this layout.
    target.tv_new_price = null;
    target.tv_goods_content = null;
    target.tv_desrimation = null;
    target.tv_inventory = null;
    target.tv_promotion = null;
    target.mGoodsCommentLayout = null;
    target.mBannerViewPager = null;
    target.mAttentionTv = null;
    target.mCuxiaoView = null;
    target.tv_activityName = null;
    target.mServiceThird = null;
    target.mServiceOne = null;
    target.mServiceSecond = null;
    target.mIsVip = null;
  }
}
