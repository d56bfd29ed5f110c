/*
 * Converts banners between the in-memory BannerInfo form and the BannerDbInfo row, and supplies
 * the conversion and key hooks that AbstractSyncDbHelper calls when banners are stored, loaded and
 * looked up. Action info and image lists are stored as JSON text and parsed back on load, and the
 * rows come from the server database session's banner DAO.
 */
package com.iflytek.readassistant.biz.banner.model;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.dependency.generated.db.server.BannerDbInfo;
import com.iflytek.readassistant.dependency.generated.db.server.BannerDbInfoDao.Properties;
import com.iflytek.readassistant.dependency.generated.db.server.ServerDbManager;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.readassistant.route.content.ActionInfo;
import com.iflytek.readassistant.route.content.ImageData;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;
import java.util.UUID;

final class BannerDbCache extends AbstractSyncDbHelper {

    public BannerDbCache(Context context) {
        super(context);
    }

    @Override
    public final Object toDbItem(Object item) {
        BannerInfo apiItem = (BannerInfo) item;
        if (apiItem == null) {
            return null;
        }

        // Looks up the stored row with the same unique id instead of building a new one;
        // greenDAO's unique() returns null when no row matches.
        BannerDbInfo dbItem = (BannerDbInfo) QueryBuilder.internalCreate(dao)
                .where(Properties.UniqueId.eq(apiItem.getUniqueId()), new WhereCondition[0]).unique();
        return dbItem;
    }

    @Override
    protected final Object convertToDb(Object item) {
        BannerInfo fromObject = (BannerInfo) item;
        if (fromObject == null) {
            return null;
        }
        BannerDbInfo dbItem = new BannerDbInfo();
        String uniqueId = fromObject.getUniqueId();
        // An empty or missing unique id is replaced by a random UUID so every row has one;
        // BannerRequestCallback normally assigns it before insert.
        dbItem.setUniqueId(StringUtils.isEmpty(uniqueId) ? UUID.randomUUID().toString() : uniqueId);
        dbItem.setBannerId(fromObject.getBannerId());
        dbItem.setName(fromObject.getName());
        dbItem.setDesc(fromObject.getDesc());
        dbItem.setChannelId(fromObject.getChannelId());
        dbItem.setOrder(fromObject.getOrder());
        // Both fields are stored as JSON strings that fromDbItem parses back as ActionInfo and a
        // list of ImageData, so the JSON shape must stay compatible with those types.
        dbItem.setActionInfo(JsonUtils.toJson(fromObject.getActionInfo()));
        dbItem.setImageDataList(JsonUtils.toJson(fromObject.getImageDataList()));
        return dbItem;
    }

    @Override
    protected final Object fromDbItem(Object item) {
        BannerDbInfo dbObject = (BannerDbInfo) item;
        if (dbObject == null) {
            return null;
        }
        BannerInfo apiItem = new BannerInfo();
        apiItem.setUniqueId(dbObject.getUniqueId());
        apiItem.setBannerId(dbObject.getBannerId());
        apiItem.setName(dbObject.getName());
        apiItem.setDesc(dbObject.getDesc());
        apiItem.setChannelId(dbObject.getChannelId());
        apiItem.setOrder(dbObject.getOrder());
        apiItem.setActionInfo(JsonUtils.fromJson(dbObject.getActionInfo(), ActionInfo.class));
        apiItem.setImageDataList(JsonUtils.fromJsonList(dbObject.getImageDataList(), ImageData.class));
        return apiItem;
    }

    @Override
    protected final AbstractDao<BannerDbInfo, String> createDao() {
        // The DAO is fetched from the server database session for this helper's context on each
        // call.
        return ServerDbManager.getDaoSession(context).getBannerDbInfoDao();
    }

    @Override
    protected final void addKeyCondition(QueryBuilder query, Object key) {
        String id = (String) key;
        // Single-key queries filter on the banner id column.
        query.where(Properties.BannerId.eq(id), new WhereCondition[0]);
    }

    @Override
    protected final boolean matchesKey(Object dbItem, Object key) {
        BannerDbInfo dbObject = (BannerDbInfo) dbItem;
        String uniqueId = (String) key;
        // A null row or a null key never matches; otherwise the key must equal the row's unique
        // id.
        if (dbObject == null || uniqueId == null) {
            return false;
        }

        return uniqueId.equals(dbObject.getUniqueId());
    }

    @Override
    protected final void addKeyConditions(QueryBuilder query, List keys) {
        // Multi-key queries keep rows whose banner id is in keys.
        query.where(Properties.BannerId.in(keys), new WhereCondition[0]);
    }
}
