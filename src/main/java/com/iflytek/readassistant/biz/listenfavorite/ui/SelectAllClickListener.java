/*
 * Toggles select-all on the document-set list, then calls refreshList on the activity so the list
 * shows the new selection map.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.view.View;

import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

final class SelectAllClickListener implements View.OnClickListener {

    final DocumentSetManagerActivity activity;

    SelectAllClickListener(DocumentSetManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 存在未被选中的项目则全选，否则取消全选
        if (activity.hasUnselected()) {
            // The map is rebuilt from empty, so fixed categories never end up selected, and a null
            // set list leaves nothing selected.
            activity.selectedItems.clear();

            if (activity.documentSets != null) {
                for (DocumentSet item : activity.documentSets) {
                    if (!DocumentSetManagerActivity.isFixedCategory(item.getDocumentId())) {
                        activity.selectedItems.put(item, true);
                    }
                }
            }
            // The op event is recorded only when selecting all, not when clearing.
            DataStatisticsHelper.recordOpEvent("FT01016");
        } else {
            activity.selectedItems.clear();
        }

        activity.refreshList();
    }
}
