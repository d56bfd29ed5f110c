package com.iflytek.readassistant.biz.data.db;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity DocumentSetDbInfo.
 */
public class DocumentItemDbInfoDao$Properties {
	/**
	 * Property names follow the table columns, not the DocumentSetDbInfo getters. Ordinals 0 to 4
	 * match the cursor indexes.
	 */
	public final static Property originId = new Property(0, String.class,
			"originId", true, "ORIGIN_ID");
	public final static Property source = new Property(1, String.class,
			"source", false, "SOURCE");
	public final static Property order = new Property(2, Long.class, "order",
			false, "ORDER");
	public final static Property updateTime = new Property(3, Long.class,
			"updateTime", false, "UPDATE_TIME");
	public final static Property extra = new Property(4, String.class, "extra",
			false, "EXTRA");
}
