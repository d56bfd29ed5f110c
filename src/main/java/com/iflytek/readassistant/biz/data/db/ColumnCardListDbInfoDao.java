package com.iflytek.readassistant.biz.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Maps ColumnCardListDbInfo to the column_list table. Bind indexes are 1-based and cursor indexes
 * 0-based, both in this order: id, cardId, type, template, title, originIds, columnInfo,
 * updateTime, extra.
 */
public final class ColumnCardListDbInfoDao extends AbstractDao {
  public static final String TABLENAME = "column_list";

  protected ColumnCardListDbInfoDao() {
    super(null, null);
  }

  @Override
  protected final void bindValues(DatabaseStatement stmt, Object data0) {
    ColumnCardListDbInfo data = (ColumnCardListDbInfo)data0;
    // Clearing first means a null field stays bound as SQL NULL instead of keeping a value from
    // the previous entity.
    stmt.clearBindings();
 
    Long id = data.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
 
    String cardId = data.getCardId();
    if (cardId != null) {
      stmt.bindString(2, cardId);
    }
 
    String type = data.getType();
    if (type != null) {
      stmt.bindString(3, type);
    }
 
    String template = data.getTemplate();
    if (template != null) {
      stmt.bindString(4, template);
    }
 
    String title = data.getTitle();
    if (title != null) {
      stmt.bindString(5, title);
    }
 
    String originIds = data.getOriginIds();
    if (originIds != null) {
      stmt.bindString(6, originIds);
    }
 
    String columnInfo = data.getColumnInfo();
    if (columnInfo != null) {
      stmt.bindString(7, columnInfo);
    }
 
    Long updateTime = data.getUpdateTime();
    if (updateTime != null) {
      stmt.bindLong(8, updateTime);
    }
 
    String extra = data.getExtra();
    if (extra != null) {
      stmt.bindString(9, extra);
    }
  }

  @Override
  protected final void bindValues(SQLiteStatement stmt, Object data0) {
    ColumnCardListDbInfo data = (ColumnCardListDbInfo)data0;
    stmt.clearBindings();
 
    Long id = data.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
 
    String cardId = data.getCardId();
    if (cardId != null) {
      stmt.bindString(2, cardId);
    }
 
    String type = data.getType();
    if (type != null) {
      stmt.bindString(3, type);
    }
 
    String template = data.getTemplate();
    if (template != null) {
      stmt.bindString(4, template);
    }
 
    String title = data.getTitle();
    if (title != null) {
      stmt.bindString(5, title);
    }
 
    String originIds = data.getOriginIds();
    if (originIds != null) {
      stmt.bindString(6, originIds);
    }
 
    String columnInfo = data.getColumnInfo();
    if (columnInfo != null) {
      stmt.bindString(7, columnInfo);
    }
 
    Long updateTime = data.getUpdateTime();
    if (updateTime != null) {
      stmt.bindLong(8, updateTime);
    }
 
    String extra = data.getExtra();
    if (extra != null) {
      stmt.bindString(9, extra);
    }
  }

  @Override
  public final Object b(Cursor cursor) {
    // Arguments must follow the constructor's parameter order. For example, cursor index 6 is
    // columnInfo and index 8 is extra, which are bind indexes 7 and 9.
    ColumnCardListDbInfo entity = new ColumnCardListDbInfo( //
      cursor.isNull(0) ? null : cursor.getLong(0), // id
      cursor.isNull(1) ? null : cursor.getString(1), // cardId
      cursor.isNull(2) ? null : cursor.getString(2), // type
      cursor.isNull(3) ? null : cursor.getString(3), // template
      cursor.isNull(4) ? null : cursor.getString(4), // title
      cursor.isNull(5) ? null : cursor.getString(5), // originIds
      cursor.isNull(6) ? null : cursor.getString(6), // columnInfo
      cursor.isNull(7) ? null : cursor.getLong(7), // updateTime
      cursor.isNull(8) ? null : cursor.getString(8) // extra
    );
    return entity;
  }

  @Override
  protected final Object updateKeyAfterInsert(Object entity, long rowId) {
    ((ColumnCardListDbInfo)entity).setId(rowId);
    // The SQLite row id becomes the entity's id and is also returned as its key.
    return rowId;
  }
  
    @Override
    public final Object getKey(Object entity) {
        if(entity != null) {
            return ((ColumnCardListDbInfo) entity).getId();
        } else {
            return null;
        }
    }

    @Override
    public final Object a(Cursor cursor) {
        // The key is read from column 0, the id, and is null if that column is empty.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }
}
