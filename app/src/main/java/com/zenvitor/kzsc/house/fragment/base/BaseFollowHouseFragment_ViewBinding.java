/*
 * Finds the header, the drop-down menu and the container in the inflated view and assigns them to
 * the fragment, after the parent binding has run. unbind nulls all three fields and then lets the
 * parent release its own.
 */
package com.zenvitor.kzsc.house.fragment.base;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.base.BaseRefrshFragment_ViewBinding;
import com.zenvitor.kzsc.house.widget.HeadNormal;
import com.zenvitor.kzsc.house.widget.dropdownmenu.WholeHouseDropDownMenu;

public class BaseFollowHouseFragment_ViewBinding extends BaseRefrshFragment_ViewBinding {
  private BaseFollowHouseFragment target;

  public BaseFollowHouseFragment_ViewBinding(BaseFollowHouseFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view is not of the expected
    // type.
    target.headNormal = Utils.findRequiredViewAsType(source, R.id.mHeaderLayout, "field 'headNormal'", HeadNormal.class);
    target.mDropMenu = Utils.findRequiredViewAsType(source, R.id.mDropMenu, "field 'mDropMenu'", WholeHouseDropDownMenu.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseFollowHouseFragment target = this.target;
    // Unbinding twice throws, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headNormal = null;
    target.mDropMenu = null;
    target.fragmentContainer = null;

    super.unbind();
  }
}
