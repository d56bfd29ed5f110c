/*
 * Toggles an article's selection when its row in the batch-management list is clicked. It flips
 * the entry in the activity's shared selection map, mirrors the new state on the row view, then
 * refreshes the delete button count.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

import com.iflytek.readassistant.biz.userprofile.entity.share.ShareCardInfo;
import com.iflytek.ys.common.ui.ItemRenderer;

final class ArticleSelectListener implements ItemRenderer {

    final UserShareManageAdapter adapter;

    ArticleSelectListener(UserShareManageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void render(View itemView, int position, Object data, Object extra) {
        ShareCardInfo article = (ShareCardInfo) data;
        Boolean selectedBoolean = adapter.activity.selectedMap.get(article);
        // An article missing from the map counts as unselected, so the first click on it selects
        // it.
        boolean selected = selectedBoolean == null ? false : selectedBoolean;
        adapter.activity.selectedMap.put(article, !selected);
        itemView.setSelected(!selected);
        adapter.activity.updateDeleteButton();
    }
}
