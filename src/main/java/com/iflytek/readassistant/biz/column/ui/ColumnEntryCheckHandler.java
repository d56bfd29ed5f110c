/*
 * Routes a tap on a column navigation entry to a screen chosen by column type: history columns
 * open ColumnHistoryActivity, rank columns open RankArticleActivity and day-listen columns open
 * DayListenActivity. Each route records its own statistics event code and passes the whole
 * ColumnInfo as a serializable extra named EXTRA_COLUMN_INFO.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.os.Bundle;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.actionprotocol.util.ActionType;
import com.iflytek.readassistant.biz.column.ui.daylisten.DayListenActivity;
import com.iflytek.readassistant.biz.column.ui.rankarticle.RankArticleActivity;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserActionManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.content.ColumnInfo;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;

final class ColumnEntryCheckHandler implements ColumnEntryCheckListener {

    final ColumnEntryView view;

    ColumnEntryCheckHandler(ColumnEntryView view) {
        this.view = view;
    }

    @Override
    public void onCheckItem(ColumnInfo columnInfo) {

        // A column with no id or no type cannot be routed, so it is logged and dropped before any
        // user action is recorded.
        if (columnInfo == null || StringUtils.isEmpty(columnInfo.getColumnId())
                || StringUtils.isEmpty(columnInfo.getColumnType())) {
            Logger.debug("ColumnEntryView", "onCheckItem() | columnInfo is null ");
            return;
        }

        String columnId = columnInfo.getColumnId();
        String columnType = columnInfo.getColumnType();
        //行为管理
        UserActionManager.getInstance().recordClickColumnAction(columnId);
        // History columns route only for ids 200001 and 200002; both open the same history screen
        // and differ only in the event code, while any other history id is just logged.
        if (columnType.equals(ActionType.COLUMN_TYPE_HISTORY)) {
            if (columnId.equals("200001")) {//听头条
                DataStatisticsHelper.recordOpEvent("FT03009");
                Bundle extra = new Bundle();
                extra.putSerializable("EXTRA_COLUMN_INFO", columnInfo);
                AndroidUtil.gotoActivity(view.getContext(), ColumnHistoryActivity.class, extra);
            }
            else if (columnId.equals("200002")) {//夜听
                DataStatisticsHelper.recordOpEvent("FT03010");
                Bundle extra = new Bundle();
                extra.putSerializable("EXTRA_COLUMN_INFO", columnInfo);
                AndroidUtil.gotoActivity(view.getContext(), ColumnHistoryActivity.class, extra);
            }
            else {
                Logger.debug("ColumnEntryView", "onCheckItem() | columnId is not found ");
            }
        }
        else if (columnType.equals(ActionType.COLUMN_TYPE_RANK)) {
            DataStatisticsHelper.recordOpEvent("FT03011");
            Bundle extra = new Bundle();
            extra.putSerializable("EXTRA_COLUMN_INFO", columnInfo);
            AndroidUtil.gotoActivity(view.getContext(), RankArticleActivity.class, extra);
        }
        else if (columnType.equals(ActionType.COLUMN_TYPE_DAY_LISTEN)) {
            DataStatisticsHelper.recordOpEvent("FT12001");
            Bundle extra = new Bundle();
            extra.putSerializable("EXTRA_COLUMN_INFO", columnInfo);
            AndroidUtil.gotoActivity(view.getContext(), DayListenActivity.class, extra);
        }
        else {
            // An unknown type is logged and no screen opens.
            Logger.debug("ColumnEntryView", "onCheckItem() | columnType is not found ");
        }
    }
}
