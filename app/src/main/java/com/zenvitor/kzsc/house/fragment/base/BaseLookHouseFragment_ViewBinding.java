/*
 * Butter Knife binding for the look-house fragment. The constructor lets the parent binding run
 * first, then looks up the drop-down menu and the container by id, requiring each view to be
 * present and of the given type. unbind clears these two fields before the parent's.
 */
package com.zenvitor.kzsc.house.fragment.base;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.base.BaseRefrshFragment_ViewBinding;
import com.zenvitor.kzsc.house.widget.dropdownmenu.WholeHouseDropDownMenu;

public class BaseLookHouseFragment_ViewBinding extends BaseRefrshFragment_ViewBinding {
    private BaseLookHouseFragment target;

    public BaseLookHouseFragment_ViewBinding(BaseLookHouseFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mDropMenu = Utils.findRequiredViewAsType(source, R.id.mDropMenu, "field 'mDropMenu'", WholeHouseDropDownMenu.class);
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        BaseLookHouseFragment target = this.target;
        if (target == null) {
            // A second unbind, after target was nulled, fails here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mDropMenu = null;
        target.fragmentContainer = null;

        super.unbind();
    }
}
