/*
 * Click handler for the clear button on the history page. It records statistics events and, only
 * when favorites exist, opens a confirm dialog with cancel disabled. The dialog's policy is a
 * ClearConfirmCallback that holds this listener and reaches the fragment through the fragment
 * field.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.pages;

import android.view.View;

import com.iflytek.readassistant.biz.broadcast.model.document.favorite.FavoriteManager;
import com.iflytek.readassistant.dependency.dialog.CommonDialogBuilder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * 清除播报记录按钮监听
 */
final class ClearHistoryClickListener implements View.OnClickListener {
    final ReadHistoryFragment fragment;

    ClearHistoryClickListener(ReadHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Logged before the empty check, so every click records it.
        DataStatisticsHelper.onEvent("FT01085");
        // With no favorites there is nothing to clear, so no dialog is shown.
        if (!FavoriteManager.getInstance().isFavoritesEmpty()) {
            new CommonDialogBuilder().setTitle(
                    "确定要清空最近播放的内容吗？").setNegativeText(
                    "取消").setPositiveText(
                    "清空").disableCancel().setPolicy(
                    new ClearConfirmCallback(this)).show(fragment.getActivity());
        }
        // Logged on every click, whether or not the dialog appeared.
        DataStatisticsHelper.onEvent("FT01006");
    }
}
