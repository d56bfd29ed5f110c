/*
 * Converts DocumentItem objects to DocumentSetDbInfo rows and back for AbstractSyncDbHelper. Keyed
 * queries filter on the origin id column, while matchesKey compares the document set id. Writing
 * an item also inserts its MetaData through metaHelper when no meta row with that origin id
 * exists. Reading an item asks metaHelper for MetaData under the item's own id. The two server ids
 * travel together as JSON in the extra column.
 */
package com.iflytek.readassistant.biz.data.dbhelper;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.biz.data.db.DocumentItemDbInfoDao.Properties;
import com.iflytek.readassistant.biz.data.db.DocumentSetDbInfo;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

/**
 * 文档处理dbhelper
 *
 */
public final class DocumentItemDbHelper extends AbstractSyncDbHelper {
	DocumentItemDbHelper(Context cxt) {
		super(cxt);
		metaHelper = DbHelperManager.getReadItemDbHelper(cxt);
	}

	@Override
	protected final org.greenrobot.greendao.AbstractDao<DocumentSetDbInfo, String> createDao() {
		return DbManager.getDatabase(context).getDocumentItemDbInfoDao();
	}

	/**
	 * MetaData helper, set once in the constructor; convertToDb inserts through it and fromDbItem
	 * reads through it.
	 */
	protected MetaDbHelper metaHelper;

	/** {@inheritDoc} */
	@Override
	protected final void addKeyConditions(QueryBuilder qb, List keys) {
		// The where clause stays on qb; the query that build() returns is dropped.
		qb.where(Properties.originId.in(keys)).build();
	}

	/** {@inheritDoc} */
	@Override
	protected final void addKeyCondition(QueryBuilder deleteQueryBuilder, Object key) {
		deleteQueryBuilder.where(Properties.originId.eq((String) key)).build();

	}

	/** {@inheritDoc} */
	@Override
	protected final boolean matchesKey(Object entity, Object keyValue) {
		DocumentSetDbInfo dbData = (DocumentSetDbInfo) entity;
		String key = (String) keyValue;
		// A null row never matches; otherwise the stored id and the key go to
		// StringUtils.equalsNullSafe.
		return dbData == null ? false : StringUtils.equalsNullSafe(dbData.getDocumentSetId(), key);
	}

	/** {@inheritDoc} */
	@Override
	protected final Object convertToDb(Object item) {
		DocumentItem data = (DocumentItem) item;
		if (data == null) {
			return null;
		}
		
		DocumentSetDbInfo dbData = new DocumentSetDbInfo();
		dbData.setDocumentSetId(data.getOriginId());
		// Title prefers the plain source value. When that is null or empty it falls back to the
		// RouteSource's value, or to null when there is no source at all.
		if (!TextUtils.isEmpty(data.getSourceValue())) {
			dbData.setTitle(data.getSourceValue());
		} else {
			dbData.setTitle(data.getSource() == null ? null : data.getSource().getValue());
		}
		dbData.setCreateTime(data.getOrder());
		dbData.setUpdateTime(data.getUpdateTime());
		fillExtra(data, dbData);

		// 插入数据时，若MetaData（含有MediaInfo）不存在则一并插入
		MetaData metaData = data.getMetaData();
		// Only a missing meta row is inserted. An existing one is left as it is, so changed
		// MetaData is not written by this path.
		if (metaData != null && !metaHelper.existsByKey(metaData.getOriginId())) {
			metaHelper.insertItem(metaData);
		}
		return dbData;
	}

	/**
	 * Writes both server ids as one JSON object, e.g. serverId s1 and extraServerId e2 give
	 * {"serverId":"s1","extraServerId":"e2"}; org.json drops a key whose value is null. A failure
	 * is logged and extra stays unset.
	 */
	private void fillExtra(DocumentItem documentItem, DocumentSetDbInfo setDbInfo) {
		String serverId = documentItem.getServerId();
		String extraServerId = documentItem.getExtraServerId();
		try {
			JSONObject obj = new JSONObject();
			obj.put("serverId", serverId);
			obj.put("extraServerId", extraServerId);
			setDbInfo.setExtra(obj.toString());
		} catch (Exception e) {
			Logger.error("DocumentItemDbHelper", "fillExtra()", e);
		}
	}

	/** {@inheritDoc} */
	@Override
	protected final Object fromDbItem(Object entity) {
		DocumentSetDbInfo dbData = (DocumentSetDbInfo) entity;
		if (dbData == null) {
			return null;
		}
		
		DocumentItem data = new DocumentItem();
		data.setOriginId(dbData.getDocumentSetId());
		data.setMetaData((MetaData) metaHelper.queryItem(dbData.getDocumentSetId()));
		data.setSource(RouteSource.fromValue(dbData.getTitle()));
		data.setOrder(dbData.getCreateTime());
		data.setUpdateTime(dbData.getUpdateTime());
		parseExtra(dbData, data);

		return data;
	}

	/**
	 * An empty extra leaves both ids untouched. optString turns a missing key into an empty string
	 * rather than null.
	 */
	private void parseExtra(DocumentSetDbInfo setDbInfo, DocumentItem documentItem) {
		String extra = setDbInfo.getExtra();
		if (StringUtils.isEmpty(extra)) {
			return;
		}

		try {
			JSONObject extraObj = new JSONObject(extra);
			Logger.debug("DocumentItemDbHelper", "parseExtra() extraObj = " + extraObj + ", documentItem = " + documentItem);

			String serverId = extraObj.optString("serverId");
			String extraServerId = extraObj.optString("extraServerId");
			Logger.debug("DocumentItemDbHelper", "parseExtra() serverId =" + serverId + ", extraServerId = " + extraServerId);
			documentItem.setServerId(serverId);
			documentItem.setExtraServerId(extraServerId);
		} catch (Exception e) {
			Logger.error("DocumentItemDbHelper", "parseFromDBData()", e);
		}
	}

	/** {@inheritDoc} */
	@Override
	public final Object toDbItem(Object item) {
		DocumentItem data = (DocumentItem) item;
		if (data == null) {
			return null;
		}

		DocumentSetDbInfo dbData = null;
		String originId = data.getOriginId();
		// Looks up the stored row by origin id instead of converting; unique() yields null when no
		// row matches and throws when several do.
		dbData = (DocumentSetDbInfo) QueryBuilder.internalCreate(dao).where(Properties.originId.eq(originId)).unique();
		return dbData;
	}

}
