/*
 * Long-press handler that opens the save dialog when the picture view of a single thumbnail is
 * held.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.view.View;

import com.iflytek.readassistant.voicereader.R;

/**
 * 保存长按监听器
 */
final class ThumbLongClickListener implements View.OnLongClickListener {
	ThumbSingleItemView singleImageView;

	ThumbLongClickListener(ThumbSingleItemView singleImageView) {
		this.singleImageView = singleImageView;
	}

	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
			case R.id.news_thumb_picture:
				ThumbSingleItemView.showSaveDialog(singleImageView);
				break;
			default:
				break;
		}
		// Returns true for every view, so the long press is consumed even when the id did not
		// match.
		return true;
	}
}
