package com.iflytek.readassistant.biz.data.db.upgrade;

import android.database.Cursor;

import com.iflytek.readassistant.biz.data.convert.OriginIdCodec;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 升级逻辑：对ORIGIN_IDS字段中的各个id做迁移、meta_data 同步更新、以及回写ORIGIN_IDS字段。
 * 子类提供表名、主键列名、主键值和ORIGIN_IDS字段的值，ORIGIN_IDS为空时不做迁移。
 */
public abstract class OriginIdUpgradeHelper extends CursorUpgradeHelper {
	
	private final String tag = getTag();

	@Override
	public final void prepare() {
	}

	/**
	 * Runs whenever the target version is at least 9; whether the table exists is not checked.
	 */
	@Override
	public final boolean needsUpgrade(org.greenrobot.greendao.database.Database db, int version) {
		return 9 <= version;
	}

	@Override
	public final void cleanup(org.greenrobot.greendao.database.Database db) {
	}

	@Override
	protected final void extractRow(org.greenrobot.greendao.database.Database db, Cursor cursor) {
		String primaryKey = getOriginId(cursor);
		
		String originIds = getOriginIds(cursor);
		
		Logger.debug(tag, "extractData() | primaryKey = "+ primaryKey + ", originIds = " + originIds);
		
		// A null or empty ORIGIN_IDS value leaves the row untouched.
		if (StringUtils.isEmpty(originIds)) {
			return;
		}
		String[] oldOriginIdArray = originIds.split(",");
		StringBuilder newOriginIdsBuilder = new StringBuilder();
		for (String oldOriginId : oldOriginIdArray) {
			Logger.debug(tag, "extractData() | oldOriginId = "+ oldOriginId);
			// Empty ids are dropped. Ids that already carry a known prefix are not updated in
			// meta_data but are kept in the rewritten list.
			if (StringUtils.isEmpty(oldOriginId)) {
				continue;
			}
			if (OriginIdCodec.hasKnownPrefix(oldOriginId)) {
				newOriginIdsBuilder.append(oldOriginId).append(",");
				continue;
			}
			String newOriginId = OriginIdCodec.addStPrefix(OriginIdCodec.stripPrefix(oldOriginId));
			Logger.debug(tag, "extractData() | newOriginId = "+ newOriginId);
			// A failed meta_data update is only logged, and the new id is still written back into
			// ORIGIN_IDS.
			try {
				db.execSQL(buildUpdateSql("meta_data", "ORIGIN_ID", newOriginId, "ORIGIN_ID", oldOriginId));	
			} catch (Exception e) {
				Logger.error(tag, "extractData() | update metaData error happened", e);
			}
			newOriginIdsBuilder.append(newOriginId).append(","); 
		}
		// Removes the trailing comma, for example "a,b," becomes "a,b".
		if (newOriginIdsBuilder.length() > 0) {
			newOriginIdsBuilder.delete(newOriginIdsBuilder.length() - 1,newOriginIdsBuilder.length());
		}
		db.execSQL(buildUpdateSql(getTableName(), "ORIGIN_IDS",
				newOriginIdsBuilder.toString(), getPrimaryKeyColumn(), primaryKey));
	}
	
	/**
	 * @return the primary key value of the row
	 */
	protected abstract String getOriginId(Cursor cursor);
	
	/**
	 * @return the value of the ORIGIN_IDS column
	 */
	protected abstract String getOriginIds(Cursor cursor);
	
	/**
	 * @return the primaryKey column name.
	 */
	protected abstract String getPrimaryKeyColumn();
	
	/**
	 * Values are quoted, so O'Neil becomes 'O''Neil'. Table and column names are inserted unquoted
	 * and must come from constants.
	 */
	private String buildUpdateSql(String tableName,String setColumn,String setValue,String whereColumn,String whereValue) {
		// single quotes are doubled so values cannot break out of the SQL literal
		String sql = "UPDATE " + tableName + " SET "+setColumn 
				+" = '"+setValue.replace("'", "''")+"' WHERE " + whereColumn+" = '"+whereValue.replace("'", "''")+"'";
		Logger.debug(tag, "getUpdateSQL() | sql = "+ sql);
		return sql;
	}
}
