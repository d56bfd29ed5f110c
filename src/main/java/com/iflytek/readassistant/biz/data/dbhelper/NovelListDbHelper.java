/*
 * Converts NovelItem objects to MetaDataDbInfo rows and back, keyed by novel id in queries and by
 * meta id in matchesKey. Most fields sit in columns with other names, mirrored in both directions.
 * The chapter list, speaker and broadcast progress are stored as JSON.
 * DataConverter.generateOriginData packs the source site list and the current site id into one
 * JSON string in the file name column. On read, the current site is picked out of the parsed list
 * with ChapterIdMatcher.
 */
package com.iflytek.readassistant.biz.data.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.biz.data.convert.DataConverter;
import com.iflytek.readassistant.biz.data.db.MetaDataDbInfo;
import com.iflytek.readassistant.biz.data.db.NovelListDbInfoDao.Properties;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.readassistant.route.data.model.BroadcastProgress;
import com.iflytek.readassistant.route.data.model.ChapterInfo;
import com.iflytek.readassistant.route.data.model.FileSource;
import com.iflytek.readassistant.route.data.model.NovelSourceSite;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 小说列表dbhelper
 *
 */
public final class NovelListDbHelper extends AbstractSyncDbHelper {
	NovelListDbHelper(Context cxt) {
		super(cxt);
	}

	@Override
	protected final org.greenrobot.greendao.AbstractDao<MetaDataDbInfo, String> createDao() {
		// Besides returning the dao, assigns it to the inherited dao field directly.
		dao = DbManager.getDatabase(context).getNovelListDbInfoDao();
		return dao;
	}

	/** {@inheritDoc} */
	@Override
	protected final void addKeyConditions(QueryBuilder qb, List keys) {
		qb.where(Properties.novelId.in(keys)).build();
	}

	/** {@inheritDoc} */
	@Override
	protected final void addKeyCondition(QueryBuilder deleteQueryBuilder, Object key) {
		deleteQueryBuilder.where(Properties.novelId.eq((String) key)).build();

	}

	/** {@inheritDoc} */
	@Override
	protected final boolean matchesKey(Object entity, Object keyValue) {
		MetaDataDbInfo dbData = (MetaDataDbInfo) entity;
		String key = (String) keyValue;
		return dbData == null ? false : StringUtils.equalsNullSafe(dbData.getMetaId(), key);
	}

	/** {@inheritDoc} */
	@Override
	protected final Object convertToDb(Object data) {
		return transferToDbData((NovelItem) data);
	}

	/** {@inheritDoc} */
	@Override
	protected final Object fromDbItem(Object dbData) {
		return transferToData((MetaDataDbInfo) dbData);
	}

	private NovelItem transferToData(MetaDataDbInfo data) {
		if (data == null) {
			return null;
		}
		
		NovelItem item = new NovelItem();
		item.setNovelId(data.getMetaId());
		item.setTitle(data.getName());
		item.setAuthor(data.getAuthor());
		// Description is read from the cover column and the cover URL from the source column,
		// matching how transferToDbData writes them.
		item.setDesc(data.getCover());
		item.setCoverUrl(data.getSource());
		// The file source is stored by its code in the language column.
		item.setSource(FileSource.fromCode(data.getLanguage()));
		item.setFilePath(data.getCategory());

		// The chapter list is parsed only when the tags column is non-empty. Otherwise, or on a
		// parse error (which is logged), the item keeps its default.
		if (!StringUtils.isEmpty(data.getTags()))
			try {
				item.setChapterList(JsonUtils.parseList(data.getTags(), ChapterInfo.class));
			} catch (Exception e) {
				Logger.error("NovelListDbHelper", "parseFromDBData()| error happened", e);
			}

		item.setUpdateTime(data.getCreateTime());

		try {
			item.setSpeaker(JsonUtils.parseObject(data.getDescription(), SpeakerInfo.class));
		} catch (Exception e) {
			Logger.error("NovelListDbHelper", "parseFromDBData()| error happened", e);
		}

		try {
			item.setBroadcastProgressInfo(JsonUtils.parseObject(data.getUrl(), BroadcastProgress.class));
		} catch (Exception e) {
			Logger.error("NovelListDbHelper", "parseFromDBData()| error happened", e);
		}

		item.setOriginData(data.getFilePath());

		final String siteListData = data.getFileName();
		// The file name column holds an object with curr_id and list keys. The current site is
		// found in that parsed list by matching its site id to curr_id, so it is taken from the
		// list rather than stored on its own.
		final String currSiteId = JsonUtils.getString(siteListData, "curr_id");
		List siteList = JsonUtils.getList(siteListData, "list", NovelSourceSite.class);
		item.setCurrentSourceSite((NovelSourceSite) CollectionUtils.find(siteList, currSiteId, new ChapterIdMatcher(this)));
		item.setNovelSourceSiteList(siteList);

		// Order is kept in the file size column.
		item.setOrder(data.getFileSize());
		return item;
	}

	private static MetaDataDbInfo transferToDbData(NovelItem data) {
		if (data == null) {
			return null;
		}

		MetaDataDbInfo dbData = new MetaDataDbInfo();
		dbData.setMetaId(data.getNovelId());

		dbData.setName(data.getTitle());
		dbData.setAuthor(data.getAuthor());
		dbData.setCover(data.getDesc());
		dbData.setSource(data.getCoverUrl());
		// A null source is stored as a null language code.
		dbData.setLanguage(data.getSource() == null ? null : data.getSource().getCode());
		dbData.setCategory(data.getFilePath());

		try {
			dbData.setTags(JsonUtils.toJson(data.getChapterList()));
		} catch (Exception e) {
			Logger.error("NovelListDbHelper", "parseFromDBData()| error happened", e);
		}

		dbData.setCreateTime(data.getUpdateTime());

		try {
			dbData.setDescription(JsonUtils.toJson(data.getSpeaker()));
		} catch (Exception e) {
			Logger.error("NovelListDbHelper", "parseFromDBData()| error happened", e);
		}

		try {
			dbData.setUrl(JsonUtils.toJson(data.getBroadcastProgressInfo()));
		} catch (Exception e) {
			Logger.error("NovelListDbHelper", "parseFromDBData()| error happened", e);
		}

		dbData.setFilePath(data.getOriginData());

		// Without a current site, the packed string is built with a null current id.
		String currSiteId = null;
		if (data.getCurrentSourceSite() != null) {
			currSiteId = data.getCurrentSourceSite().getSiteId();
		}
		String siteListData = DataConverter.generateOriginData(currSiteId, data.getNovelSourceSiteList());
		dbData.setFileName(siteListData);

		dbData.setFileSize(data.getOrder());
		// The md5 column is always written as an empty string.
		dbData.setMd5("");
		return dbData;
	}

	/** {@inheritDoc} */
	@Override
	public final Object toDbItem(Object item) {
		// Expects a non-null item. Finds the stored row by novel id; unique() gives null when no
		// row matches and throws when several do.
		NovelItem data = (NovelItem) item;
		MetaDataDbInfo dbData = null;
		String novelId = data.getNovelId();
		dbData = (MetaDataDbInfo) QueryBuilder.internalCreate(dao).where(Properties.novelId.eq(novelId)).unique();
		return dbData;
	}

}
