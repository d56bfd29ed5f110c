/*
 * Renames single old-style ids in one column of a table to the prefixed form, for target versions
 * of 9 or later. For each row, extractRow skips empty or already-prefixed ids and asks
 * resolveNewOriginId for the new value. It then updates the subclass's key column where it equals
 * the old value. When shouldUpdateMetaData allows, it does the same on meta_data.ORIGIN_ID. No
 * table is dropped.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import android.database.Cursor;

import com.iflytek.readassistant.biz.data.convert.OriginIdCodec;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;

public abstract class ItemOriginUpgradeHelper extends CursorUpgradeHelper {
	
	private final String tag = getTag();
	
	@Override
	public final void prepare() {}
	
	@Override
	public final boolean needsUpgrade(org.greenrobot.greendao.database.Database db, int version) {
		// version is the target version UpgradeThread passes, so these steps run for every target
		// of 9 and above.
		return 9 <= version;
	}
	
	@Override
	public final void cleanup(org.greenrobot.greendao.database.Database db) {}

	@Override
	protected final void extractRow(org.greenrobot.greendao.database.Database db, Cursor cursor) {
		String oldOriginId = getOriginId(cursor);
		Logger.debug(tag, "extractData() | oldOriginId = "+ oldOriginId);
		if (StringUtils.isEmpty(oldOriginId)) {
			Logger.debug(tag, "extractData() | originId error");
			return;
		}
		// 对于origin已是新规则的item，item_id不需要升级，则continue操作
		if (OriginIdCodec.hasKnownPrefix(oldOriginId)) {
			return;
		}
		// 转换为当前规则的originId，需要子类提供规则性的id
		String newOriginId = resolveNewOriginId(oldOriginId, cursor);
		Logger.debug(tag, "extractData() | newOriginId = "+ newOriginId);
		// 更新relation表中的id
		db.execSQL(buildUpdateSql(getTableName(), getPrimaryKeyColumn(), oldOriginId, newOriginId));
		// 更新meta_data表中的id
		if (!shouldUpdateMetaData()) {
			Logger.debug(tag, "extractData() | is not need update meta data");
			return;
		}
		// A meta_data failure is logged here and the relation change stands. A failure of the
		// first UPDATE instead reaches CursorUpgradeHelper, which logs it and moves to the next
		// row.
		try {
			db.execSQL(buildUpdateSql("meta_data", "ORIGIN_ID", oldOriginId, newOriginId));
		} catch (Exception e) {
			Logger.error(tag, "extractData() | update metaData error happened", e);
		}
	
	}
		
		
	/**
	 * 是否需要更新metaData
	 */
	protected abstract boolean shouldUpdateMetaData();
	
	/**
	 * @return the value of the ORIGIN_ID column
	 */
	protected abstract String getOriginId(Cursor cursor);
	
	/**
	 * Example: a value it's becomes the literal 'it''s' on both sides of the statement.
	 */
	private String buildUpdateSql(String tableName,String columnName,String oldValue,String newValue) {
		// single quotes are doubled so values cannot break out of the SQL literal
		String sql = "UPDATE " + tableName + " SET "+columnName 
				+" = '"+newValue.replace("'", "''")+"' WHERE " + columnName+" = '"+oldValue.replace("'", "''")+"'";
		Logger.debug(tag, "getUpdateSQL() | sql = "+ sql);
		return sql;
	}

	/**
	 * 根据子类的组装规则(如拼接itemId等)，自动配置新的OriginId； 子类可重写该方法自定义OriginId规则
	 */
	protected String resolveNewOriginId(String oldOriginId, Cursor cursor) { 
        // 将各个新起的ID旧的ID先转换回原始ID再加上前缀
		return OriginIdCodec.addStPrefix(OriginIdCodec.stripPrefix(oldOriginId));
	}
	
	/**
	 * Default key column; DocumentCategoryUpgradeHelper overrides it with ITEM_ID.
	 */
	protected String getPrimaryKeyColumn() {
		return "ORIGIN_ID";
	}
}
