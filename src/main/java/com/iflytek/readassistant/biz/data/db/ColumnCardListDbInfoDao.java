/*
 * Maps ColumnCardListDbInfo entities to rows of the "column_list" table for greenDAO. The two
 * bindValues variants write the nine fields into a statement. The two readEntity methods build a
 * new entity from a cursor row or refill an existing one. The key methods treat the Long id as the
 * primary key. Every one of these uses the column positions fixed by Properties, so adding or
 * moving a column means changing the bind methods, both readers and Properties together.
 */
package com.iflytek.readassistant.biz.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

public final class ColumnCardListDbInfoDao extends AbstractDao {
  public static final String TABLENAME = "column_list";

  protected ColumnCardListDbInfoDao() {
    super(null, null);
  }

  @Override
  protected final void bindValues(DatabaseStatement stmt, Object data0) {
    ColumnCardListDbInfo data = (ColumnCardListDbInfo)data0;
    // Clearing first resets every parameter to NULL, so a null field skipped below is stored as
    // NULL instead of keeping a value bound for a previous entity.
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

  /**
   * Same bindings as the DatabaseStatement variant, for the path that passes a raw Android
   * SQLiteStatement; the two must stay in step.
   */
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
  public final Object readEntity(Cursor cursor, int offset) {
    // Fills the constructor from columns 0 to 8 in Properties order, turning SQL NULL into a null
    // field; id and updateTime are read as Long, the rest as String.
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

  /**
   * After an insert, writes the SQLite row id into the entity's id and returns it as the key, so a
   * later update or delete of the same object finds its row.
   */
  @Override
  protected final Object updateKeyAfterInsert(Object entity, long rowId) {
    ((ColumnCardListDbInfo)entity).setId(rowId);
    return rowId;
  }
  
    @Override
    public final Object getKey(Object entity) {
        // A null entity yields a null key instead of a cast failure.
        if(entity != null) {
            return ((ColumnCardListDbInfo) entity).getId();
        } else {
            return null;
        }
    }

    @Override
    public final Object readKey(Cursor cursor, int offset) {
        // The key is read from column 0, the ID column.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    @Override
    protected final boolean hasKey(Object entity) {
        // An entity whose id is still null counts as having no key.
        return getKey(entity) != null;
    }

    /** Copies the row at offset into an existing entity (used by refresh). */
    @Override
    protected final void readEntity(Cursor cursor, Object entity, int offset) {
        // Reads each column at offset plus its ordinal, so with offset 3 the title comes from
        // cursor column 7.
        ColumnCardListDbInfo target = (ColumnCardListDbInfo) entity;
        target.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        target.setCardId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        target.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        target.setTemplate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        target.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        target.setOriginIds(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        target.setColumnInfo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        target.setUpdateTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        target.setExtra(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows an existing entity to be filled in place through the setters used
        // in the refresh reader.
        return true;
    }

    /**
     * Properties of entity ColumnCardListDbInfo.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; only
         * id is flagged as the key.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "ID");
        public final static Property cardId = new Property(1, String.class, "cardId", false, "CARD_ID");
        public final static Property type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property template = new Property(3, String.class, "template", false, "TEMPLATE");
        public final static Property title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property originIds = new Property(5, String.class, "originIds", false, "ORIGIN_IDS");
        public final static Property columnInfo = new Property(6, String.class, "columnInfo", false, "COLUMN_INFO");
        public final static Property updateTime = new Property(7, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property extra = new Property(8, String.class, "extra", false, "EXTRA");
    }
}
