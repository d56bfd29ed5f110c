/*
 * Stores PlayListItem objects as HistoryListDbInfo rows keyed by the item's origin id in the
 * HistoryId column. Item metadata is not kept in the row but in the shared MetaDbHelper table.
 * Writing a row inserts the metadata there when absent, and reading a row looks it up again by the
 * same origin id. The source is kept as its string value in the title column, the update time in
 * lastReadTime, and the remark as key_share_type inside a JSON extra column.
 */
package com.iflytek.readassistant.biz.data.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.biz.data.db.HistoryListDbInfo;
import com.iflytek.readassistant.biz.data.db.HistoryListDbInfoDao;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放历史数据库读写辅助类
 * 
 */
public final class PlayHistoryListDbHelper extends AbstractSyncDbHelper {
	
	/**
	 * Shared metadata helper taken from DbHelperManager in the constructor; both conversion
	 * directions depend on it.
	 */
	protected MetaDbHelper dbHelper;

	@Override
	protected final org.greenrobot.greendao.AbstractDao<HistoryListDbInfo, String> createDao() {
		return DbManager.getDatabase(context).getHistoryListDbInfoDao();
	}
	
	/**
	 * Returns the stored row with the same origin id, or null for a null item or no match;
	 * greenDAO's unique() throws if several rows share the id.
	 */
	@Override
	public final Object toDbItem(Object obj) {
		PlayListItem item = (PlayListItem) obj;
		HistoryListDbInfo dbInfo;
		if (item == null) {
			dbInfo = null;
		} else {
			String originId = item.getOriginId();
			dbInfo = (HistoryListDbInfo) QueryBuilder.internalCreate(dao)
					.where(HistoryListDbInfoDao.Properties.HistoryId.eq(originId), new WhereCondition[0]).unique();
		}
		return dbInfo;
	}

	/**
	 * The key must be an origin id String; the where clause changes the builder itself, so the
	 * built query that is returned is not needed here.
	 */
	@Override
	protected final void addKeyCondition(QueryBuilder queryBuilder, Object key) {
		String originId = (String) key;
		queryBuilder.where(
				HistoryListDbInfoDao.Properties.HistoryId.eq(originId), new WhereCondition[0]).build();
	}
	
	/**
	 * Keys are origin id strings matched with an SQL IN against HistoryId.
	 */
	@Override
	protected final void addKeyConditions(QueryBuilder queryBuilder, List keys) {
		queryBuilder.where(
				HistoryListDbInfoDao.Properties.HistoryId.in(keys), new WhereCondition[0]).build();
	}

	@Override
	protected final boolean matchesKey(Object obj, Object key) {
		HistoryListDbInfo dbInfo = (HistoryListDbInfo) obj;
		String originId = (String) key;

		// A null row never matches, whatever the key.
		if (dbInfo == null) {
			return false;
		}
		return StringUtils.equalsNullSafe(dbInfo.getHistoryId(), originId);
	}

	@Override
	protected final HistoryListDbInfo convertToDb(Object obj) {
		PlayListItem item = (PlayListItem) obj;
		return buildDbRow(item);
	}

	/**
	 * Rebuilds an item from a row; its metadata is null if the metadata table has no entry for the
	 * origin id.
	 */
	@Override
	protected final PlayListItem fromDbItem(Object obj) {
		HistoryListDbInfo dbInfo = (HistoryListDbInfo) obj;

		if (dbInfo == null) {
			return null;
		}
		PlayListItem item = new PlayListItem();
		String originId = dbInfo.getHistoryId();
		item.setOriginId(originId);
		MetaData metaData = (MetaData) dbHelper.queryItem(originId);
		item.setMetaData(metaData);
		// The title column holds the source value written by buildDbRow, decoded back through
		// RouteSource.fromValue.
		item.setSource(RouteSource.fromValue(dbInfo.getTitle()));
		item.setUpdateTime(dbInfo.getLastReadTime());
		String playlistJson = dbInfo.getExtra();
		// An empty or null extra leaves the remark unset instead of parsing.
		if (!StringUtils.isEmpty(playlistJson)) {
			item.setRemark(JsonUtils.getValue(playlistJson, "key_share_type"));
		}
		
		return item;
	}

	/**
	 * Package-private so instances come from DbHelperManager; fetching the metadata helper here
	 * happens inside the manager's lock, which is reentrant.
	 */
	PlayHistoryListDbHelper(Context context) {
		super(context);
		dbHelper = DbHelperManager.getReadItemDbHelper(context);
	}

	/**
	 * 将PlayListItem转换成数据库记录
	 */
	private HistoryListDbInfo buildDbRow(PlayListItem item) {
		if (null == item) {
			return null;
		}
		HistoryListDbInfo dbInfo = new HistoryListDbInfo();
		dbInfo.setHistoryId(item.getOriginId());
		// A null source is stored as a null title.
		dbInfo.setTitle(item.getSource() != null ? item.getSource().getValue() : null);
		dbInfo.setLastReadTime(item.getUpdateTime());
		JSONObject extraJson = new JSONObject();
		try {
			// Under org.json a null remark removes the key, so the extra is then an empty JSON
			// object.
			extraJson.put("key_share_type", item.getRemark());
		} catch (JSONException e) {
			Logger.error("PlayHistoryListDbHelper", "transferToDbData()| error happened", e);
		}
		// The extra is always set, even after a logged JSON error.
		dbInfo.setExtra(extraJson.toString());
		MetaData metaData = item.getMetaData();
		// Metadata is inserted only if its origin id is not already stored, so existing metadata
		// is never updated; this write happens during conversion, before the row itself is saved.
		if (metaData != null && !dbHelper.existsByKey(metaData.getOriginId())) {
			dbHelper.insertItem(metaData);
		}
		return dbInfo;
	}

}
