/*
 * Callback for the category title popup opened from DocumentGuideLineView. A choice copies the
 * chosen category name into the header. Dismissal shows the manage and sort buttons again and sets
 * the arrow back to 0 degrees.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import android.view.View;
import com.iflytek.readassistant.biz.listenfavorite.ui.title.DocumentTitleInfo;
import com.iflytek.readassistant.biz.listenfavorite.ui.title.DocumentTitlePopupCallback;

final class GuideLineTitleCallback implements DocumentTitlePopupCallback {
    final DocumentGuideLineView guideLine;

    GuideLineTitleCallback(DocumentGuideLineView guideLine) {
        this.guideLine = guideLine;
    }

    @Override
    public final void onChosen(DocumentTitleInfo chosenInfo) {
        // A null choice leaves the current category text unchanged.
        if(chosenInfo != null) {
            this.guideLine.categoryText.setText(chosenInfo.getCategoryName());
        }

    }

    @Override
    public final void onDismiss() {
        // This undoes what the category_part click hid and rotated.
        this.guideLine.managerButton.setVisibility(View.VISIBLE);
        this.guideLine.sortButton.setVisibility(View.VISIBLE);
        this.guideLine.categoryArrow.setRotation(0.0F);
    }
}
