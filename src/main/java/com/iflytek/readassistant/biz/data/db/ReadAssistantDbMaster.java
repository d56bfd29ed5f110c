/*
 * Wraps an Android SQLiteDatabase in greenDAO's Database and registers the nine DAO classes of
 * schema version 10, so newSession can build DaoSession objects that share those configurations.
 */
package com.iflytek.readassistant.biz.data.db;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;

public final class ReadAssistantDbMaster extends AbstractDaoMaster {

    public ReadAssistantDbMaster(SQLiteDatabase db) {
        this(new org.greenrobot.greendao.database.StandardDatabase(db));
    }

    private ReadAssistantDbMaster(org.greenrobot.greendao.database.Database db) {
        // The version 10 here matches the one passed by ReadAssistantDbOpenHelper. Each
        // registerDaoClass call adds an entry to daoConfigMap, so a DAO not registered here has no
        // config in any session.
        super(db, 10);
        registerDaoClass(MetaDataDbInfoDao.class);
        registerDaoClass(NovelListDbInfoDao.class);
        registerDaoClass(SubCardListDbInfoDao.class);
        registerDaoClass((Class) DocumentItemDbInfoDao.class);
        registerDaoClass(HistoryListDbInfoDao.class);
        registerDaoClass(PlayListDbInfoDao.class);
        registerDaoClass(DocumentSetDbInfoDao.class);
        registerDaoClass(DocumentSetItemRelationDbInfoDao.class);
        registerDaoClass(SyncEventDbInfoDao.class);
    }

    public final DaoSession newSession() {
        // The default identity scope is Session, so within one session, loading the same key twice
        // returns the same cached entity object.
        return new DaoSession(db, org.greenrobot.greendao.identityscope.IdentityScopeType.Session, daoConfigMap);
    }

    public final DaoSession newSession(org.greenrobot.greendao.identityscope.IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
