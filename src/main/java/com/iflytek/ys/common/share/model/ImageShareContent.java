/*
 * Share payload for a local image: it adds a file path to the base fields and appends that path to
 * the base toString output.
 */
package com.iflytek.ys.common.share.model;

/**
 * 本地图片分享内容对象
 */
public final class ImageShareContent extends AbsShareContent {
    /**
     * 本地图片路径
     */
    private String mImagePath;

    public final String getImagePath() {
        return mImagePath;
    }

    public final void setImagePath(String pImagePath) {
        this.mImagePath = pImagePath;
    }

    @Override
    public final String toString() {
        return super.toString() + ", image path = " + mImagePath;
    }
}
