/*
 * Maps ColumnHotArticleListDbInfo entities to rows of the "cl_hot_article_list" table for
 * greenDAO. The layout has eight columns with no columnInfo, so updateTime sits at position 6 and
 * extra at 7. The bind methods write fields by those positions, the readers map the same positions
 * back into a new or existing entity, and the key methods use the Long id. Properties records the
 * same order, and all of these must be changed together.
 */
package com.iflytek.readassistant.biz.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

public final class ColumnHotArticleListDbInfoDao extends AbstractDao {
  public static final String TABLENAME = "cl_hot_article_list";

  protected ColumnHotArticleListDbInfoDao() {
    super(null, null);
  }

  /**
   * Parameter index is ordinal plus one: updateTime has ordinal 6 and is bound to parameter 7,
   * extra to parameter 8.
   */
  @Override
  protected final void bindValues(DatabaseStatement stmt, Object data0) {
    ColumnHotArticleListDbInfo data = (ColumnHotArticleListDbInfo)data0;
    // Clearing resets all parameters to NULL, so a skipped null field is written as NULL rather
    // than a stale value from an earlier entity.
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
 
    Long updateTime = data.getUpdateTime();
    if (updateTime != null) {
      stmt.bindLong(7, updateTime);
    }
 
    String extra = data.getExtra();
    if (extra != null) {
      stmt.bindString(8, extra);
    }
  }

  /**
   * Identical bindings for the raw SQLiteStatement path; keep both variants matching.
   */
  @Override
  protected final void bindValues(SQLiteStatement stmt, Object data0) {
    ColumnHotArticleListDbInfo data = (ColumnHotArticleListDbInfo)data0;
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
 
    Long updateTime = data.getUpdateTime();
    if (updateTime != null) {
      stmt.bindLong(7, updateTime);
    }
 
    String extra = data.getExtra();
    if (extra != null) {
      stmt.bindString(8, extra);
    }
  }

  @Override
  public final Object readEntity(Cursor cursor, int offset) {
    // Builds the entity from columns 0 to 7, with SQL NULL becoming a null field and id and
    // updateTime read as Long.
    ColumnHotArticleListDbInfo entity = new ColumnHotArticleListDbInfo( //
      cursor.isNull(0) ? null : cursor.getLong(0), // id
      cursor.isNull(1) ? null : cursor.getString(1), // cardId
      cursor.isNull(2) ? null : cursor.getString(2), // type
      cursor.isNull(3) ? null : cursor.getString(3), // template
      cursor.isNull(4) ? null : cursor.getString(4), // title
      cursor.isNull(5) ? null : cursor.getString(5), // originIds
      cursor.isNull(6) ? null : cursor.getLong(6), // updateTime
      cursor.isNull(7) ? null : cursor.getString(7) // extra
    );
    return entity;
  }

    /**
     * Stores the row id produced by the insert into the entity's id and returns it, so the
     * in-memory object carries its database key afterwards.
     */
    @Override
    protected final Object updateKeyAfterInsert(Object entity, long rowId) {
        ((ColumnHotArticleListDbInfo) entity).setId(rowId);
        return rowId;
    }

    @Override
    public final Object getKey(Object entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return ((ColumnHotArticleListDbInfo) entity).getId();
        } else {
            return null;
        }
    }

    @Override
    public final Object readKey(Cursor cursor, int offset) {
        // The key comes from column 0, the ID column.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    @Override
    protected final boolean hasKey(Object entity) {
        // A null id means the entity counts as having no key.
        return getKey(entity) != null;
    }

    /** Copies the row at offset into an existing entity (used by refresh). */
    @Override
    protected final void readEntity(Cursor cursor, Object entity, int offset) {
        // Reads each column at offset plus its ordinal; with offset 2, extra is read from cursor
        // column 9.
        ColumnHotArticleListDbInfo target = (ColumnHotArticleListDbInfo) entity;
        target.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        target.setCardId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        target.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        target.setTemplate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        target.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        target.setOriginIds(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        target.setUpdateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        target.setExtra(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows refreshing an existing entity through the setters above.
        return true;
    }

    /**
     * Properties of entity ColumnHotArticleListDbInfo.
     */
    public static class Properties {
        /**
         * Only id carries the primary-key flag; the ordinals match the bind and read positions.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "ID");
        public final static Property cardId = new Property(1, String.class, "cardId", false, "CARD_ID");
        public final static Property type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property template = new Property(3, String.class, "template", false, "TEMPLATE");
        public final static Property title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property originIds = new Property(5, String.class, "originIds", false, "ORIGIN_IDS");
        public final static Property updateTime = new Property(6, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property extra = new Property(7, String.class, "extra", false, "EXTRA");
    }
}
