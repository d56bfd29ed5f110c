/*
 * Stores subscription cards (CardsInfo) as SubCardListDbInfo rows keyed by a Long id, with several
 * columns reused: the title column holds the content type code, subtitle the page direction code,
 * imageUrl the card title, and linkUrl a comma-joined list of article metadata ids. The articles
 * themselves are turned into MetaData with origin SERVER_TTS and inserted into the shared
 * MetaDbHelper table when a row is built. Reading rebuilds them from that table through the stored
 * ids. Subscribe info is kept as a subscribe_list array inside the JSON extra column.
 */
package com.iflytek.readassistant.biz.data.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.db.SubCardListDbInfo;
import com.iflytek.readassistant.biz.data.db.SubCardListDbInfoDao;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.SubscribeInfo;
import com.iflytek.readassistant.route.data.model.ContentType;
import com.iflytek.readassistant.route.data.model.PageDirection;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONObject;

/**
 * 订阅文章数据库
 * 
 *
 */
public final class SubArticleDbHelper extends AbstractSyncDbHelper {
	
	private MetaDbHelper dbHelper;

	@Override
	protected final org.greenrobot.greendao.AbstractDao<SubCardListDbInfo, Long> createDao() {
		return DbManager.getDatabase(context).getSubCardListDbInfoDao();
	}
	
	/**
	 * Always returns null; this helper has no lookup from an entity to its stored row.
	 */
	@Override
	public final Object toDbItem(Object obj) {
		return null;
	}

	/**
	 * Key must be a Long row id; the condition stays on the builder.
	 */
	@Override
	protected final void addKeyCondition(QueryBuilder queryBuilder, Object key) {
		Long id = (Long) key;
		queryBuilder.where(SubCardListDbInfoDao.Properties.id.eq(id), new WhereCondition[0]).build();
		
	}
	
	@Override
	protected final void addKeyConditions(QueryBuilder queryBuilder, List keys) {
		queryBuilder.where(SubCardListDbInfoDao.Properties.id.in(keys), new WhereCondition[0]).build();
	}

	@Override
	protected final boolean matchesKey(Object obj, Object key) {
		SubCardListDbInfo dbInfo = (SubCardListDbInfo) obj;
		Long id = (Long) key;

		// True only when both row and key are non-null and the Long id equals the row id.
		return dbInfo != null && id != null && id.equals(dbInfo.getId());
	}

	@Override
	protected final SubCardListDbInfo convertToDb(Object obj) {
		CardsInfo subArticle = (CardsInfo) obj;
		return buildArticleEntity(subArticle);
	}

	@Override
	protected final CardsInfo fromDbItem(Object obj) {
		SubCardListDbInfo dbInfo = (SubCardListDbInfo) obj;
		return buildSubArticleEntity(dbInfo);
	}

	SubArticleDbHelper(Context context) {
		super(context);
		dbHelper = DbHelperManager.getReadItemDbHelper(context);
	}

	/**
	 * 将数据库记录转换为{@link CardsInfo}
	 */
	private CardsInfo buildSubArticleEntity(SubCardListDbInfo dbInfo) {
		if (dbInfo == null) {
			return null;
		}
		CardsInfo subArticle = new CardsInfo();
		subArticle.setId(dbInfo.getId());
		// The card title is read back from the imageUrl column, mirroring buildArticleEntity.
		subArticle.setTitle(dbInfo.getImageUrl());
		subArticle.setUpdateTime(dbInfo.getTime());
		subArticle.setCardsType(ContentType.fromCode(dbInfo.getTitle()));
		subArticle.setCardsTemplate(PageDirection.fromCode(dbInfo.getSubtitle()));
		subArticle.setCardId(dbInfo.getCardId());
		
		String metaDataIds = dbInfo.getLinkUrl();
		// An empty id column leaves the article list as the new CardsInfo has it.
		if (!StringUtils.isEmpty(metaDataIds)) {
			// For example, a stored "a,b" becomes ids a and b for one batch metadata query.
			String[] ids = metaDataIds.split(",");
			
			List<MetaData> extractList = dbHelper.queryList(Arrays.asList(ids));
			// When no metadata is found the list is set to null; articles whose extraction returns
			// null are skipped.
			if (!CollectionUtils.isEmpty(extractList)) {
				List<ArticleInfo> list = new ArrayList<ArticleInfo>();
				for (MetaData metaData : extractList) {
					ArticleInfo articleInfo = MetaDataUtils.extractArticle(metaData);
					if (articleInfo != null) {
						list.add(articleInfo);
					}
				}
				subArticle.setArticleList(list);
			} else {
				subArticle.setArticleList(null);
			}
		}
		
		// A missing or malformed extra throws here, is logged, and leaves the subscribe list unset
		// while the card is still returned.
		try {
			JSONObject extJsonObject = new JSONObject(dbInfo.getExtra());
			List<SubscribeInfo> subscribeList = JsonUtils.parseList(extJsonObject, "subscribe_list", SubscribeInfo.class);
			subArticle.setSubscribeList(subscribeList);
		} catch (Exception e) {
			Logger.error("SubArticleDbHelper", "transferData()| error happened", e);
		}
		
		return subArticle;
	}

