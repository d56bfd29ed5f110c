/*
 * Click handler shared by an article row and its picture area, dispatching on the clicked view's
 * id. A root click opens the item through the adapter, then reports it as a search click or to
 * ArticleRecommender. A picture click goes to the adapter's picture handler and, in search lists,
 * is also reported as a search picture click.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.view.View;

import com.iflytek.readassistant.biz.recommend.article.ArticleRecommender;
import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleSource;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.voicereader.R;

final class ItemClickListener implements View.OnClickListener {
    final ArticleContentAdapter owner;
    private DocumentItem articleItem;
    private CardsInfo articleInfo;

    public ItemClickListener(ArticleContentAdapter owner, DocumentItem articleItem, CardsInfo articleInfo) {
        this.owner = owner;
        this.articleItem = articleItem;
        this.articleInfo = articleInfo;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_view_article_item_root:
                ArticleContentAdapter.onItemClick(owner, articleItem);
                if (owner.source == ArticleSource.search) {
                    ArticleContentAdapter.onSearchItemClick(articleInfo);
                } else {
                    // A null card reports null rather than throwing.
                    ArticleRecommender.getInstance().reportClick(null == articleInfo ? null : articleInfo.getFirstArticle());
                }
                break;
            case R.id.fl_layout_article_item_article_pic_wrapper:
                owner.onPicClick(articleItem);
                if (owner.source == ArticleSource.search) {
                    ArticleContentAdapter.onSearchPicClick(articleInfo);
                }
                break;
            // Any other view id falls through with no action.
            default:
                break;
        }
    }
}
