/*
 * Concrete list presenter for the home subscription list. When a category is set on an empty list,
 * it seeds itself from the provider's articles. After every update it keeps one divider item at
 * the top. With valid articles, it removes type-2 placeholders and moves the divider to position
 * 0; with none, it replaces all contents with four placeholders under the divider.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import com.iflytek.readassistant.biz.subscribe.articlelist.ArticleListProvider;
import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleSource;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 新闻列表
 * 
 */
public final class NewsListPresenter extends HomeArticleListPresenter {

    /**
     * 即将插入到数据中的与自身无关数据
     */
    private static IndexedItem<CardsInfo> adPlaceholderItem = new IndexedItem<>(
            2, null);

    /**
     * 即将插入分割线数据
     */
    private static IndexedItem<CardsInfo> dividerItem = new IndexedItem<>(
            1, null);

    @Override
    public final void setCategory(ArticleSource category) {
        super.setCategory(category);
        if (isEmpty()) {
            updateData(ArticleListProvider.getInstance().getArticles(), true);
        }
    }

    @Override
    protected final void onAfterUpdate(List<IndexedItem<CardsInfo>> addedItems, boolean clear) {
        super.onAfterUpdate(addedItems, clear);
        if (!NewsListPresenter.this.isEmpty()) {
            this.contents.removeMatching(Integer.valueOf(2), new DividerTypeMatcher(this));
            // Removing the divider before reinserting it keeps exactly one at the top across
            // repeated updates.
            this.contents.remove(dividerItem);
            this.contents.insertAll(0, dividerItem);
            return;
        }
        Logger.debug("HomeArticleListViewPresenter", "addNewsList()| not need add divider data");
        this.contents.clear();
        // The same shared placeholder instance is added four times; an empty list becomes
        // [divider, p, p, p, p].
        for (int i = 0; i < 4; i++) {
            this.contents.add(adPlaceholderItem);
        }
        this.contents.insertAll(0, dividerItem);
    }
}
