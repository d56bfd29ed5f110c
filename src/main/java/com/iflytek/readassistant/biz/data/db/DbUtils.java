/*
 * Static helpers that check for, drop or empty a SQLite table through a greenDAO Database. Each
 * returns quietly on a null database or empty name: false from tableExists, and no SQL run from
 * the other two. SQL errors are logged and swallowed, never thrown to the caller.
 */
package com.iflytek.readassistant.biz.data.db;

import android.database.Cursor;

import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import org.greenrobot.greendao.database.Database;

/**
 * @category 数据库工具类
 * @desc 包含检查表是否存在、删除表、删除表数据
 */

public final class DbUtils {

    private static final String TAG = "DBUtils";

    /**
     * Counts rows in sqlite_master whose type is table and whose name equals the trimmed argument,
     * and returns true only when that count is above zero. For example, " note " is looked up as
     * "note". Any exception gives false.
     */
    public static boolean tableExists(Database db, String tableName) {
        Cursor cursor = null;
        boolean result = false;
        if (db == null || StringUtils.isEmpty((CharSequence) tableName)) {
            return result;
        }
        try {
            // 通过系统综合表 sqlite_master 查询
            String sql = "select count(*) as c from sqlite_master where type ='table' and name =? ";
            // The name is passed as a bound parameter, so unlike dropTable and clearTable it needs
            // no quoting here.
            cursor = db.rawQuery(sql, new String[] {tableName.trim()});
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }

        } catch (Exception e) {
            Logger.error(TAG, "tableIsExist() error happened", e);
        } finally {
            // Closing in finally frees the cursor even when reading throws; it is still null if
            // rawQuery itself threw.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public static void dropTable(Database db, String tableName) {
        if (db == null || StringUtils.isEmpty((CharSequence) tableName)) {

            return;
        }
        try {
            // Wraps the name in double quotes and doubles each inner quote, as SQLite identifier
            // quoting requires, so a"b becomes "a""b". IF EXISTS makes a missing table a no-op.
            // The name is not trimmed here.
            String sql = "DROP TABLE IF EXISTS \"" + tableName.replace("\"", "\"\"") + "\"";
            db.execSQL(sql);

        } catch (Exception e) {
            Logger.error(TAG, "tableIsExist() error happened", e);
        }
    }

    public static void clearTable(Database db, String tableName) {
        if (db == null || StringUtils.isEmpty((CharSequence) tableName)) {

            return;
        }
        try {
            // DELETE with no WHERE clause removes every row but keeps the table and its schema. It
            // uses the same quoting as dropTable.
            String sql = "DELETE FROM \"" + tableName.replace("\"", "\"\"") + "\"";
            db.execSQL(sql);

        } catch (Exception e) {
            Logger.error(TAG, "clear() error happened", e);
        }
    }
}
