// Stand-in for the zxingscanner library's ScannerOptions (com.mylhyl.zxing.scanner), written from the app's
// calls: how ScannerView draws its finder frame and which barcode formats it decodes.
package com.mylhyl.zxing.scanner;

import android.graphics.Color;

import com.google.zxing.BarcodeFormat;

public class ScannerOptions {

    public enum LaserStyle {
        /** A laser drawn from a picture resource. */
        RES_GRID
    }

    int frameCornerColor = Color.GREEN;
    int frameWidthDp = 240;
    int frameHeightDp = 240;
    int frameCornerLengthDp = 15;
    int frameCornerWidthDp = 2;
    boolean frameCornerInside;
    int laserLineColor = Color.GREEN;
    LaserStyle laserStyle;
    int laserResId;
    String tipText = "";
    BarcodeFormat[] scanModes = new BarcodeFormat[0];

    public static class Builder {
        private final ScannerOptions options = new ScannerOptions();

        public Builder setFrameCornerColor(int color) {
            options.frameCornerColor = color;
            return this;
        }

        /** Width and height of the finder frame, in dp. */
        public Builder setFrameSize(int width, int height) {
            options.frameWidthDp = width;
            options.frameHeightDp = height;
            return this;
        }

        public Builder setFrameCornerLength(int lengthDp) {
            options.frameCornerLengthDp = lengthDp;
            return this;
        }

        public Builder setFrameCornerWidth(int widthDp) {
            options.frameCornerWidthDp = widthDp;
            return this;
        }

        public Builder setFrameCornerInside(boolean inside) {
            options.frameCornerInside = inside;
            return this;
        }

        public Builder setLaserLineColor(int color) {
            options.laserLineColor = color;
            return this;
        }

        public Builder setLaserStyle(LaserStyle style, int resId) {
            options.laserStyle = style;
            options.laserResId = resId;
            return this;
        }

        /** The sound to play on a decoded code; this stand-in plays none. */
        public Builder setMediaResId(int resId) {
            return this;
        }

        public Builder setTipText(String text) {
            options.tipText = text == null ? "" : text;
            return this;
        }

        /** The formats to decode; none given means all that ZXing knows. */
        public Builder setScanMode(BarcodeFormat... formats) {
            options.scanModes = formats == null ? new BarcodeFormat[0] : formats;
            return this;
        }

        public ScannerOptions build() {
            return options;
        }
    }
}
