/*
 * Save-config callback that forwards each save request to the item view's savePic.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

/**
 * 保存时的回调
 */
final class ThumbReloadCallback implements ThumbSaveConfigListener {
	ThumbSingleItemView singleImageView;

	ThumbReloadCallback(ThumbSingleItemView singleImageView) {
		this.singleImageView = singleImageView;
	}

	@Override
	public void onSaveRequested() {
		singleImageView.savePic();
	}
}
