/*
 * Records a tapped category as the choose dialog's pending pick without acting on it; the outer
 * listener sees the pick only when the positive button is pressed. A null set leaves the earlier
 * pick in place.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.ui.listener.CategoryChooseListener;

/**
 * @Description: 内部监听器
 */
final class InternalChooseListener implements CategoryChooseListener {
    final DocumentSetChooseDialog dialog;

    InternalChooseListener(DocumentSetChooseDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onChoose(DocumentSet documentset) {
        if (documentset != null) {
            dialog.selectedCategory = documentset;
        }
    }
}
