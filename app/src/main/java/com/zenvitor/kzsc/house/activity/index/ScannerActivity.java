/*
 * Shows a camera scanner limited to QR codes. initView sets up a ScannerView with a themed corner
 * frame, a grid laser image and a beep sound, and registers this activity as its completion
 * listener. The lifecycle overrides pass resume and pause on to the view. A finished scan is only
 * written to the log.
 */
package com.zenvitor.kzsc.house.activity.index;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.base.BaseActivity;
import com.zenvitor.kzsc.house.utils.L;
import com.zenvitor.kzsc.house.utils.ResourceUtils;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerOptions;
import com.mylhyl.zxing.scanner.ScannerView;

/**
 * @类描述：扫描二维码
 */
public class ScannerActivity extends BaseActivity implements OnScannerCompletionListener {

    @BindView(R.id.scanner_view)
    ScannerView mScannerView;

    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, ScannerActivity.class));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_scanner;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The frame is 258 by 258 with corners 16 long and 2 wide, drawn inside the frame. The tip
        // text is empty so no hint shows, and the scan mode QR_CODE limits decoding to QR codes.
        ScannerOptions options = new ScannerOptions.Builder()
                .setFrameCornerColor(ResourceUtils.getColor(R.color.color_theme))
                .setFrameSize(258, 258)
                .setFrameCornerLength(16)
                .setFrameCornerWidth(2)
                .setFrameCornerColor(ResourceUtils.getColor(R.color.color_theme))
                .setFrameCornerInside(true)
                .setLaserLineColor(ResourceUtils.getColor(R.color.color_theme))
                .setLaserStyle(ScannerOptions.LaserStyle.RES_GRID, R.mipmap.zfb_grid_scan_line)
                .setMediaResId(R.raw.beep)
                .setTipText("")
                .setScanMode(BarcodeFormat.QR_CODE)
                .build();
        mScannerView.setScannerOptions(options);
        mScannerView.setOnScannerCompletionListener(this);
    }

    @Override
    public void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
        // The raw and parsed results are only logged; no other action follows a scan.
        L.i("Result:" + rawResult + "   ParsedResult: " + parsedResult);
    }

    @Override
    protected void onResume() {
        // The view resumes before the activity's own onResume and pauses before its onPause; the
        // null checks cover the case where the field has not been bound.
        if (mScannerView != null) {
            mScannerView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mScannerView != null) {
            mScannerView.onPause();
        }
        super.onPause();
    }
}
