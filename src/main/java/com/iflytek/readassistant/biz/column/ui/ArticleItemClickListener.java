/*
 * Turns clicks inside one column article item into actions: a title click asks the item view's
 * action listener to open the article detail, and a play-wrapper click asks it to play the
 * article.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.view.View;

import com.iflytek.readassistant.voicereader.R;

final class ArticleItemClickListener implements View.OnClickListener {

    final ColumnArticleItemView view;

    ArticleItemClickListener(ColumnArticleItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.txtview_column_article_item_title:
            // With no listener attached the click is dropped, and the article is read only at
            // click time.
            if (view.actionListener != null) {
                view.actionListener.openArticleDetail(view.article);
            }
            break;
        case R.id.layout_column_article_item_play_wrapper:
            if (view.actionListener != null) {
                view.actionListener.playArticle(view.article);
            }
            break;
        default:
            break;
        }
    }
}
