// Stand-in for the zxingscanner library's OnScannerCompletionListener (com.mylhyl.zxing.scanner), written from
// the app's calls.
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScannerCompletionListener {
    void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
