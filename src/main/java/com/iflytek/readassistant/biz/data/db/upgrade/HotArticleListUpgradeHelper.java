/*
 * Rewrites the comma-separated ORIGIN_IDS list in cl_hot_article_list. The row key comes from
 * column 0 and the list from column 5, and rows are matched by ID.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import android.database.Cursor;

/**
 * 热点文章列表数据升级
 * 
 *
 */
public final class HotArticleListUpgradeHelper extends OriginIdUpgradeHelper{

	@Override
	protected String getTag() {
		return "ColumnUpgradeHelperV9";
	}
	
	@Override
	protected String getTableName() {
		return "cl_hot_article_list";
	}
	
	@Override
	protected String getOriginId(Cursor cursor) {
		return cursor.getString(0);
	}
	
	@Override
	protected String getOriginIds(Cursor cursor) {
		return cursor.getString(5);
	}
	
	@Override
	protected String getPrimaryKeyColumn() {
		return "ID";
	}
}
