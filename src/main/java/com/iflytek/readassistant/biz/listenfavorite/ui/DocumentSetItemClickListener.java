/*
 * Opens the rename dialog for one document set when its rename flag is tapped, then records an op
 * event. The dialog gets the set and a DocumentSetRenameListener that carries the name from before
 * the edit.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.view.View;

import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * 重命名按钮点击监听
 */
final class DocumentSetItemClickListener implements View.OnClickListener {

    final DocumentSetAdapter adapter;

    final DocumentSet document;

    DocumentSetItemClickListener(DocumentSetAdapter adapter, DocumentSet item) {
        this.adapter = adapter;
        this.document = item;
    }

    @Override
    public void onClick(View v) {
        // The name is read before the dialog can change it; a null set gives a null previous name.
        String prevName = document != null ? document.getName() : null;
        DocumentSetRenameDialog dialog = new DocumentSetRenameDialog(adapter.activity);
        dialog.setDocument(document);
        dialog.setListener(new DocumentSetRenameListener(this, prevName));
        dialog.show();
        DataStatisticsHelper.recordOpEvent("FT01045");
    }
}
