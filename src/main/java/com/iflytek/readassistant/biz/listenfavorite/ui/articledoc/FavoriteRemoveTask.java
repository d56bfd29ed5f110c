/*
 * Dialog button policy that removes one article from favorites. Each time isPositiveEnabled is
 * called, it cancels the favorite through DocumentListController and then posts a FavoriteUiEvent
 * on the MAIN bus.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc;

import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.FavoriteUiEvent;
import com.iflytek.readassistant.dependency.dialog.ButtonPolicy;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.DocumentItem;

final class FavoriteRemoveTask extends ButtonPolicy {
    final FavoriteRemoveListener listener;
    final DocumentItem article;

    FavoriteRemoveTask(FavoriteRemoveListener listener, DocumentItem article) {
        this.listener = listener;
        this.article = article;
    }

    /**
     * Runs the cancel and event post as side effects on every call, then returns whatever
     * ButtonPolicy decides for the positive button.
     */
    @Override
    public final boolean isPositiveEnabled() {
        DocumentListController.getInstance().cancelFavorite(this.article);
        // Posted after the cancel so that subscribers refreshing on this event already see the
        // article removed.
        EventBusManager.getBus(EventBusKeys.MAIN).post(new FavoriteUiEvent());
        return super.isPositiveEnabled();
    }
}
