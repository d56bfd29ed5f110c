/*
 * Implements every hook of AbstractSyncDbHelper as a no-op. Conversions in both directions return
 * null, createDao returns no DAO, the key-condition methods add no conditions, and matchesKey is
 * false for every entity and key.
 */
package com.iflytek.readassistant.biz.database;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * 没有对应数据表时使用的数据库工具：不建 dao，所有读写都不落库（读取得到空结果）。
 */
public final class GenericDbHelper<PARAM, DATA, DBDATA> extends AbstractSyncDbHelper<PARAM, DATA, DBDATA> {

    public GenericDbHelper(Context context) {
        super(context);
    }

    @Override
    public DBDATA toDbItem(DATA data) {
        return null;
    }

    @Override
    protected AbstractDao<DBDATA, PARAM> createDao() {
        return null;
    }

    @Override
    protected void addKeyCondition(QueryBuilder<DBDATA> qb, PARAM param) {
    }

    @Override
    protected void addKeyConditions(QueryBuilder<DBDATA> qb, List<PARAM> params) {
    }

    /**
     * False for every pair, so no stored entity is ever treated as matching a key.
     */
    @Override
    protected boolean matchesKey(DBDATA entity, PARAM param) {
        return false;
    }

    @Override
    protected DBDATA convertToDb(DATA data) {
        return null;
    }

    @Override
    protected DATA fromDbItem(DBDATA entity) {
        return null;
    }
}
