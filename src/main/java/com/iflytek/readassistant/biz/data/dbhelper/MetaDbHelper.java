/*
 * Converts MetaData objects to NovelListDbInfo rows and back, keyed by the meta id column in
 * queries and by novel id in matchesKey. Fields land in columns with other names, mirrored both
 * ways: content in author, content URL in cover, MediaInfo JSON in summary, SpeakerInfo JSON in
 * last chapter, read flag in favorite, origin data in category and extra in source. Each JSON step
 * has its own try, so one bad value is logged without stopping the rest.
 */
package com.iflytek.readassistant.biz.data.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.biz.data.db.MetaDataDbInfoDao.Properties;
import com.iflytek.readassistant.biz.data.db.NovelListDbInfo;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.readassistant.route.data.model.MediaInfo;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * meta信息dbhelper
 *
 */
public final class MetaDbHelper extends AbstractSyncDbHelper {
	MetaDbHelper(Context cxt) {
		super(cxt);
	}

	@Override
	protected final org.greenrobot.greendao.AbstractDao<NovelListDbInfo, String> createDao() {
		return DbManager.getDatabase(context).getMetaDataDbInfoDao();
	}

	/** {@inheritDoc} */
	@Override
	protected final void addKeyConditions(QueryBuilder qb, List keys) {
		qb.where(Properties.metaId.in(keys)).build();
	}

	/** {@inheritDoc} */
	@Override
	protected final void addKeyCondition(QueryBuilder deleteQueryBuilder, Object key) {
		deleteQueryBuilder.where(Properties.metaId.eq((String) key)).build();

	}

	/** {@inheritDoc} */
	@Override
	protected final boolean matchesKey(Object entity, Object keyValue) {
		NovelListDbInfo dbData = (NovelListDbInfo) entity;
		String key = (String) keyValue;
		// A null row never matches; otherwise the ids are compared with
		// StringUtils.equalsNullSafe.
		return dbData == null ? false : StringUtils.equalsNullSafe(dbData.getNovelId(), key);
	}

	/** {@inheritDoc} */
	@Override
	protected final Object convertToDb(Object data) {
		return transferToDbData((MetaData) data);
	}

	/** {@inheritDoc} */
	@Override
	protected final Object fromDbItem(Object dbData) {
		return transferToData((NovelListDbInfo) dbData);
	}

	private static MetaData transferToData(NovelListDbInfo dbData) {
		if (dbData == null) {
			return null;
		}
		
		MetaData data = new MetaData();
		data.setOriginId(dbData.getNovelId());
		data.setTitle(dbData.getTitle());
		data.setContent(dbData.getAuthor());
		data.setContentUrl(dbData.getCover());
		try {
			// A summary that fails to parse is logged and media info stays unset; the later fields
			// still load.
			data.setMediaInfo(JsonUtils.parseObject(dbData.getSummary(), MediaInfo.class));
		} catch (Exception e) {
			Logger.error("MetaDbHelper", "parseFromDBData()| error happened", e);
		}
		data.setBroadcastPercent(dbData.getProgress());
		// Create time is kept in the update time column, and transferToDbData writes it back
		// there.
		data.setCreateTime(dbData.getUpdateTime());
		try {
			data.setSpeaker(JsonUtils.parseObject(dbData.getLastChapter(), SpeakerInfo.class));
		} catch (Exception e) {
			Logger.error("MetaDbHelper", "parseFromDBData()| error happened", e);
		}
		data.setReaded(dbData.isFavorite());
		data.setOriginData(dbData.getCategory());
		data.setExtra(dbData.getSource());
		return data;
	}

	private static NovelListDbInfo transferToDbData(MetaData data) {
		if (data == null) {
			return null;
		}
		
		NovelListDbInfo dbData = new NovelListDbInfo();
		dbData.setNovelId(data.getOriginId());
		dbData.setTitle(data.getTitle());
		dbData.setAuthor(data.getContent());
		dbData.setCover(data.getContentUrl());
		try {
			// A null MediaInfo is stored as a null summary instead of a JSON string.
			dbData.setSummary(data.getMediaInfo() == null
					? null : data.getMediaInfo().toJsonString());
		} catch (Exception e) {
			Logger.error("MetaDbHelper", "parseFromDBData()| error happened", e);
		}
		dbData.setProgress(data.getBroadcastPercent());
		dbData.setUpdateTime(data.getCreateTime());
		try {
			// Speaker follows the same rule: a null speaker gives a null column.
			dbData.setLastChapter(data.getSpeaker() == null 
					? null : data.getSpeaker().toJsonString());
		} catch (Exception e) {
			Logger.error("MetaDbHelper", "parseFromDBData()| error happened", e);
		}
		dbData.setFavorite(data.isReaded());
		dbData.setCategory(data.getOriginData());
		dbData.setSource(data.getExtra());
		return dbData;
	}

	/** {@inheritDoc} */
	@Override
	public final Object toDbItem(Object item) {
		// Expects a non-null item. Looks up the stored row by meta id; unique() returns null when
		// no row matches and throws when several do.
		MetaData data = (MetaData) item;
		NovelListDbInfo dbData = null;
		String metaId = data.getOriginId();
		dbData = (NovelListDbInfo) QueryBuilder.internalCreate(dao).where(Properties.metaId.eq(metaId)).unique();
		return dbData;
	}

}