	/**
	 * 将{@link CardsInfo}转换为数据库记录
	 */
	private SubCardListDbInfo buildArticleEntity(CardsInfo entity) {
		if (entity == null) {
			return null;
		}
		SubCardListDbInfo dbInfo = new SubCardListDbInfo();
		long id = entity.getId();
		// An id of -1 marks an unsaved card, so the id is left unset instead of writing -1 as the
		// key.
		if (-1 != id) {// 避免id = -1的情况
			dbInfo.setId(id);
		}
		dbInfo.setCardId(entity.getCardId());
		ContentType contentType = entity.getCardsType();
		if (contentType != null) {
			dbInfo.setTitle(contentType.getCode());
		}
		PageDirection cardsTemplate = entity.getCardsTemplate();
		if (cardsTemplate != null) {
			dbInfo.setSubtitle(cardsTemplate.getCode());
		}
		dbInfo.setImageUrl(entity.getTitle());
		List<ArticleInfo> subArticleList = entity.getArticleList();
		// Every article is converted with the SERVER_TTS origin, whatever its source.
		ContentOrigin origin = ContentOrigin.SERVER_TTS;
		
		List<MetaData> metaDataList = null;
		if (!CollectionUtils.isEmpty(subArticleList)) {
			metaDataList = new ArrayList<MetaData>();
			for (ArticleInfo article : subArticleList) {
				MetaData metaData = MetaDataUtils.generateMetaData(article, origin);
				if (metaData != null) {
					metaDataList.add(metaData);
				}
			}
		}
		
		// Metadata is written to the metadata table first, so the ids stored in this row can be
		// resolved when read.
		if (!CollectionUtils.isEmpty(metaDataList)) {
			// 插入到订阅文章表时，同时插入metaData
			toDbList(metaDataList);
			
			StringBuilder builder = new StringBuilder();
			for (MetaData md : metaDataList) {
				builder.append(md.getOriginId()).append(",");
			}
			// Drops the trailing comma; for ids a and b the builder holds "a,b," and becomes
			// "a,b". The list is non-empty here, so the builder is never empty.
			builder.delete(builder.length() - 1, builder.length());
			dbInfo.setLinkUrl(builder.toString());
		}
		dbInfo.setTime(entity.getUpdateTime());
		
		JSONObject extJsonObject = new JSONObject();
		try {
			// A failure storing the subscribe list is logged and the extra is saved without it.
			JsonUtils.putList(extJsonObject, "subscribe_list", entity.getSubscribeList());
		} catch (Exception e) {
			Logger.error("SubArticleDbHelper", "transferData()| error happened", e);
		}
		dbInfo.setExtra(extJsonObject.toString());
		
		return dbInfo;
	}
	
	/**
	 * Inserts only the metadata items that isInDb reports as absent; those already stored are not
	 * updated.
	 */
	private void toDbList(List<MetaData> list) {
		if (!CollectionUtils.isEmpty(list)) {
			List<MetaData> insertList = new ArrayList<MetaData>();
			for (MetaData data : list) {
				if (!dbHelper.isInDb(data)) {
					insertList.add(data);
				}
			}
			
			// May be called with an empty list when every item already exists.
			dbHelper.insertList(insertList);
		}
	}

}
