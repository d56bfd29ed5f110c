/*
 * Tap callback for the photo view: a single tap closes the preview through the item listener, if
 * one is attached.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import com.iflytek.drip.photoview.PhotoTapListener;

/**
 * 图片点击监听器
 */
final class ThumbPhotoViewTapListener implements PhotoTapListener {
	ThumbSingleItemView singlePicture;

	ThumbPhotoViewTapListener(ThumbSingleItemView singlePicture) {
		this.singlePicture = singlePicture;
	}

	@Override
	public void onTap() {
		if (singlePicture.itemListener != null) {
			singlePicture.itemListener.closePreview();
		}
	}
}
