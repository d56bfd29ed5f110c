/*
 * Article list presenter for the subscription detail screen that keeps one shared placeholder card
 * at the head of the list. After each data update it removes the placeholder and reinserts it at
 * index 0. refreshSubscribeInfo replaces the subscription list inside that placeholder's
 * CardsInfo.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

import com.iflytek.readassistant.biz.subscribe.ui.article.HomeArticleListPresenter;
import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleSource;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.SubscribeInfo;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅源列表
 */
public final class SubscribeArticleListPresenter extends HomeArticleListPresenter {


    /**
     * 订阅源详情页展示用公众号项
     *
     */
    private static IndexedItem<CardsInfo> articlePool = new IndexedItem<CardsInfo>(
            3, new CardsInfo());

    // 设置文章列表类型
    public void setCategory(ArticleSource filter) {
        super.setCategory(filter);
    }

    @Override
    protected void onAfterUpdate(List<IndexedItem<CardsInfo>> list, boolean append) {
        // Removing before inserting stops the placeholder from piling up across updates and keeps
        // it first after appends.
        super.onAfterUpdate(list, append);
        // 移除已有的fake项
        contents.remove(articlePool);
        // 将订阅源fake item加入列表首位
        contents.insertAll(0, new IndexedItem[] { articlePool });
    }

    /**
     * The placeholder is static, so this changes it for every instance of this presenter. A null
     * argument is logged and ignored.
     */
    public static void refreshSubscribeInfo(SubscribeInfo subscribeInfo) {
        if (null == subscribeInfo) {
            Logger.debug("SubscribeArticleListViewPresenter",
                    "refreshSubcribeInfoView() | subscribeInfo is null");
            return;
        }
        // 更新订阅源fake内容
        List<SubscribeInfo> subscribeInfoList = new ArrayList<>();
        subscribeInfoList.add(subscribeInfo);
        if (articlePool != null && articlePool.content != null) {
            articlePool.content.setSubscribeList(subscribeInfoList);
        }
    }
}
