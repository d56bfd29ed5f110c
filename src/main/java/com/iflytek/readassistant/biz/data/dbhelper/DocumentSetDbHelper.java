package com.iflytek.readassistant.biz.data.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.biz.data.db.DocumentItemDbInfo;
import com.iflytek.readassistant.biz.data.db.DocumentSetDbInfoDao.Properties;
import com.iflytek.readassistant.biz.data.model.DocumentSet;

import java.util.List;

import org.a.a.d.g;

/**
 * 文档处理dbhelper
 *
 */
public final class DocumentSetDbHelper extends AbstractSyncDbHelper {
	/**
	 * Maps DocumentSet to DocumentItemDbInfo rows. The documentId is the key and goes in the
	 * itemId column.
	 */
	DocumentSetDbHelper(Context cxt) {
		super(cxt);
	}

	@Override
	protected final org.a.a.a_2<DocumentItemDbInfo, String> createDao() {
		return DbManager.getDatabase(context).getDocumentSetDbInfoDao();
	}
	
	/** {@inheritDoc} */
	@Override
	protected final void deleteByKeys(g qb, List keys) {
		qb.a(Properties.documentSetId.a(keys)).a();
	}

	/** {@inheritDoc} */
	@Override
	protected final void deleteByKey(g deleteQueryBuilder, Object key) {
		deleteQueryBuilder.a(Properties.documentSetId.a((String) key)).a();

	}

	/** {@inheritDoc} */
	@Override
	protected final boolean matchesKey(Object entity, Object keyValue) {
		DocumentItemDbInfo dbData = (DocumentItemDbInfo) entity;
		String key = (String) keyValue;
		// A null key never matches, not even a row whose itemId is null.
		return dbData != null && key != null && key.equals(dbData.getItemId());
	}

	/** {@inheritDoc} */
	@Override
	protected final Object toDbEntity(Object item) {
		DocumentSet data = (DocumentSet) item;
		if (data == null) {
			return null;
		}
		
		DocumentItemDbInfo dbData = new DocumentItemDbInfo();
		dbData.setItemId(data.getDocumentId());

		dbData.setDocumentId(data.getServerId());
		dbData.setTitle(data.getName());
		dbData.setUrl(data.getImageUrl());
		// updateTime goes in createTime and order goes in updateTime. fromDbEntity reverses
		// exactly this swap, so change both together.
		dbData.setCreateTime(data.getUpdateTime());
		dbData.setUpdateTime(data.getOrder());
		return dbData;
	}

	/** {@inheritDoc} */
	@Override
	protected final Object fromDbEntity(Object entity) {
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
	public final Object queryItem(Object data) {
		return null;
	}

}
