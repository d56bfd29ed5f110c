/*
 * Routes clicks in an article item view to its ArticleItemListener. The play wrapper maps to
 * onPlayClicked and the item root to onItemClicked, each with the view's current article. Clicks
 * when no listener is set, or from any other view id, do nothing.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.view.View;

import com.iflytek.readassistant.voicereader.R;

/**
 * 子视图点击回调。
 */
final class ArticleItemClickListener implements View.OnClickListener {
	
	final HotExpressArticleItemView articleItemView;
	
	ArticleItemClickListener(HotExpressArticleItemView articleItemView) {
		this.articleItemView = articleItemView;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.layout_hot_express_item_play_wrapper:
				if (articleItemView.listener != null) {
					articleItemView.listener.onPlayClicked(articleItemView.article);
				}
				break;
			case R.id.layout_hot_express_item_root:
				if (articleItemView.listener != null) {
					articleItemView.listener.onItemClicked(articleItemView.article);
				}
				break;
		}
	}
}
