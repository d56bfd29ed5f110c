/*
 * Receives the outcome of the create-category dialog that the popup's create button opens. It
 * records one statistics event code when a category is created and a different code when the
 * dialog is cancelled.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.ui.CategoryCallback;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

final class CreateCategoryCallback implements CategoryCallback {

    final CreateClickListener createClickListener;

    CreateCategoryCallback(CreateClickListener createClickListener) {
        this.createClickListener = createClickListener;
    }

    @Override
    public final void onCategorySelected(DocumentSet documentSet) {
        // 分类创建成功
        DataStatisticsHelper.recordOpEvent("FT01063");
    }

    @Override
    public final void onCancel() {
        // Cancelling records its own event code, kept separate from the success code.
        DataStatisticsHelper.recordOpEvent("FT01062");
    }

}
