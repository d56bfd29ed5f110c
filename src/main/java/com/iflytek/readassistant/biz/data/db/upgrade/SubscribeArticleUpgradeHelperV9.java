/*
 * Supplies OriginIdUpgradeHelper with the "sub_article_list" table, its "ID" primary key column,
 * and the positions of the origin id (column 0) and origin ids (column 5) in each row.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import android.database.Cursor;

/**
 * 用户订阅RSS文章第九轮升级迭代工具类
 *
 */
public final class SubscribeArticleUpgradeHelperV9 extends OriginIdUpgradeHelper {

    @Override
    protected final String getTag() {
        return "SubscribeArticleUpgradeHelperV9";
    }

    @Override
    protected final String getTableName() {
        return "sub_article_list";
    }

    @Override
    protected final String getOriginId(Cursor c) {
        return c.getString(0);
    }

    @Override
    protected final String getOriginIds(Cursor c) {
        return c.getString(5);
    }

    @Override
    protected final String getPrimaryKeyColumn() {
        return "ID";
    }
}
