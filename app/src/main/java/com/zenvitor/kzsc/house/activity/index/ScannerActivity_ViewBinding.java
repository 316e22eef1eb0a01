/*
 * Binds ScannerActivity's mScannerView to the scanner_view id, searching from the window decor
 * view unless a source view is given. unbind clears that reference once, and a second call throws
 * IllegalStateException.
 */
package com.zenvitor.kzsc.house.activity.index;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvitor.kzsc.R;
import com.mylhyl.zxing.scanner.ScannerView;

public class ScannerActivity_ViewBinding implements Unbinder {
    private ScannerActivity target;

    public ScannerActivity_ViewBinding(ScannerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScannerActivity_ViewBinding(ScannerActivity target, View source) {
        this.target = target;

        target.mScannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'mScannerView'", ScannerView.class);
    }

    @Override
    public void unbind() {
        ScannerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScannerView = null;
    }
}
