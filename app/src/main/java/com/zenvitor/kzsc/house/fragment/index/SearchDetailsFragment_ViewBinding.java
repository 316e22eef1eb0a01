/*
 * Binds the header, the radio group and the divider view from the inflated layout onto the
 * fragment's fields after the base binding, and unbind clears them again. Because target is nulled
 * on the first unbind, a second call throws.
 */
package com.zenvitor.kzsc.house.fragment.index;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.base.BaseRefrshFragment_ViewBinding;
import com.zenvitor.kzsc.house.widget.HeadNormal;

public class SearchDetailsFragment_ViewBinding extends BaseRefrshFragment_ViewBinding {
  private SearchDetailsFragment target;

  public SearchDetailsFragment_ViewBinding(SearchDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws with the field name in the message if the view is missing or has a
    // different type.
    target.rg_group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rg_group'", RadioGroup.class);
    target.headNormal = Utils.findRequiredViewAsType(source, R.id.head_shop_title, "field 'headNormal'", HeadNormal.class);
    target.tv_linear = Utils.findRequiredView(source, R.id.tv_linear, "field 'tv_linear'");
  }

  @Override
  public void unbind() {
    SearchDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_group = null;
    target.headNormal = null;
    target.tv_linear = null;

    super.unbind();
  }
}
