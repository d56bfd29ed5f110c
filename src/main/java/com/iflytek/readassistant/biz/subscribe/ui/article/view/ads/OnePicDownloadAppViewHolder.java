/*
 * Adds the single cover image to the download-app holder; it is set by OnePicDownloadAppAdsView.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.ads;

import com.iflytek.ys.common.skin.manager.view.ShadowImageView;

public final class OnePicDownloadAppViewHolder extends DownloadAppViewHolder {
	ShadowImageView picImage; // 图片
}
