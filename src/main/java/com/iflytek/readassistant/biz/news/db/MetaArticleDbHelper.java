/*
 * Maps MetaArticleInfo objects to MetaArticleDbInfo rows in the server greenDAO database, matched
 * by origin id. It supplies the hooks AbstractSyncDbHelper needs: the DAO, single and batch key
 * conditions, key matching and conversion in both directions. Nested author, image, subscribe and
 * media data are flattened to JSON strings on write. Rebuilding an object from a row is left to
 * MetaArticleInfoUtils.
 */
package com.iflytek.readassistant.biz.news.db;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.biz.news.ads.MetaArticleInfoUtils;
import com.iflytek.readassistant.dependency.generated.db.server.ServerDbManager;
import com.iflytek.readassistant.dependency.generated.db.server.MetaArticleDbInfo;
import com.iflytek.readassistant.dependency.generated.db.server.MetaArticleDbInfoDao;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.MetaArticleInfo;
import com.iflytek.readassistant.route.data.model.ContentSource;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public final class MetaArticleDbHelper extends AbstractSyncDbHelper {

    @Override
    protected AbstractDao<MetaArticleDbInfo, String> createDao() {
        // The DAO comes from the server database session tied to the context the superclass keeps.
        return ServerDbManager.getDaoSession(context).getMetaArticleDbInfoDao();
    }

    @Override
    protected void addKeyConditions(QueryBuilder queryBuilder, List keys) {
        // Keys are origin ids. The empty WhereCondition array only fills the varargs parameter of
        // where.
        queryBuilder
            .where(MetaArticleDbInfoDao.Properties.OriginId.in(keys), new WhereCondition[0]);
    }

    @Override
    protected void addKeyCondition(QueryBuilder queryBuilder, Object key) {
        // A key that is not a String fails here with a ClassCastException.
        String metaArticleId = (String) key;
        queryBuilder
            .where(MetaArticleDbInfoDao.Properties.OriginId.eq(metaArticleId), new WhereCondition[0]);
    }

    @Override
    protected boolean matchesKey(Object data, Object key) {
        MetaArticleDbInfo metaArticleDbInfo = (MetaArticleDbInfo) data;
        String metaArticleId = (String) key;
        // A null row never matches; otherwise the row's origin id is compared with the key using
        // equalsNullSafe.
        return metaArticleDbInfo != null && StringUtils.equalsNullSafe(metaArticleDbInfo.getOriginId(),
            metaArticleId);
    }

    @Override
    protected Object convertToDb(Object fromDb) {
        // Despite the parameter name, the input is a domain MetaArticleInfo and the result is a
        // new row. Null input gives null, and a missing ArticleInfo leaves only originId and extra
        // filled.
        MetaArticleInfo metaArticleInfo = (MetaArticleInfo) fromDb;
        MetaArticleDbInfo dbInfo;
        if (metaArticleInfo == null) {
            dbInfo = null;
        } else {
            dbInfo = new MetaArticleDbInfo();
            dbInfo.setOriginId(metaArticleInfo.getOriginId());
            dbInfo.setExtra(metaArticleInfo.getExtra());
            ArticleInfo articleInfo = metaArticleInfo.getArticleInfo();
            if (articleInfo != null) {
                dbInfo.setArticleId(articleInfo.getArticleId());
                dbInfo.setTitle(articleInfo.getTitle());
                dbInfo.setContentUrl(articleInfo.getContentUrl());
                // Author info and both image lists are stored as JSON text columns, not as related
                // tables.
                dbInfo.setAuthorInfo(JsonUtils.toJsonString(articleInfo.getAuthorInfo()));
                dbInfo.setUpdateTime(articleInfo.getUpdateTime());
                dbInfo.setMiddleImageDataList(JsonUtils.toJsonString(articleInfo.getMiddleImageDataList()));
                dbInfo.setShareUrl(articleInfo.getShareUrl());
                ContentSource contentSource = articleInfo.getType();
                // Only the source code is kept; buildFromDbData reads it back with fromCode.
                if (contentSource != null) {
                    dbInfo.setType(contentSource.getCode());
                }
                dbInfo.setTemplate(articleInfo.getTemplate());
                dbInfo.setStatus(articleInfo.getStatus());
                dbInfo.setContent(articleInfo.getContent());
                dbInfo.setSourceUrl(articleInfo.getSourceUrl());
                dbInfo.setSubscribeInfo(JsonUtils.toJsonString(articleInfo.getSubscribeInfo()));
                dbInfo.setMediaInfo(JsonUtils.toJsonString(articleInfo.getMediaInfo()));
                dbInfo.setSourceName(articleInfo.getSourceName());
                dbInfo.setLargeImageDataList(JsonUtils.toJsonString(articleInfo.getLargeImageDataList()));
                dbInfo.setSynthetic(articleInfo.isSynthetic());
                dbInfo.setDuration(articleInfo.getDuration());
                dbInfo.setBroadcastCount(articleInfo.getBroadcastCount());
                dbInfo.setSort(articleInfo.getSort());
            }
        }
        return dbInfo;
    }

    @Override
    protected Object fromDbItem(Object fromDb) {
        MetaArticleDbInfo metaArticleDbInfo = (MetaArticleDbInfo) fromDb;
        // Turning the stored JSON and codes back into a MetaArticleInfo is done by
        // MetaArticleInfoUtils.buildFromDbData.
        return MetaArticleInfoUtils.buildFromDbData(metaArticleDbInfo);
    }

    public MetaArticleDbHelper(Context context) {
        super(context);
    }

    @Override
    public Object toDbItem(Object orginal) {
        MetaArticleInfo metaArticle = (MetaArticleInfo) orginal;
        String originId = metaArticle.getOriginId();
        return QueryBuilder.internalCreate(dao)
            .where(MetaArticleDbInfoDao.Properties.OriginId.eq(originId), new WhereCondition[0])
            .unique();
    }
}
