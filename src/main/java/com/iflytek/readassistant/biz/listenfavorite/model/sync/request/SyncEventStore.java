/*
 * Maps SyncEventItem objects to SyncEventDbInfo rows and back for AbstractSyncDbHelper, keyed by
 * the row id. The inherited context and dao fields are used by these overrides, which give the
 * base class the greenDAO table, the id conditions for its queries and the field conversion. The
 * field pairs are id to id, syncType to eventType, syncData to payload, invalidCount to status,
 * and time to time.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.biz.data.db.SyncEventDbInfo;
import com.iflytek.readassistant.biz.data.db.SyncEventDbInfoDao;
import com.iflytek.readassistant.biz.data.dbhelper.DbManager;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

/**
 * {@link SyncEventItem} 的数据库存储
 */
public final class SyncEventStore extends AbstractSyncDbHelper {

    public SyncEventStore(Context appContext) {
        super(appContext);
    }

    /**
     * Restricts the query to rows whose id is in key; key is expected to hold Long ids.
     */
    @Override
    protected final void addKeyConditions(QueryBuilder queryBuilder, List key) {
        queryBuilder.where(SyncEventDbInfoDao.Properties.id.in(key), new WhereCondition[0]).build();
    }

    @Override
    protected final AbstractDao<SyncEventDbInfo, Long> createDao() {
        return DbManager.getDatabase(this.context).getSyncEventDbInfoDao();
    }

    @Override
    protected final void addKeyCondition(QueryBuilder queryBuilder, Object key) {
        queryBuilder.where(SyncEventDbInfoDao.Properties.id.eq((Long) key), new WhereCondition[0]).build();
    }

    /**
     * key must be a Long; any other type throws ClassCastException here.
     */
    @Override
    protected final boolean matchesKey(Object dbItem, Object key) {
        return ((SyncEventDbInfo) dbItem).getId() == (Long) key;
    }

    /**
     * A null item gives null. The invalid count is stored in the status column, so a row's status
     * is the item's invalid count.
     */
    @Override
    protected final Object convertToDb(Object item) {
        SyncEventDbInfo dbInfo = null;
        if (item != null) {
            dbInfo = new SyncEventDbInfo();
            SyncEventItem localItem = (SyncEventItem) item;
            dbInfo.setId(localItem.getId());
            dbInfo.setEventType(localItem.getSyncType());
            dbInfo.setPayload(localItem.getSyncData());
            dbInfo.setStatus(Integer.valueOf(localItem.getInvalidCount()));
            dbInfo.setTime(Long.valueOf(localItem.getTime()));
        }
        return dbInfo;
    }

    /**
     * Inverse of convertToDb. status and time are unboxed, so a row with a null status or time
     * throws NullPointerException.
     */
    @Override
    protected final Object fromDbItem(Object dbItem) {
        SyncEventItem syncEventItem = null;
        if (dbItem != null) {
            SyncEventDbInfo dbInfo = ((SyncEventDbInfo) dbItem);
            SyncEventItem localItem = new SyncEventItem();
            localItem.setId(dbInfo.getId());
            localItem.setSyncType(dbInfo.getEventType());
            localItem.setInvalidCount(dbInfo.getStatus().intValue());
            localItem.setSyncData(dbInfo.getPayload());
            localItem.setTime(dbInfo.getTime().longValue());
            syncEventItem = localItem;
        }
        return syncEventItem;
    }

    /**
     * Unlike convertToDb, this builds nothing: it looks up the stored row with the item's id and
     * returns it, or null when no row matches or the item is null. greenDAO's unique() throws if
     * more than one row matches.
     */
    @Override
    public final Object toDbItem(Object item) {
        SyncEventItem syncEventItem = (SyncEventItem) item;
        SyncEventDbInfo dbInfo = null;
        if (syncEventItem != null) {
            long id = syncEventItem.getId();
            // 按 id 查询已存在的数据库记录
            dbInfo = (SyncEventDbInfo) QueryBuilder.internalCreate(this.dao)
                    .where(SyncEventDbInfoDao.Properties.id.eq(Long.valueOf(id)), new WhereCondition[0]).unique();
        }
        return dbInfo;
    }
}
