/*
 * Binds the abstract asynchronous helper to one synchronous helper, which it supplies through
 * getDbHelper.
 */
package com.iflytek.readassistant.biz.data.cache;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractAsyncDbHelper;
import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.biz.data.dbhelper.DbHelperManager;

/**
 * 提供和数据操作相关的功能
 * 
 */
public final class DefaultDataAccess<PARAM, DATA, DBDATA> extends
        AbstractAsyncDbHelper<PARAM, DATA, DBDATA> {
    protected AbstractSyncDbHelper<PARAM, DATA, DBDATA> dataSource;

    public DefaultDataAccess(Context ctx, AbstractSyncDbHelper<PARAM, DATA, DBDATA> dataStore) {
        // A null helper falls back to DbHelperManager.createGenericDbHelper; the choice is made
        // once here.
        dataSource = dataStore == null ? DbHelperManager.createGenericDbHelper(ctx) : dataStore;
    }

    @Override
    public final AbstractSyncDbHelper<PARAM, DATA, DBDATA> getDbHelper() {
        return dataSource;
    }
}
