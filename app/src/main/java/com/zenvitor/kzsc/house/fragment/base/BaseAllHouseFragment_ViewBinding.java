/*
 * Finds the drop-down menu and the container in the inflated view and assigns them to the
 * fragment's fields, after the parent binding has bound its own views. unbind clears these fields
 * before the parent clears its own.
 */
package com.zenvitor.kzsc.house.fragment.base;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.base.BaseRefrshFragment_ViewBinding;
import com.zenvitor.kzsc.house.widget.dropdownmenu.WholeHouseDropDownMenu;

public class BaseAllHouseFragment_ViewBinding extends BaseRefrshFragment_ViewBinding {
  private BaseAllHouseFragment target;

  public BaseAllHouseFragment_ViewBinding(BaseAllHouseFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type.
    target.mDropMenu = Utils.findRequiredViewAsType(source, R.id.mDropMenu, "field 'mDropMenu'", WholeHouseDropDownMenu.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseAllHouseFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDropMenu = null;
    target.fragmentContainer = null;

    super.unbind();
  }
}
