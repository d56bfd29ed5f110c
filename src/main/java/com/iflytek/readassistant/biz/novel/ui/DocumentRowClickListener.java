/*
 * Makes a tap anywhere on a row act like a tap on its check box.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

/**
 * 点击整行时触发选择框
 */
final class DocumentRowClickListener implements View.OnClickListener {

    final LocalDocumentAdapter adapter;

    final DocumentViewHolder holder;

    DocumentRowClickListener(LocalDocumentAdapter adapter, DocumentViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Rows that show a hint have the check box hidden, so taps on those rows do nothing.
        if (holder.checkBox.getVisibility() == View.VISIBLE) {
            holder.checkBox.performClick();
        }
    }
}
