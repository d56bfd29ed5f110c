/*
 * Toggles a document set in the activity's selection map when its row is tapped. It then mirrors
 * the result in the row's selected state and updates the buttons.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.view.View;

import com.iflytek.readassistant.biz.data.model.DocumentSet;

/**
 * 选中的点击事件监听
 */
final class DocumentSetItemSelectListener implements View.OnClickListener {

    final DocumentSetAdapter adapter;

    final DocumentSet document;

    DocumentSetItemSelectListener(DocumentSetAdapter adapter, DocumentSet document) {
        this.adapter = adapter;
        this.document = document;
    }

    @Override
    public void onClick(View v) {
        // Fixed categories never enter the selection, so a tap on one does nothing.
        if (!DocumentSetManagerActivity.isFixedCategory(document.getDocumentId())) {
            if (adapter.activity.selectedItems.containsKey(document)) {
                adapter.activity.selectedItems.remove(document);
                v.setSelected(false);
            } else {
                // Only the key matters; the value stored in the map is always true.
                adapter.activity.selectedItems.put(document, true);
                v.setSelected(true);
            }

            adapter.activity.updateButtons();
        }
    }
}
