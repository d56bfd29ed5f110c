/*
 * Forwards records from the playlist management screen to the model-layer recommender singleton of
 * the same simple name. reset and update are static and reportClick and onCategoryRenamed go
 * through getInstance, but all four reach the model via its own getInstance.
 */
package com.iflytek.readassistant.biz.recommend.article;

import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.DocumentItem;

import java.util.List;

/**
 * 听单管理界面的偏好记录入口，记录写入 {@link com.iflytek.readassistant.biz.recommend.model.ArticleRecommender}。
 */
public final class ArticleRecommender {
    private static final ArticleRecommender sInstance = new ArticleRecommender();

    private ArticleRecommender() {
    }

    public static ArticleRecommender getInstance() {
        return sInstance;
    }

    /** 重新统计前清空展示记录 */
    public static void reset() {
        // Calls the model's refresh before new records are taken.
        com.iflytek.readassistant.biz.recommend.model.ArticleRecommender.getInstance().refresh();
    }

    /** 分类中的文章经过整理（排序、删除）后，按整理后的列表重新记录 */
    public static void update(DocumentSet category, List<DocumentItem> originalItems, List<DocumentItem> items) {
        com.iflytek.readassistant.biz.recommend.model.ArticleRecommender recommender =
                com.iflytek.readassistant.biz.recommend.model.ArticleRecommender.getInstance();
        if (originalItems != null) {
            for (DocumentItem item : originalItems) {
                // An item from the original list that is absent in the new one, by equals, is
                // recorded with false; a null new list marks every original item.
                if (items == null || !items.contains(item)) {
                    recommender.recordItem(false, item);
                }
            }
        }
        // The category is recorded with the new list even when that list is null.
        recommender.recordCategory(category, items);
    }

    public void reportClick(ArticleInfo article) {
        com.iflytek.readassistant.biz.recommend.model.ArticleRecommender.getInstance().recordClick(article);
    }

    public void onCategoryRenamed(DocumentSet category, String oldName) {
        com.iflytek.readassistant.biz.recommend.model.ArticleRecommender.getInstance().onCategoryRenamed(category, oldName);
    }
}
