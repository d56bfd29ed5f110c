/*
 * List controller for the share-article detail page. After every data update it moves three fixed
 * items into place: a type 1 header at index 0, a type 2 section item at index 1 and another type
 * 2 section item at the end. Each item is removed before it is reinserted, so it appears once and
 * not once per update.
 */
package com.iflytek.readassistant.biz.userprofile.sharearticle;

import com.iflytek.readassistant.biz.userprofile.entity.share.ShareInfo;
import com.iflytek.ys.common.list.ContentListController;
import com.iflytek.ys.common.holder.IndexedItem;

import java.util.List;

/**
 * 分享文章详情列表展示presenter
 */
public final class DetailArticleListPresenter
        extends ContentListController<Object, ShareInfo> {

    private IndexedItem<ShareInfo> headerItem = new IndexedItem<ShareInfo>(1, new ShareInfo());

    private IndexedItem<ShareInfo> firstSectionPresenter = new IndexedItem<ShareInfo>(2, new ShareInfo());

    private IndexedItem<ShareInfo> secondSectionPresenter = new IndexedItem<ShareInfo>(2, new ShareInfo());

    @Override
    protected void onAfterUpdate(List<IndexedItem<ShareInfo>> add,
                                 boolean isPullDown) {
        super.onAfterUpdate(add, isPullDown);

        // 每次更新后重新放置头部项和两个分组项
        contents.remove(headerItem);
        contents.insertAll(0, headerItem);

        contents.remove(firstSectionPresenter);
        contents.insertAll(1, firstSectionPresenter);

        contents.remove(secondSectionPresenter);
        // contents.size() is read after the two reinserts, so with three data items the order
        // becomes header, first section, the three items, then the second section.
        contents.insertAll(contents.size(), secondSectionPresenter);
    }
}
