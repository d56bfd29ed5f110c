/*
 * Handles a completed document save from the edit screen by showing the added-to-list toast and
 * closing the activity. The returned document item is not read.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentCallback;
import com.iflytek.readassistant.route.content.DocumentItem;

final class SaveDialogCallback implements DocumentCallback
{
    final ArticleEditActivity activity;
    
    SaveDialogCallback(ArticleEditActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onDocumentResult(DocumentItem title) // 文档项
    {
        MetaDataHelper.showAddToListToast(this.activity); // 显示添加到列表的 Toast
        this.activity.finish(); // 结束当前 Activity
    }
}
