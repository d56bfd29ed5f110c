/*
 * Runs when a favorite document result arrives. It refreshes the activity's collect button, posts
 * a HomeSubscribeRoute on the favorite-changed event bus for subscribers of that key, and shows
 * the add-to-list toast.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentCallback;
import com.iflytek.readassistant.biz.subscribe.ui.article.model.HomeSubscribeRoute;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.DocumentItem;

/**
 * 收藏回调
 */
final class FavoriteCallback implements DocumentCallback {
    final BrowserActivity activity;

    FavoriteCallback(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDocumentResult(DocumentItem documentItem) {
        this.activity.updateCollectButton();
        EventBusManager.getBus(EventBusKeys.FAVORITE_CHANGED)
                .post(new HomeSubscribeRoute());
        MetaDataHelper.showAddToListToast(this.activity);
    }
}
