// Stand-in for the mylhyl zxing scanner's ScannerOptions, written for this project: how a
// ScannerView draws its frame, laser line and tip, and which codes it looks for (sizes in dp).
package com.mylhyl.zxing.scanner;

import android.graphics.Color;

public class ScannerOptions {
    int frameCornerColor = Color.GREEN;
    int frameCornerWidth = 4;
    boolean frameHide;
    int frameWidth = 220;
    int frameHeight = 220;
    /** -1: the frame is centred vertically. */
    int frameTopMargin = -1;
    int laserLineColor = Color.GREEN;
    boolean scanFullScreen;
    String scanMode;
    String tipText;
    int tipTextColor = Color.WHITE;
    int tipTextToFrameMargin = 20;
    boolean tipTextToFrameTop;

    ScannerOptions() {
    }

    /**
     * Sets the options. build() hands out the options this builder keeps setting, so a setter
     * called after build() still applies to them.
     */
    public static class Builder {
        private final ScannerOptions options = new ScannerOptions();

        public Builder() {
        }

        public Builder setFrameCornerColor(int color) {
            options.frameCornerColor = color;
            return this;
        }

        /** Thickness of the frame's corner marks, in dp. */
        public Builder setFrameCornerWidth(int width) {
            options.frameCornerWidth = width;
            return this;
        }

        /** True: no frame, laser line or dimming is drawn. */
        public Builder setFrameHide(boolean hide) {
            options.frameHide = hide;
            return this;
        }

        /** The frame's width and height, in dp. */
        public Builder setFrameSize(int width, int height) {
            options.frameWidth = width;
            options.frameHeight = height;
            return this;
        }

        /** The frame's distance from the view's top, in dp (otherwise it is centred). */
        public Builder setFrameTopMargin(int margin) {
            options.frameTopMargin = margin;
            return this;
        }

        public Builder setLaserLineColor(int color) {
            options.laserLineColor = color;
            return this;
        }

        /** True: the whole camera picture is searched for a code, not only the frame. */
        public Builder setScanFullScreen(boolean fullScreen) {
            options.scanFullScreen = fullScreen;
            return this;
        }

        /** The barcode formats looked for, by zxing name (e.g. "QR_CODE"; several: commas). */
        public Builder setScanMode(String mode) {
            options.scanMode = mode;
            return this;
        }

        public Builder setTipText(String text) {
            options.tipText = text;
            return this;
        }

        public Builder setTipTextColor(int color) {
            options.tipTextColor = color;
            return this;
        }

        /** Space between the frame and the tip, in dp. */
        public Builder setTipTextToFrameMargin(int margin) {
            options.tipTextToFrameMargin = margin;
            return this;
        }

        /** True: the tip is drawn above the frame, else below it. */
        public Builder setTipTextToFrameTop(boolean top) {
            options.tipTextToFrameTop = top;
            return this;
        }

        public ScannerOptions build() {
            return options;
        }
    }
}
