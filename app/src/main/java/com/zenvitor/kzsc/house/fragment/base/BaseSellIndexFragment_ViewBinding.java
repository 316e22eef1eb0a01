/*
 * Butter Knife binding for the sell index fragment. It binds the parent's views first, then
 * requires the header layout by id as a HeadIndex. unbind clears that field before the parent's
 * own.
 */
package com.zenvitor.kzsc.house.fragment.base;

import android.view.View;

import butterknife.internal.Utils;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.base.BaseRefrshFragment_ViewBinding;
import com.zenvitor.kzsc.house.widget.HeadIndex;

public class BaseSellIndexFragment_ViewBinding extends BaseRefrshFragment_ViewBinding {
    private BaseSellIndexFragment target;

    public BaseSellIndexFragment_ViewBinding(BaseSellIndexFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.mHeaderLayout, "field 'mHeaderLayout'", HeadIndex.class);
    }

    @Override
    public void unbind() {
        BaseSellIndexFragment target = this.target;
        if (target == null) {
            // Calling unbind twice throws, because target is nulled on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mHeaderLayout = null;

        super.unbind();
    }
}
