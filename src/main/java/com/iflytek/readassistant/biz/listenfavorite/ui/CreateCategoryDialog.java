/*
 * Input dialog that makes a new category from the typed name. On confirm it checks the trimmed
 * text, inserts a DocumentSet with a fresh random UUID through DocumentListController, hands the
 * stored set to the optional CategoryCallback and closes. On cancel it calls onCancel and closes.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.ui.ToastUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.util.UUID;

/**
 * @Description: 创建分类对话框
 */
public final class CreateCategoryDialog extends InputDialog{

    public CreateCategoryDialog(Context context)
    {
        super(context);
    }

    public final void setCallback(CategoryCallback documentsetcallback)
    {
        callback = documentsetcallback;
    }

    @Override
    protected final String getTitle()
    {
        return "新建分类";
    }

    @Override
    protected final void onPositiveClick(View view)
    {
        DataStatisticsHelper.recordOpEvent("FT01015");
        // Trimming means a name of only spaces counts as empty, and "  news " is stored as "news".
        String documentSetName = editText.getText().toString().trim();
        // On an empty or already used name only a toast shows, and the dialog stays open for
        // another try.
        if(StringUtils.isEmpty(documentSetName))
            ToastUtils.show(context, "请输入名称");
        else
        if(DocumentListController.getInstance().getCategory(documentSetName) != null)
        {
            ToastUtils.show(context, "已存在此听单");
        } else
        {
            DocumentSet documentset = new DocumentSet();
            documentset.setDocumentId(UUID.randomUUID().toString());
            documentset.setName(documentSetName);
            documentset.setUpdateTime(System.currentTimeMillis());
            DocumentListController.getInstance().insertCategory(documentset);
            if(callback != null)
                callback.onCategorySelected(DocumentListController.getInstance().getCategory(documentSetName));
            dismiss();
        }
    }

    @Override
    protected final void onNegativeClick(View view)
    {
        if(callback != null)
            callback.onCancel();
        dismiss();
    }

    @Override
    public final String getLogTag()
    {
        return "DocumentSetCreateDialog";
    }

    private CategoryCallback callback;
}
