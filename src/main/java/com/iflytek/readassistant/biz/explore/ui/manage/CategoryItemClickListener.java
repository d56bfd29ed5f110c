/*
 * Handles taps on the left category list by asking the presenter to select and show the tapped
 * category.
 */
package com.iflytek.readassistant.biz.explore.ui.manage;

import android.view.View;
import android.widget.AdapterView;

import com.iflytek.ys.core.util.log.Logger;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final SubscribeManageActivity activity;

    CategoryItemClickListener(SubscribeManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.d("SubscribeManageActivity",
                "onItemClick() | position = " + position);
        // Only category rows carry a category id; the row position doubles as the selection index
        // and as the offset the presenter range-checks.
        if (view instanceof SubscribeCategoryItemView) {
            String categoryId = ((SubscribeCategoryItemView) view)
                    .getSubscribeInfo().getCategoryId();
            activity.presenter.refreshRightListView(categoryId, position);
        }
    }
}
