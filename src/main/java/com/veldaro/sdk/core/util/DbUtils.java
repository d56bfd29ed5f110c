/*
 * Thin SQLite helpers over a SQLiteOpenHelper. They provide full-table and equality-filtered
 * queries that return each row as a map from column name to string, single and batched inserts,
 * and filtered deletes. Every method holds the same static lock, so calls from different threads
 * run one at a time across all databases and tables. Filters are AND-joined "column=?" terms built
 * from parallel name and value arrays, with the values passed as bind arguments.
 */
package com.veldaro.sdk.core.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Keep
public final class DbUtils {
    /**
     * A single class-wide monitor shared by all methods and all helpers passed in.
     */
    private static final byte[] lock = new byte[]{(byte) 1};

    private static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Keys and values are paired by index, so values must be at least as long as keys. A later
     * duplicate key overwrites the earlier value.
     */
    public static ContentValues toContentValues(String[] keys, String[] values) {
        ContentValues values1 = new ContentValues();

        for (int i = 0; i < keys.length; ++i) {
            values1.put(keys[i], values[i]);
        }

        return values1;
    }

    public static List<Map<String, String>> queryAll(SQLiteOpenHelper db, String table) {
        synchronized (lock) {
            SQLiteDatabase database = db.getReadableDatabase();
            Cursor cursor = null;

            // If the database is not open, no query runs and an empty list is returned.
            if (database.isOpen()) {
                cursor = database.query(table,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null);
            }

            List<Map<String, String>> rows = new ArrayList<>();
            if (cursor != null) {
                // Every cell is read with getString, so numbers come back as their text and SQL
                // NULL comes back as null.
                int count = cursor.getCount();
                String[] columnNames = cursor.getColumnNames();

                for (int i = 0; i < count; ++i) {
                    cursor.moveToPosition(i);
                    Map<String, String> row = new HashMap<>();

                    for (int j = 0; j < columnNames.length; ++j) {
                        row.put(columnNames[j], cursor.getString(j));
                    }

                    rows.add(row);
                }

                closeCursor(cursor);
            }

            return rows;
        }
    }

    /**
     * Keys and values pair by position. For example, keys {"a","b"} with values {"1","2"} give the
     * clause "a=? and b=? " bound to 1 and 2. keys must hold at least one name.
     */
    public static List<Map<String, String>> queryWhere(SQLiteOpenHelper db, String table, String[] keys, String[] values) {
        synchronized (lock) {
            SQLiteDatabase database = db.getReadableDatabase();
            Cursor cursor = null;

            if (database.isOpen()) {
                cursor = database.query(table,
                        null,
                        buildWhereClause(keys),
                        values,
                        null,
                        null,
                        null);
            }

            List<Map<String, String>> rows = new ArrayList<>();
            if (cursor != null) {
                int count = cursor.getCount();
                String[] columnNames = cursor.getColumnNames();

                for (int i = 0; i < count; ++i) {
                    cursor.moveToPosition(i);
                    Map<String, String> row = new HashMap<>();

                    for (int j = 0; j < columnNames.length; ++j) {
                        row.put(columnNames[j], cursor.getString(j));
                    }

                    rows.add(row);
                }

                closeCursor(cursor);
            }

            return rows;
        }
    }

    public static void insertRow(SQLiteOpenHelper db, String table, ContentValues values) {
        synchronized (lock) {
            SQLiteDatabase database = db.getWritableDatabase();

            if (database.isOpen()) {
                // The row id, or -1 on failure, is discarded, so the caller cannot tell whether
                // the row was added.
                database.insert(table, null, values);
            }

        }
    }

    public static void insertRows(SQLiteOpenHelper db, String table, List<ContentValues> values) {
        synchronized (lock) {
            SQLiteDatabase database = db.getWritableDatabase();

            if (database.isOpen()) {
                try {
                    // All rows go in one transaction: if any step throws, setTransactionSuccessful
                    // is skipped and endTransaction rolls back the whole batch. insert returns -1
                    // on a constraint failure instead of throwing, so such a row is skipped while
                    // the rest still commit.
                    database.beginTransaction();
                    Iterator<ContentValues> iterator = values.iterator();

                    while (iterator.hasNext()) {
                        ContentValues row = iterator.next();
                        database.insert(table,
                                null,
                                row);
                    }

                    database.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    database.endTransaction();
                }
            }

        }
    }

    public static void deleteRows(SQLiteOpenHelper db, String table,  String[] conditionNames, String[] values) {
        synchronized (lock) {
            SQLiteDatabase database = db.getWritableDatabase();

            if (database.isOpen()) {
                // Uses the same clause builder and pairing rule as queryWhere. The count of
                // deleted rows is discarded.
                database.delete(table, buildWhereClause(conditionNames), values);
            }

        }
    }

    /**
     * Appends "name=? and " for each name, then removes the last four characters "and ", leaving a
     * trailing space: {"a","b"} gives "a=? and b=? ". names must be non-empty, because with none
     * the delete call gets a start of -4 and throws StringIndexOutOfBoundsException.
     */
    private static String buildWhereClause(String[] names) {
        StringBuffer whereClause= new StringBuffer();

        for (int i = 0; i < names.length; i++) {
            whereClause.append(names[i] + "=? and ");
        }
        whereClause.delete(whereClause.length() - 4, whereClause.length());
        return whereClause.toString();
    }
}
