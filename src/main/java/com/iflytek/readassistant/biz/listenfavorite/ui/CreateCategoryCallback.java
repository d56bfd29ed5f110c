/*
 * Feeds a newly made category back into the choose dialog: it stores the set's id and the set as
 * the current pick, then rebuilds the list so that entry shows as chosen; a null set or a cancel
 * changes nothing.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import com.iflytek.readassistant.biz.data.model.DocumentSet;

/**
 * @Description: 新建分类完成后刷新分类选择对话框
 */
final class CreateCategoryCallback implements CategoryCallback{
    final CreateCategoryClickListener parent;

    CreateCategoryCallback(CreateCategoryClickListener listener) {
        super();
        parent = listener;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onCategorySelected(DocumentSet docSet) {
        if(docSet != null)
        {
            parent.dialog.categoryId = docSet.getDocumentId();
            parent.dialog.selectedCategory = docSet;
            parent.dialog.refreshCategories();
        }
    }
}
