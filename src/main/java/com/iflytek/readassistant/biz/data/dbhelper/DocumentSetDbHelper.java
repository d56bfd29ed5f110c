/*
 * Converts DocumentSet objects to DocumentItemDbInfo rows and back. The document id goes in the
 * item id column, the server id in the document id column, the name in title and the image URL in
 * url. Keyed queries filter on the documentSetId property, while matchesKey compares the item id.
 */
package com.iflytek.readassistant.biz.data.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.biz.data.db.DocumentItemDbInfo;
import com.iflytek.readassistant.biz.data.db.DocumentSetDbInfoDao.Properties;
import com.iflytek.readassistant.biz.data.model.DocumentSet;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 文档处理dbhelper
 *
 */
public final class DocumentSetDbHelper extends AbstractSyncDbHelper {
	DocumentSetDbHelper(Context cxt) {
		super(cxt);
	}

	@Override
	protected final org.greenrobot.greendao.AbstractDao<DocumentItemDbInfo, String> createDao() {
		return DbManager.getDatabase(context).getDocumentSetDbInfoDao();
	}
	
	/** {@inheritDoc} */
	@Override
	protected final void addKeyConditions(QueryBuilder qb, List keys) {
		qb.where(Properties.documentSetId.in(keys)).build();
	}

	/** {@inheritDoc} */
	@Override
	protected final void addKeyCondition(QueryBuilder deleteQueryBuilder, Object key) {
		deleteQueryBuilder.where(Properties.documentSetId.eq((String) key)).build();

	}

	/** {@inheritDoc} */
	@Override
	protected final boolean matchesKey(Object entity, Object keyValue) {
		DocumentItemDbInfo dbData = (DocumentItemDbInfo) entity;
		String key = (String) keyValue;
		// A null row or a null key never matches.
		return dbData != null && key != null && key.equals(dbData.getItemId());
	}

	/** {@inheritDoc} */
	@Override
	protected final Object convertToDb(Object item) {
		DocumentSet data = (DocumentSet) item;
		if (data == null) {
			return null;
		}
		
		DocumentItemDbInfo dbData = new DocumentItemDbInfo();
		dbData.setItemId(data.getDocumentId());

		dbData.setDocumentId(data.getServerId());
		dbData.setTitle(data.getName());
		dbData.setUrl(data.getImageUrl());
		// Times cross over: update time is stored as create time and order as update time.
		// fromDbItem swaps them back, so a round trip keeps both.
		dbData.setCreateTime(data.getUpdateTime());
		dbData.setUpdateTime(data.getOrder());
		return dbData;
	}

	/** {@inheritDoc} */
	@Override
	protected final Object fromDbItem(Object entity) {
		DocumentItemDbInfo dbData = (DocumentItemDbInfo) entity;
		if (dbData == null) {
			return null;
		}
		
		DocumentSet data = new DocumentSet();
		data.setDocumentId(dbData.getItemId());
		
		data.setServerId(dbData.getDocumentId());
		data.setName(dbData.getTitle());
		data.setImageUrl(dbData.getUrl());
		data.setUpdateTime(dbData.getCreateTime());
		data.setOrder(dbData.getUpdateTime());
		return data;
	}

	/** {@inheritDoc} */
	@Override
	public final Object toDbItem(Object data) {
		// There is no stored-row lookup here; the result is always null.
		return null;
	}

}
