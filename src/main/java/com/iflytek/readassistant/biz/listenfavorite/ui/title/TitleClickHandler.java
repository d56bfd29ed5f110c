/*
 * Handles a click on a category row. It sets every entry's chosen flag, redraws the list, stores
 * the id as current in DocumentListManager and then tells the adapter's chosen listener. A null
 * entry is logged and ignored.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentListManager;
import com.iflytek.ys.core.util.log.Logger;

final class TitleClickHandler implements OnTitleClickListener {

    final DocumentTitleAdapter adapter;

    TitleClickHandler(DocumentTitleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DocumentTitleInfo documentTitleInfo) {
        if (documentTitleInfo == null) {
            Logger.d("DocumentTitleAdapter", "onClickItem() | documentTitleInfo is null");
            return;
        }
        // 设置当前选择的分类，各个分类的选择状态
        adapter.setCurrentChooseDocumentTitleInfo(documentTitleInfo.getCategoryId());
        adapter.notifyDataSetChanged();
        // 记录当前选中的分类
        DocumentListManager.getInstance().setCurrentCategoryId(documentTitleInfo.getCategoryId());
        // 选择回调
        if (adapter.chosenListener != null) {
            // This runs last because the popup's listener closes the popup; by then the stored id
            // is already in place, so the next load marks this category.
            adapter.chosenListener.onChosen(documentTitleInfo);
        }
    }
}
