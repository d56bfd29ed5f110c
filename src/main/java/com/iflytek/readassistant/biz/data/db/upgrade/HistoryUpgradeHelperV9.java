/*
 * Gives the inherited ItemOriginUpgradeHelper the hist_list table name, a log tag, the origin id
 * from each row's first column, and a true meta-data update flag.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import android.database.Cursor;

/**
 * 历史记录表（hist_list）的升级帮助类（V9）
 */
public final class HistoryUpgradeHelperV9 extends ItemOriginUpgradeHelper {

    @Override
    protected final String getTag() {
        return "HistoryUpgradeHelperV9";
    }

    @Override
    protected final String getTableName() {
        return "hist_list";
    }

    @Override
    protected final String getOriginId(Cursor cursor) {
        return cursor.getString(0);
    }

    @Override
    protected final boolean shouldUpdateMetaData() {
        return true;
    }
}
