/*
 * List controller for the user's shared-article cards. Its update hook only calls the base class,
 * so unlike the detail list it pins no header or section items.
 */
package com.iflytek.readassistant.biz.userprofile.sharearticle;

import com.iflytek.readassistant.biz.userprofile.entity.share.ShareCardInfo;
import com.iflytek.ys.common.list.ContentListController;
import com.iflytek.ys.common.holder.IndexedItem;

import java.util.List;

/**
 * 分享文章列表展示presenter
 */
public final class ShareArticleListPresenter extends ContentListController<Object, ShareCardInfo> {

    @Override
    protected void onAfterUpdate(List<IndexedItem<ShareCardInfo>> add,
                                 boolean isPullDown) {
        super.onAfterUpdate(add, isPullDown);
    }
}
