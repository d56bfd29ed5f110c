package com.iflytek.readassistant.biz.data.db;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity ColumnCardListDbInfo.
 */
public class ColumnCardListDbInfoDao$Properties {
    /**
     * Ordinals 0 to 8 must match the cursor indexes in b(Cursor), and each is one less than its
     * bind index. Only id is the primary key.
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
