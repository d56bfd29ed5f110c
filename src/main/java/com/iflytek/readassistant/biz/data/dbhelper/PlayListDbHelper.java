/*
 * Stores PlayListItem objects as PlayListDbInfo rows, queried by the originId property. Item
 * metadata lives in the shared MetaDbHelper table: building a row inserts it if absent, and
 * rebuilding an item loads it back by origin id. The source value is kept in the name column, the
 * update time in createTime, and the remark as key_share_type in a JSON extra column.
 */
package com.iflytek.readassistant.biz.data.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.biz.data.db.PlayListDbInfo;
import com.iflytek.readassistant.biz.data.db.PlayListDbInfoDao;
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
 * 播放列表数据库读写辅助类
 * 
 */
public final class PlayListDbHelper extends AbstractSyncDbHelper {
	
	/**
	 * Metadata helper shared through DbHelperManager; it is set once in the constructor.
	 */
	protected MetaDbHelper dbHelper;

	@Override
	protected final org.greenrobot.greendao.AbstractDao<PlayListDbInfo, String> createDao() {
		return DbManager.getDatabase(context).getPlayListDbInfoDao();
	}
	
	/**
	 * Finds the stored row for the item's origin id; a null item or no match gives null, and more
	 * than one match makes greenDAO's unique() throw.
	 */
	@Override
	public final Object toDbItem(Object obj) {
		PlayListItem item = (PlayListItem) obj;
		PlayListDbInfo dbInfo;
		if (item == null) {
			dbInfo = null;
		} else {
			String originId = item.getOriginId();
			dbInfo = (PlayListDbInfo) QueryBuilder.internalCreate(dao)
					.where(PlayListDbInfoDao.Properties.originId.eq(originId), new WhereCondition[0]).unique();
		}
		return dbInfo;
	}

	/**
	 * The key is cast to String and applied as an equality condition on the builder, which keeps
	 * the condition.
	 */
	@Override
	protected final void addKeyCondition(QueryBuilder queryBuilder, Object key) {
		String originId = (String) key;
		queryBuilder.where(
				PlayListDbInfoDao.Properties.originId.eq(originId), new WhereCondition[0]).build();
	}
	
	@Override
	protected final void addKeyConditions(QueryBuilder queryBuilder, List keys) {
		queryBuilder.where(
				PlayListDbInfoDao.Properties.originId.in(keys), new WhereCondition[0]).build();
	}

	/**
	 * Match is tested against the stored play list id with a null-safe string compare; a null row
	 * is always false.
	 */
	@Override
	protected final boolean matchesKey(Object obj, Object key) {
		PlayListDbInfo dbInfo = (PlayListDbInfo) obj;
		String originId = (String) key;

		if (dbInfo == null) {
			return false;
		}
		return StringUtils.equalsNullSafe(dbInfo.getPlayListId(), originId);
	}

	@Override
	protected final PlayListDbInfo convertToDb(Object obj) {
		PlayListItem item = (PlayListItem) obj;
		return buildDbRow(item);
	}

	/**
	 * Metadata is null when none is stored under the origin id.
	 */
	@Override
	protected final PlayListItem fromDbItem(Object obj) {
		PlayListDbInfo dbInfo = (PlayListDbInfo) obj;

		if (dbInfo == null) {
			return null;
		}
		PlayListItem item = new PlayListItem();
		String originId = dbInfo.getPlayListId();
		item.setOriginId(originId);
		MetaData metaData = (MetaData) dbHelper.queryItem(originId);
		item.setMetaData(metaData);
		// The name column carries the RouteSource value, not a display name.
		item.setSource(RouteSource.fromValue(dbInfo.getName()));
		item.setUpdateTime(dbInfo.getCreateTime());
		String playlistJson = dbInfo.getExtra();
		// Remark is read only when the extra column holds text.
		if (!StringUtils.isEmpty(playlistJson)) {
			item.setRemark(JsonUtils.getValue(playlistJson, "key_share_type"));
		}
		
		return item;
	}

	/**
	 * Built only via DbHelperManager, which passes the shared metadata helper lookup through its
	 * reentrant lock.
	 */
	PlayListDbHelper(Context context) {
		super(context);
		dbHelper = DbHelperManager.getReadItemDbHelper(context);
	}

	/**
	 * 将PlayListItem转换成数据库记录
	 */
	private PlayListDbInfo buildDbRow(PlayListItem item) {
		if (null == item) {
			return null;
		}
		PlayListDbInfo dbInfo = new PlayListDbInfo();
		dbInfo.setPlayListId(item.getOriginId());
		// Source value goes into the name column; a missing source stores null.
		dbInfo.setName(item.getSource() != null ? item.getSource().getValue() : null);
		dbInfo.setCreateTime(item.getUpdateTime());
		JSONObject extraJson = new JSONObject();
		try {
			// Putting a null remark removes the key, leaving an empty JSON object.
			extraJson.put("key_share_type", item.getRemark());
		} catch (JSONException e) {
			Logger.error("PlayListDbHelper", "transferToDbData()| error happened", e);
		}
		dbInfo.setExtra(extraJson.toString());
		MetaData metaData = item.getMetaData();
		// Side effect: metadata for an unknown origin id is written to the metadata table during
		// conversion, and known metadata is left unchanged.
		if (metaData != null && !dbHelper.existsByKey(metaData.getOriginId())) {
			dbHelper.insertItem(metaData);
		}
		return dbInfo;
	}

}
