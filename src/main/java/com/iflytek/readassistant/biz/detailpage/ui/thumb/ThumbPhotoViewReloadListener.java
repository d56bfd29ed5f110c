/*
 * Reload callback for the photo view. Instead of reloading, it closes the preview through the item
 * listener, and does nothing when no listener is set.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import com.iflytek.drip.photoview.PhotoReloadListener;

/**
 * 图片控件重新加载
 */
final class ThumbPhotoViewReloadListener implements PhotoReloadListener {
	ThumbSingleItemView singlePicture;

	ThumbPhotoViewReloadListener(ThumbSingleItemView singlePicture) {
		this.singlePicture = singlePicture;
	}

	@Override
	public void onReload() {
		if (singlePicture.itemListener != null) {
			singlePicture.itemListener.closePreview();
		}
	}
}
