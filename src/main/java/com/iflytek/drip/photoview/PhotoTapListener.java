package com.iflytek.drip.photoview;

/**
 * 点击图片的监听（同PhotoViewTapListener）
 */
public interface PhotoTapListener extends PhotoViewTapListener {
}
