/*
 * Moves data out of an old table and then removes it. needsUpgrade holds only while the old table
 * exists, execute feeds every row to the subclass's extractRow, and cleanup drops the table. Rows
 * are not wrapped in a transaction here.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import android.content.Context;
import android.database.Cursor;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.db.DbUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 表升级辅助类，依次读取旧表各行数据并做升级处理，最后删除旧表
 */
public abstract class TableUpgradeHelper implements UpgradeStep {
    private final String tag = getTag();
    private final String tableName = getTableName(); // 旧表名
    
    protected Context context;
    
    abstract protected String getTag();
    
    abstract protected String getTableName();
    
    @Override
	public void prepare() {
		// Subclasses that override prepare without calling super, such as
		// DocumentSetItemUpgradeHelper, leave context null.
		this.context = ReadAssistantApp.getAppContext();
	}
    
    @Override
    public final boolean needsUpgrade(org.greenrobot.greendao.database.Database db, int version) {
        // The version argument is ignored; only the old table's existence decides.
        return DbUtils.tableExists(db, tableName);// 旧表存在才升级
    }
    
    @Override
    public final void execute(org.greenrobot.greendao.database.Database db) {
        Cursor cursor = null;
        final long startTime = System.currentTimeMillis();
        try {
            cursor = db.rawQuery("select * from " + this.tableName, null);// 遍历旧表各行并做转换
            if (cursor.moveToFirst()) {
                do {
                	// Unlike CursorUpgradeHelper, exceptions are not caught per row, so one
                	// failing row ends the loop there and is logged below.
                	extractRow(cursor);
                }while (cursor.moveToNext());
                
            }
        } catch (Exception e) {
            Logger.error(this.tag, "execUpgrade() error happened", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Logger.debug(this.tag, "execUpgrade()| waste time= " + (System.currentTimeMillis() - startTime));
    }
    
    /**
     * 解析每行数据并做插入处理
     */
    protected abstract void extractRow(Cursor cursor);
    
    @Override
    public final void cleanup(org.greenrobot.greendao.database.Database db) {
        DbUtils.dropTable(db, tableName);// 删除旧表
    }
}
