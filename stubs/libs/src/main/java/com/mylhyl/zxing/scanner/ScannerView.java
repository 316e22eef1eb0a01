// Stand-in for the zxingscanner library's ScannerView (com.mylhyl.zxing.scanner), written from the app's calls:
// a scanner view without a camera. It draws the finder frame of its ScannerOptions; camera frames or pictures
// handed to decodeFrame/decodeBitmap while it is resumed go to the ZXing decoder, and a decoded code is
// reported to the OnScannerCompletionListener.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

public class ScannerView extends FrameLayout {

    private final MultiFormatReader reader = new MultiFormatReader();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ScannerOptions options = new ScannerOptions.Builder().build();
    private OnScannerCompletionListener listener;
    private boolean resumed;

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // Nothing here shows a camera preview, so the view stays black behind the frame, while the
        // library's view shows the live camera picture there.
        setBackgroundColor(Color.BLACK);
        reader.setHints(null);
    }

    public void setScannerOptions(ScannerOptions options) {
        this.options = options;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (options.scanModes.length > 0) hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(options.scanModes));
        reader.setHints(hints);
        invalidate();
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    /** Decoding runs from here until onPause, as a camera preview would. */
    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    /** Decodes a camera preview frame (YUV, e.g. NV21: the first width * height bytes are its luminance). */
    public boolean decodeFrame(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        Result result = decode(source);
        if (result == null) return false;
        report(result, Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
        return true;
    }

    /** Decodes a picture. */
    public boolean decodeBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Result result = decode(new RGBLuminanceSource(width, height, pixels));
        if (result == null) return false;
        report(result, bitmap);
        return true;
    }

    private Result decode(LuminanceSource source) {
        if (!resumed) return null;
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void report(Result result, Bitmap barcode) {
        if (listener != null) listener.onScannerCompletion(result, ResultParser.parseResult(result), barcode);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int frameWidth = dp(options.frameWidthDp);
        int frameHeight = dp(options.frameHeightDp);
        int left = (getWidth() - frameWidth) / 2;
        int top = (getHeight() - frameHeight) / 2;
        int right = left + frameWidth;
        int bottom = top + frameHeight;
        // The laser stays still here: a RES_GRID picture is stretched once over the whole frame,
        // and any other style is a 2 px line across its middle, while the library's scanner moves
        // the laser down through the frame.
        if (options.laserStyle == ScannerOptions.LaserStyle.RES_GRID && options.laserResId != 0) {
            Drawable laser = getContext().getDrawable(options.laserResId);
            if (laser != null) {
                laser.setBounds(left, top, right, bottom);
                laser.draw(canvas);
            }
        } else {
            paint.setColor(options.laserLineColor);
            canvas.drawRect(left, (top + bottom) / 2f - 1, right, (top + bottom) / 2f + 1, paint);
        }
        int length = dp(options.frameCornerLengthDp);
        int width = dp(options.frameCornerWidthDp);
        int out = options.frameCornerInside ? 0 : width;
        int l = left - out, t = top - out, r = right + out, b = bottom + out;
        paint.setColor(options.frameCornerColor);
        canvas.drawRect(l, t, l + length, t + width, paint);
        canvas.drawRect(l, t, l + width, t + length, paint);
        canvas.drawRect(r - length, t, r, t + width, paint);
        canvas.drawRect(r - width, t, r, t + length, paint);
        canvas.drawRect(l, b - width, l + length, b, paint);
        canvas.drawRect(l, b - length, l + width, b, paint);
        canvas.drawRect(r - length, b - width, r, b, paint);
        canvas.drawRect(r - width, b - length, r, b, paint);
        if (!options.tipText.isEmpty()) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(options.tipText, getWidth() / 2f, b + dp(24), paint);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
