/*
 * Toggles the whole article list. When hasUnselected reports any item left out, it rebuilds the
 * selection with every item; otherwise it clears it. In both cases the list is refreshed.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.view.View;

import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

/**
 * @Description: 全选、全不选事件回调监听
 */
final class DocumentItemSelectAllClickListener implements View.OnClickListener{

    final DocumentItemManagerActivity activity;

    DocumentItemSelectAllClickListener(DocumentItemManagerActivity activity)
    {
        super();
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        if(activity.hasUnselected()) {
            // Clearing first drops stale entries, so after the loop the map holds just the current
            // items.
            activity.selectedItems.clear();
            if(!CollectionUtils.isEmpty(activity.items)) {
                for (DocumentItem item : activity.items) {
                    activity.selectedItems.put(item, true);
                }
            }

            // 获取 DocumentSet id
            if(activity.documentSet != null && !StringUtils.isEmpty(activity.documentSet.getDocumentId())) {
                // One fixed set id records one statistics event and every other non-empty id
                // records another. With no set or an empty id nothing is recorded, and clearing
                // never records.
                if(activity.documentSet.getDocumentId().equals("1620F99D1181B863141EAC3B13FFC464")) {
                    DataStatisticsHelper.recordOpEvent("FT01032");
                }else {
                    DataStatisticsHelper.recordOpEvent("FT01022");
                }
            }
        }else {
            activity.selectedItems.clear();
        }
        activity.refreshList();
    }
}
