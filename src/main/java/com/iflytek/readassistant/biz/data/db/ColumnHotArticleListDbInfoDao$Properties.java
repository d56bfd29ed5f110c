package com.iflytek.readassistant.biz.data.db;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity ColumnHotArticleListDbInfo.
 */
public class ColumnHotArticleListDbInfoDao$Properties {
    /**
     * Ordinals 0 to 7 match the cursor indexes. With no columnInfo, updateTime is ordinal 6 and
     * extra is 7.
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
