/*
 * Extends the generic content list controller for article cards. After each update it rebuilds the
 * date header items: first it removes every type-5 item, then it inserts a new type-5 header
 * before each type-0 card whose first article falls on a different day from the previous header.
 * Emptiness means that no item has a type ArticleTypes recognizes. Subclasses can turn off headers
 * by overriding canAddClassifyItem.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleSource;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.ys.common.list.ContentListController;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.core.util.common.DateUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class HomeArticleListPresenter extends ContentListController<ArticleSource, CardsInfo> {

    @Override
    protected void onAfterUpdate(List<IndexedItem<CardsInfo>> addedItems, boolean clear) {
        super.onAfterUpdate(addedItems, clear);

        if (!isEmpty() && canAddClassifyItem()) {
            if (contents.snapshot() == null) {
                Logger.debug("HomeArticleListViewPresenter", "addArticleClassifyItem()| contentDataList is null");
            } else {
                addArticleClassifyItem();
            }
        }
    }

    @Override
    public final boolean isEmpty() {
        return this.contents.isEmpty() ? true : this.contents.findFirst(new ValidArticleFilter(this)) == null;
    }

    /**
     * 是否可添加分框头部item
     */
    protected boolean canAddClassifyItem() {
        return true;
    }

    /**
     * 添加分类item
     */
    private void addArticleClassifyItem() {
        // 清除所有日期分类标题item
        contents.removeMatching(Integer.valueOf(5), new ItemTypeMatcher(this));

        List<IndexedItem<CardsInfo>> contentDataList = contents.snapshot();
        if (contentDataList == null) {
            Logger.debug("HomeArticleListViewPresenter", "addArticleClassifyItem()| contentDataList is null");
            return;
        }

        long lastDate = Long.MAX_VALUE;
        int offset = 0;

        // 给文章插入对应日期分类标题
        for (int i = 0; i < contentDataList.size(); i++) {
            IndexedItem<CardsInfo> cardsIndexedItem = contentDataList.get(i);
            // Only type-0 items are dated; nulls and every other type, including the headers just
            // removed, are skipped.
            if (cardsIndexedItem == null || cardsIndexedItem.index != 0) {
                continue;
            }
            CardsInfo cardsInfo = cardsIndexedItem.content;
            ArticleInfo articleInfo = cardsInfo == null ? null : cardsInfo.getFirstArticle();
            if (articleInfo != null && !DateUtils.isSameDay(lastDate, articleInfo.getUpdateTime())) {
                lastDate = articleInfo.getUpdateTime();
                // The header card holds one ArticleInfo that carries nothing but the update time
                // of the day it introduces.
                CardsInfo data = new CardsInfo();
                ArticleInfo classifyInfo = new ArticleInfo();
                List<ArticleInfo> list = new ArrayList<>();
                classifyInfo.setUpdateTime(lastDate);
                list.add(classifyInfo);
                data.setArticleList(list);
                IndexedItem<CardsInfo> classifyItem = new IndexedItem<>(5, data);
                this.contents.insertAll(offset + i, classifyItem);
                offset++;
            }
        }
    }
}
