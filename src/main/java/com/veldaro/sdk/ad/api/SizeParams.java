package com.veldaro.sdk.ad.api;

/**
 * The clicked view's size and the touch-down and touch-up points, put into track and landing URLs.
 */
public final class SizeParams {
    final int width;
    final int height;
    final int upX;
    final int upY;
    final int downX;
    final int downY;

    public SizeParams(int width, int height, int upX, int upY, int downX, int downY) {
        this.width = width;
        this.height = height;
        this.upX = upX;
        this.upY = upY;
        this.downX = downX;
        this.downY = downY;
    }

    @Override
    public final String toString() {
        return "{width: " + width + ", height: " + height + ", down: (" + downX + "," + downY + "), up: (" + upX + "," + upY + ")}";
    }
}
