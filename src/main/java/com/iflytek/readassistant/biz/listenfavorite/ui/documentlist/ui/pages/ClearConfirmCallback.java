/*
 * Dialog policy for the clear-history confirmation: when isPositiveEnabled is called it empties
 * the favorites store, puts the owning history fragment into its empty state and resets the title
 * count to zero.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.pages;

import com.iflytek.readassistant.biz.broadcast.model.document.favorite.FavoriteManager;
import com.iflytek.readassistant.dependency.dialog.ButtonPolicy;

/**
 * 确定清除播报记录回调
 */
final class ClearConfirmCallback extends ButtonPolicy {
    final ClearHistoryClickListener listener;

    ClearConfirmCallback(ClearHistoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isPositiveEnabled() {
        FavoriteManager.getInstance().clear();
        listener.fragment.showEmpty();
        listener.fragment.historyTitle.setText("我的历史: 0篇");
        // The base result is returned unchanged, after the clearing has already run.
        return super.isPositiveEnabled();
    }
}
