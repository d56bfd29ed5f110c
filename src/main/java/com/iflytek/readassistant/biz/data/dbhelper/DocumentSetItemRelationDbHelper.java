/*
 * Converts DocumentSetItemRelation objects to DocumentSetItemRelationDbInfo rows and back, keyed
 * by relation id. Conversion is done by private static methods. applyKeyCondition is shared by
 * delete conditions and by the row lookup in toDbItem, so both filter on the same column. A
 * relation without an id gets a random UUID when written, and the extra server id is kept as JSON
 * in the extra column.
 */
package com.iflytek.readassistant.biz.data.dbhelper;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.biz.data.db.DocumentSetItemRelationDbInfo;
import com.iflytek.readassistant.biz.data.db.DocumentSetItemRelationDbInfoDao.Properties;
import com.iflytek.readassistant.biz.data.model.DocumentSetItemRelation;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

/**
 * 文档集合与文档关系dbhelper
 *
 */
public final class DocumentSetItemRelationDbHelper extends AbstractSyncDbHelper {
	DocumentSetItemRelationDbHelper(Context cxt) {
		super(cxt);
	}

	@Override
	protected final org.greenrobot.greendao.AbstractDao<DocumentSetItemRelationDbInfo, String> createDao() {
		return DbManager.getDatabase(context).getDocumentSetItemRelationDbInfoDao();
	}

	/** {@inheritDoc} */
	@Override
	protected final void addKeyConditions(QueryBuilder qb, List keys) {
		qb.where(Properties.relationId.in(keys)).build();
	}

	/** {@inheritDoc} */
	@Override
	protected final void addKeyCondition(QueryBuilder deleteQueryBuilder, Object key) {
		applyKeyCondition(deleteQueryBuilder, (String) key);
	}

	/**
	 * Relation id equality filter used by both addKeyCondition and queryDbItem.
	 */
	private static void applyKeyCondition(QueryBuilder<DocumentSetItemRelationDbInfo> queryBuilder, String key) {
		queryBuilder.where(Properties.relationId.eq(key)).build();
	}

	/** {@inheritDoc} */
	@Override
	protected final boolean matchesKey(Object entity, Object keyValue) {
		DocumentSetItemRelationDbInfo dbData = (DocumentSetItemRelationDbInfo) entity;
		String key = (String) keyValue;
		// A null row or a null key never matches.
		return dbData != null && key != null && key.equals(dbData.getRelationId());
	}

	/** {@inheritDoc} */
	@Override
	protected final Object convertToDb(Object data) {
		return transferToDbData((DocumentSetItemRelation) data);
	}

	/** {@inheritDoc} */
	@Override
	protected final Object fromDbItem(Object dbData) {
		return toSetItemRelation((DocumentSetItemRelationDbInfo) dbData);
	}

	private static DocumentSetItemRelation toSetItemRelation(DocumentSetItemRelationDbInfo dbData) {
		if (dbData == null) {
			return null;
		}

		DocumentSetItemRelation data = new DocumentSetItemRelation();
		data.setRelationId(dbData.getRelationId());
		data.setSetId(dbData.getDocumentSetId());
		data.setItemId(dbData.getItemId());
		// The server id lives in the type column and order in the sort order column;
		// transferToDbData writes them the same way.
		data.setServerId(dbData.getType());
		data.setOrder(dbData.getSortOrder());
		parseExtra(dbData, data);
		return data;
	}


	private static DocumentSetItemRelationDbInfo transferToDbData(DocumentSetItemRelation data) {
		if (data == null) {
			return null;
		}
		
		DocumentSetItemRelationDbInfo dbData = new DocumentSetItemRelationDbInfo();
		
		// 没有关系id时随机生成一个
		if (data.getRelationId() == null){
			// The generated id is written back to the caller's object. The object and its row then
			// share one key, and converting the object again reuses that id.
			data.setRelationId(UUID.randomUUID().toString());
		}
		dbData.setRelationId(data.getRelationId());
		dbData.setDocumentSetId(data.getSetId());
		dbData.setItemId(data.getItemId());
		dbData.setType(data.getServerId());
		dbData.setSortOrder(data.getOrder());
		fillExtra(data, dbData);
		
		return dbData;
	}


	/**
	 * Only a non-empty extra server id is stored, e.g. x becomes {"extraServerId":"x"}; otherwise
	 * extra is left unset. A JSON failure is logged.
	 */
	private static void fillExtra(DocumentSetItemRelation setItemRelation, DocumentSetItemRelationDbInfo relationDbInfo) {
		String extraServerId = setItemRelation.getExtraServerId();
		if (TextUtils.isEmpty(extraServerId)) {
			return;
		}

		try {
			JSONObject obj = new JSONObject();
			obj.put("extraServerId", extraServerId);
			relationDbInfo.setExtra(obj.toString());
		} catch (Exception e) {
			Logger.error("DocumentSetItemRelationDbHelper", "transferToDbData()", e);
		}
	}

	/**
	 * An empty extra leaves the relation's extra server id untouched; optString gives an empty
	 * string when the key is missing.
	 */
	private static void parseExtra(DocumentSetItemRelationDbInfo relationDbInfo, DocumentSetItemRelation setItemRelation) {
		String extra = relationDbInfo.getExtra();
		if (TextUtils.isEmpty(extra)) {
			return;
		}

		try {
			JSONObject extraObj = new JSONObject(extra);
			Logger.debug("DocumentSetItemRelationDbHelper", "parseExtra() extraObj = " + extraObj + ", setItemRelation = " + setItemRelation);

			String extraServerId = extraObj.optString("extraServerId");
			Logger.debug("DocumentSetItemRelationDbHelper", "parseExtra() extraServerId = " + extraServerId);
			setItemRelation.setExtraServerId(extraServerId);
		} catch (Exception e) {
			Logger.error("DocumentSetItemRelationDbHelper", "parseFromDBData()", e);
		}
	}

	/** {@inheritDoc} */
	@Override
	public final Object toDbItem(Object data) {
		return queryDbItem((DocumentSetItemRelation) data);
	}

	private DocumentSetItemRelationDbInfo queryDbItem(DocumentSetItemRelation data) {
		// Returns null without querying when either the relation or dao is null.
		if (data == null || dao == null) {
			return null;
		}

		DocumentSetItemRelationDbInfo ret = null;
		try {
			QueryBuilder<DocumentSetItemRelationDbInfo> queryBuilder = QueryBuilder.internalCreate(dao);
			applyKeyCondition(queryBuilder, data.getRelationId());
			// Any exception here, such as unique() finding several rows with one relation id, is
			// logged and gives null.
			ret = queryBuilder.unique();
		} catch (Exception e) {
			Logger.warn("DocumentSetItemRelationDbHelper", "queryDbItem()| error happened", e);
		}
		return ret;
	}

}
