/*
 * Copies every row of the old file_list table into novel_list as one UpgradeStep, then drops
 * file_list in cleanup. execute reads the rows through a cursor and builds one INSERT string per
 * row, escaping text values with escapeSql and quoteSql. All inserts run inside a single
 * transaction. The whole pass is timed with the shared ElapsedTimer. needsUpgrade returns true
 * only while file_list exists.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import android.database.Cursor;

import com.iflytek.readassistant.biz.data.db.DbUtils;
import com.iflytek.readassistant.dependency.base.convert.UrlUtils;
import com.iflytek.readassistant.route.data.model.FileSource;
import com.iflytek.ys.core.util.log.Logger;

import org.greenrobot.greendao.database.Database;

/**
 * 数据表升级帮助类（V7），将 file_list 表中的数据迁移到 novel_list 表
 */
public final class NovelUpgradeHelperV7 implements UpgradeStep {


    @Override
    public final void prepare() {
        // no op
    }

    @Override
    public final boolean needsUpgrade(Database db, int version) {
        // The version argument is ignored; only the presence of the old table decides.
        return DbUtils.tableExists(db, "file_list");
    }

    @Override
    public final void execute(Database db) {
        final String tag = "NovelUpgradeHelperV7";
        // Because the timer is static and shared, another markStart before logElapsed would change
        // the logged duration.
        ElapsedTimer.markStart();
        final String sql = "select * from file_list";
        Cursor cursor = null;
        try {
            // A failing query leaves the cursor null; the branch below then skips the transaction
            // entirely.
            cursor = db.rawQuery(sql, null);
        } catch (Exception e) {
            Logger.e(tag, "execUpgrade() get cursor error happened", e);
        }
        if (cursor == null) {
            Logger.d(tag, "execUpgrade()| cursor is null");
        } else {
            // 开启事务
            db.beginTransaction();
            try {
                if (cursor.moveToFirst()) {
                    do {
                        // Columns are read by position, so this relies on file_list's column
                        // order.
                        String bookId = cursor.getString(0);
                        String fileName = cursor.getString(1);
                        String bookName = cursor.getString(2);
                        String url = cursor.getString(3);
                        String imagePath = cursor.getString(4);
                        String extra = cursor.getString(5);
                        long updateTime = cursor.getLong(6);
                        String speakerInfo = cursor.getString(7);
                        String readProgressInfo = cursor.getString(8);
                        long createTime = cursor.getLong(9);
                        String extra1 = cursor.getString(10);

                        // Values are listed by position and must match novel_list's 16 columns:
                        // the local URL built from the path is first, and fixed empty strings fill
                        // the columns file_list has no data for.
                        final String newSql = "INSERT INTO novel_list VALUES ( '"
                                + escapeSql(UrlUtils.buildLocalUrl(url)) + "', '"
                                + escapeSql(fileName) + "', '"
                                + "" + "', '"
                                + "" + "', '"
                                + escapeSql(bookName) + "', '"
                                + FileSource.file_system.getCode() + "', '"
                                + escapeSql(url) + "', "
                                + quoteSql(extra) + ", "
                                + updateTime + ", "
                                + quoteSql(speakerInfo) + ", "
                                + quoteSql(readProgressInfo) + ", '"
                                + "" + "', '"
                                + "" + "', "
                                + createTime + ", '"
                                + "" + "' )";
                        Logger.d(tag, "extractData()| sql= " + newSql);
                        // A failed insert skips only that row; the loop goes on with the next one.
                        try {
                            db.execSQL(newSql);
                        } catch (Exception e) {
                            Logger.e(tag, "execUpgrade() insert error happened", e);
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception ex) {
                // A failing row is skipped above; an error reading the cursor ends the loop, but
                // the transaction is still committed below, so rows inserted earlier are kept.
                Logger.e(tag, "execUpgrade() update error happened", ex);
            } finally {
                // The cursor is closed before the transaction ends, whether or not the loop threw.
                cursor.close();
            }
            // 提交事务
            db.setTransactionSuccessful();
            // 结束事务
            db.endTransaction();
            // Logs the milliseconds since markStart at the top of execute; it is not reached when
            // the cursor was null.
            ElapsedTimer.logElapsed(tag, "update novel list, waste time = ");
        }
    }

    /**
     * 转义单引号，避免拼接的 SQL 语句被文本内容破坏
     */
    private static String escapeSql(String value) {
        // Doubling quotes is how SQLite escapes them inside a literal: it's becomes it''s. Null is
        // returned unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 生成 SQL 文本字面量，null 时生成 NULL
     */
    private static String quoteSql(String value) {
        // Example: O'Neil gives 'O''Neil' with quotes, while null gives the bare keyword NULL, so
        // the column stores SQL NULL rather than text.
        return value == null ? "NULL" : "'" + escapeSql(value) + "'";
    }

    @Override
    public final void cleanup(Database db) {
        // Drops the source table; rows whose insert failed in execute are lost once this runs.
        DbUtils.dropTable(db, "file_list");
    }
}
