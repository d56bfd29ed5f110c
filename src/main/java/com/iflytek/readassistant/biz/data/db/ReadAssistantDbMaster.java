package com.iflytek.readassistant.biz.data.db;

import android.database.sqlite.SQLiteDatabase;

import org.a.a.b_2;

public final class ReadAssistantDbMaster extends b_2 {

    public ReadAssistantDbMaster(SQLiteDatabase db) {
        this(new org.a.a.a.d(db));
    }

    /**
     * Schema version 10 must match ReadAssistantDbOpenHelper, and every DAO registered here also
     * needs its createTable call there.
     */
    private ReadAssistantDbMaster(org.a.a.a.a_2 db) {
        super(db, 10);
        a(MetaDataDbInfoDao.class);
        a(NovelListDbInfoDao.class);
        a(SubCardListDbInfoDao.class);
        a(DocumentItemDbInfoDao.class);
        a(HistoryListDbInfoDao.class);
        a(PlayListDbInfoDao.class);
        a(DocumentSetDbInfoDao.class);
        a(DocumentSetItemRelationDbInfoDao.class);
        a(SyncEventDbInfoDao.class);
    }

    public final DaoSession a() {
        return new DaoSession(a, org.a.a.b.d.Session, c);
    }

}
