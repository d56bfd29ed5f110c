/*
 * Callbacks an article item view fires for taps on its play control or its body.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import com.iflytek.readassistant.route.content.ArticleInfo;

public interface ArticleItemListener {
	
	void onPlayClicked(ArticleInfo article);
	
	void onItemClicked(ArticleInfo article);
}
