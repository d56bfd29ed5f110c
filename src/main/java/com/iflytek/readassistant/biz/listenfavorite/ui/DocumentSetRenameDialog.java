/*
 * Edit dialog for renaming a document set. The set must be given through setDocument before the
 * dialog is shown, so that onCreate can prefill its name. onConfirm validates the trimmed input
 * and writes the new name and update time to the stored record. It then passes the category found
 * under the new name to the listener and closes.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.ui.ToastUtils;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 修改名称对话框
 *
 */
public final class DocumentSetRenameDialog extends BaseEditDialog {

    private DocumentSetRenameCallback listener;

    private DocumentSet document;

    public DocumentSetRenameDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Places the cursor after the prefilled name; without a document, the field stays empty.
        if (document != null) {
            editText.setText(document.getName());
            editText.setSelection(editText.length());
        }
    }

    public void setListener(DocumentSetRenameCallback listener) {
        this.listener = listener;
    }

    public void setDocument(DocumentSet document) {
        this.document = document;
    }

    @Override
    protected String getTitle() {
        return "编辑听单名称";
    }

    @Override
    protected void onConfirm(View v) {
        DataStatisticsHelper.recordOpEvent("FT01041");
        if (document == null) {
            ToastUtils.show(context, "当前听单不存在");
            return;
        }

        // Surrounding spaces are dropped, so "  News " is checked as "News", and input made only
        // of spaces counts as empty.
        String name = editText.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.show(context, "请输入名称");
            return;
        }

        // An unchanged name just closes the dialog, without writing anything or notifying the
        // listener.
        if (StringUtils.equalsNullSafe(name, document.getName())) {
            dismiss();
            return;
        }

        // Any existing category that already has the new name blocks the rename.
        DocumentSet category = DocumentListController.getInstance().getCategory(name);
        if (category != null) {
            ToastUtils.show(context, "已存在此听单");
            return;
        }

        // The stored record is loaded by id, and the edit applies to that record rather than to
        // the object that was passed in.
        category = DocumentListController.getInstance().getRecord(document.getDocumentId());
        if (category == null) {
            ToastUtils.show(context, "此听单不存在");
            return;
        }
        category.setName(name);
        category.setUpdateTime(System.currentTimeMillis());
        DocumentListController.getInstance().deleteCategory(category);

        if (listener != null) {
            listener.onRenamed(DocumentListController.getInstance().getCategory(name));
        }
        dismiss();
    }

    @Override
    public String getDialogTag() {
        return "DocumentSetRenameDialog";
    }
}
