/*
 * Toggles one scan list item's check state, keeping the view's selected flag, the item's checked
 * field and the fragment's checkedCount in step.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

/**
 * 切换列表项的选中状态
 */
final class DocumentCheckClickListener implements View.OnClickListener {

    final LocalDocumentAdapter adapter;

    final DocumentItem item;

    DocumentCheckClickListener(LocalDocumentAdapter adapter, DocumentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (view.isSelected()) {
            view.setSelected(false);
            item.checked = false;
            adapter.fragment.checkedCount--;
        } else {
            view.setSelected(true);
            item.checked = true;
            adapter.fragment.checkedCount++;
        }
        // The refresh runs after every toggle so anything shown from checkedCount stays current.
        adapter.fragment.refresh();
    }
}
