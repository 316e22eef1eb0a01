/*
 * Binds LongShopListFragment's header field to head_shop_title and fails if the layout lacks that
 * view. unbind nulls the field, throws if called a second time, and then defers to the base
 * binding.
 */
package com.zenvitor.kzsc.house.fragment.index;

import android.view.View;

import butterknife.internal.Utils;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.base.BaseRefrshFragment_ViewBinding;
import com.zenvitor.kzsc.house.widget.HeadNormal;

public class LongShopListFragment_ViewBinding extends BaseRefrshFragment_ViewBinding {
  private LongShopListFragment target;

  public LongShopListFragment_ViewBinding(LongShopListFragment target, View source) {
    super(target, source);
    this.target = target;

    target.headNormal = Utils.findRequiredViewAsType(source, R.id.head_shop_title, "field 'headNormal'", HeadNormal.class);
  }

  @Override
  public void unbind() {
    LongShopListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headNormal = null;

    super.unbind();
  }
}
