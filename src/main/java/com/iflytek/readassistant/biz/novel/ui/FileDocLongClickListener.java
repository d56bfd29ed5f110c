/*
 * Handles a long press on a file list row. It builds a CommonMoreDialog from the entries of the
 * adapter's ItemListProvider, then hands it the pressed NovelItem and the adapter's sourceInfo
 * listener for the chosen action.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.dependency.dialog.CommonDialogItem;
import com.iflytek.readassistant.dependency.dialog.CommonMoreDialog;
import com.iflytek.readassistant.dependency.dialog.DialogItemViewFactory;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.adapter.OnItemLongClickListener;
import com.iflytek.ys.common.holder.IndexedItem;

import java.util.List;

final class FileDocLongClickListener implements OnItemLongClickListener {
    final FileDocAdapter adapter;

    FileDocLongClickListener(FileDocAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onItemLongClick(Object object, int id) {
        @SuppressWarnings("unchecked")
        IndexedItem<NovelItem> itemHolder = (IndexedItem<NovelItem>) object;
        boolean shown = false;
        switch (id) {
            case R.id.ra_view_file_item_root:
                if (adapter.itemListProvider != null) {
                    List<CommonDialogItem> list = adapter.itemListProvider.getItems();
                    // If the provider's entries produce no views, no dialog is shown.
                    List views = DialogItemViewFactory.createItemViews(adapter.context, list);
                    if (views != null && !views.isEmpty()) {
                        CommonMoreDialog<NovelItem> commonMoreDialog = new CommonMoreDialog<>(adapter.context, views);
                        commonMoreDialog.setData(itemHolder.content);
                        commonMoreDialog.setListener(adapter.sourceInfo);
                        commonMoreDialog.show();
                    }
                }
                // True is returned for the root view even when no dialog appeared, so the press
                // counts as handled; other ids return false.
                shown = true;
                break;
            default:
                break;
        }
        return shown;
    }
}
