/*
 * Gives the inherited ItemOriginUpgradeHelper what it needs for the document_item_list table: a
 * log tag, the table name, the origin id read from each row's first column, and a true flag for
 * updating meta data.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import android.database.Cursor;

/**
 * 文稿表（document_item_list）的升级帮助类（V9）
 */
public final class DocumentUpgradeHelperV9 extends ItemOriginUpgradeHelper {

    @Override
    protected final String getTag() {
        return "DocumentUpgradeHelperV9";
    }

    @Override
    protected final String getTableName() {
        return "document_item_list";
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
