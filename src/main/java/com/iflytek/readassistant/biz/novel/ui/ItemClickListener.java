/*
 * Handles a pick from a shelf item's more-menu. Position 0, the only entry MoreMenuProvider
 * supplies, opens a confirmation dialog whose DeleteConfirmCallback policy removes the item
 * through the fragment's presenter. Any other position does nothing.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.app.Activity;
import android.view.View;

import com.iflytek.readassistant.dependency.dialog.CommonDialogBuilder;
import com.iflytek.readassistant.dependency.dialog.OnItemClickListener;
import com.iflytek.readassistant.dependency.statisitics.umeng.event.DefaultUmengEventHelper;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.ys.core.util.log.Logger;

/**
 * @see OnItemClickListener
 */
final class ItemClickListener implements OnItemClickListener {
    private static final String TAG = "NovelFragment";
    final NovelFragment fragment;

    ItemClickListener(final NovelFragment novelFragment) {
        fragment = novelFragment;
    }

    /**
     * @see OnItemClickListener#onItemClick(int, View, Object)
     */
    @Override
    public void onItemClick(final int pos, final View v, final Object data) {
        final NovelItem cardinfo = (NovelItem) data;
        // Null data is logged and dropped before any dialog is built.
        if (cardinfo == null) {
            Logger.info(TAG, "onClickItem()| cardinfo is null");
            return;
        }
        switch (pos) {
            case 0: {
                CommonDialogBuilder builder = new CommonDialogBuilder();
                // show needs an Activity, so this relies on the clicked view's context being one.
                builder.setTitle("确定删除所选的内容吗？")
                        .setNegativeText("取消")
                        .setPositiveText("确定")
                        .disableCancel()
                        .setPolicy(new DeleteConfirmCallback(this, cardinfo))
                        .show((Activity) v.getContext());
                // The removal event is counted when the dialog opens, before the user confirms or
                // cancels.
                DefaultUmengEventHelper.recordEvent("homeFile_list_more_remove_click");
            } break;
        }
    }
}
