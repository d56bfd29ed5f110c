package com.iflytek.drip.photoview;

/**
 * 点击图片以外区域的监听（同PhotoViewReloadListener）
 */
public interface PhotoReloadListener extends PhotoViewReloadListener {
}
