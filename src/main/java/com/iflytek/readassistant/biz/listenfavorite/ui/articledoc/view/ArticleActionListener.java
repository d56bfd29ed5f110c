/*
 * Callback through which ArticleDocItemView reports clicks and long clicks on its parts, passing
 * the clicked view's id and the bound article.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import com.iflytek.readassistant.route.content.DocumentItem;

public interface ArticleActionListener {
    void onArticleClick(int viewId, DocumentItem article);
    void onArticleLongClick(int viewId, DocumentItem article);
}
