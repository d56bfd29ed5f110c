/*
 * Click handler for the load-tip text of one thumbnail view. A click on that view closes the
 * preview through the item listener; clicks on any other view id are ignored.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.view.View;

import com.iflytek.readassistant.voicereader.R;

/**
 * 加载失败点击监听器
 */
final class ThumbLoadTipClickListener implements View.OnClickListener {
	ThumbSingleItemView singleImageView;

	ThumbLoadTipClickListener(ThumbSingleItemView singleImageView) {
		this.singleImageView = singleImageView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.news_thumb_text_load_tip:
				if (singleImageView.itemListener != null) {
					singleImageView.itemListener.closePreview();
				}
				break;

			default:
				break;
		}
	}
}
