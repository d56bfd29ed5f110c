/*
 * Builds a greenDAO session over one Database and gives it one DAO for each of nine tables. The
 * constructor first clones each table's DaoConfig from the shared map and applies the requested
 * identity scope to the clone. It then builds each DAO from its scoped clone and this session, and
 * registers each DAO under an entity class so the base session's class-keyed methods can find it.
 * The getters hand out those same instances for the whole life of the session, so every caller of
 * one session shares them.
 */
package com.iflytek.readassistant.biz.data.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDaoSession;

/**
 * @category 数据库会话类，创建并持有各表的 DAO
 */

public final class DaoSession extends AbstractDaoSession {
    /**
     * Each DAO is created exactly once, in the constructor, from its own cloned config. Being
     * final, none can be replaced afterwards, so its getter always returns the same object.
     */
    private final MetaDataDbInfoDao metaDataDbInfoDao;
    private final NovelListDbInfoDao novelListDbInfoDao;
    private final SubCardListDbInfoDao subCardListDbInfoDao;
    private final DocumentItemDbInfoDao documentItemDbInfoDao;
    private final HistoryListDbInfoDao historyListDbInfoDao;
    private final PlayListDbInfoDao playListDbInfoDao;
    private final DocumentSetDbInfoDao documentSetDbInfoDao;
    private final DocumentSetItemRelationDbInfoDao documentSetItemRelationDbInfoDao;
    private final SyncEventDbInfoDao syncEventDbInfoDao;

    /**
     * Per-session copies of the templates in daoConfigMap. The identity scope is set on these
     * copies rather than on the map's entries, so another session built from the same map can use
     * a different IdentityScopeType.
     */
    private final org.greenrobot.greendao.internal.DaoConfig metaDataDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig novelListDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig subCardListDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig documentItemDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig historyListDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig playListDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig documentSetDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig documentSetItemRelationDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig syncEventDaoConfig;

    /**
     * daoConfigMap must hold an entry for every one of the nine DAO classes. If a key is missing,
     * get returns null and the clone call throws NullPointerException, so no session is built.
     * super(db) hands the database to the base class.
     */
    public DaoSession(org.greenrobot.greendao.database.Database db, org.greenrobot.greendao.identityscope.IdentityScopeType identityScopeType,
            Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, org.greenrobot.greendao.internal.DaoConfig> daoConfigMap) {
        super(db);

        // The config is cloned and scoped before any DAO is constructed, because a greenDAO DAO
        // takes its identity scope from the config it receives at construction. Scoping it after
        // the DAO exists would leave that DAO without the chosen cache behaviour.
        metaDataDaoConfig = daoConfigMap.get(MetaDataDbInfoDao.class).clone();
        metaDataDaoConfig.initIdentityScope(identityScopeType);

        novelListDaoConfig = daoConfigMap.get(NovelListDbInfoDao.class).clone();
        novelListDaoConfig.initIdentityScope(identityScopeType);

        subCardListDaoConfig = daoConfigMap.get(SubCardListDbInfoDao.class).clone();
        subCardListDaoConfig.initIdentityScope(identityScopeType);

        documentItemDaoConfig = daoConfigMap.get(DocumentItemDbInfoDao.class).clone();
        documentItemDaoConfig.initIdentityScope(identityScopeType);

        historyListDaoConfig = daoConfigMap.get(HistoryListDbInfoDao.class).clone();
        historyListDaoConfig.initIdentityScope(identityScopeType);

        playListDaoConfig = daoConfigMap.get(PlayListDbInfoDao.class).clone();
        playListDaoConfig.initIdentityScope(identityScopeType);

        documentSetDaoConfig = daoConfigMap.get(DocumentSetDbInfoDao.class).clone();
        documentSetDaoConfig.initIdentityScope(identityScopeType);

        documentSetItemRelationDaoConfig = daoConfigMap.get(DocumentSetItemRelationDbInfoDao.class).clone();
        documentSetItemRelationDaoConfig.initIdentityScope(identityScopeType);

        syncEventDaoConfig = daoConfigMap.get(SyncEventDbInfoDao.class).clone();
        syncEventDaoConfig.initIdentityScope(identityScopeType);
        // DAOs are built only after all nine configs are scoped. Each receives this session as its
        // owner.
        metaDataDbInfoDao = new MetaDataDbInfoDao(metaDataDaoConfig, this);
        novelListDbInfoDao = new NovelListDbInfoDao(novelListDaoConfig, this);
        subCardListDbInfoDao = new SubCardListDbInfoDao(subCardListDaoConfig, this);
        documentItemDbInfoDao = new DocumentItemDbInfoDao(documentItemDaoConfig, this);
        historyListDbInfoDao = new HistoryListDbInfoDao(historyListDaoConfig, this);
        playListDbInfoDao = new PlayListDbInfoDao(playListDaoConfig, this);
        documentSetDbInfoDao = new DocumentSetDbInfoDao(documentSetDaoConfig, this);
        documentSetItemRelationDbInfoDao = new DocumentSetItemRelationDbInfoDao(documentSetItemRelationDaoConfig, this);
        syncEventDbInfoDao = new SyncEventDbInfoDao(syncEventDaoConfig, this);

        // 注册实体类与对应的 DAO
        registerDao(NovelListDbInfo.class, metaDataDbInfoDao);
        // These calls decide which DAO the session's class-keyed methods, such as insert(entity)
        // or load(Class, key), use for each entity class. Changing a pairing here changes where
        // those generic calls read and write.
        registerDao(MetaDataDbInfo.class, novelListDbInfoDao);
        registerDao(SubCardListDbInfo.class, subCardListDbInfoDao);
        registerDao(DocumentSetDbInfo.class, documentItemDbInfoDao);
        registerDao(HistoryListDbInfo.class, historyListDbInfoDao);
        registerDao(PlayListDbInfo.class, playListDbInfoDao);
        registerDao(DocumentItemDbInfo.class, documentSetDbInfoDao);
        registerDao(DocumentSetItemRelationDbInfo.class, documentSetItemRelationDbInfoDao);
        registerDao(SyncEventDbInfo.class, syncEventDbInfoDao);
    }

    /**
     * Returns the instance built in the constructor; no new DAO is created per call.
     */
    public final MetaDataDbInfoDao getMetaDataDbInfoDao() {
        return metaDataDbInfoDao;
    }

    public final NovelListDbInfoDao getNovelListDbInfoDao() {
        return novelListDbInfoDao;
    }

    public final SubCardListDbInfoDao getSubCardListDbInfoDao() {
        return subCardListDbInfoDao;
    }

    public final DocumentItemDbInfoDao getDocumentItemDbInfoDao() {
        return documentItemDbInfoDao;
    }

    public final HistoryListDbInfoDao getHistoryListDbInfoDao() {
        return historyListDbInfoDao;
    }

    public final PlayListDbInfoDao getPlayListDbInfoDao() {
        return playListDbInfoDao;
    }

    public final DocumentSetDbInfoDao getDocumentSetDbInfoDao() {
        return documentSetDbInfoDao;
    }

    public final DocumentSetItemRelationDbInfoDao getDocumentSetItemRelationDbInfoDao() {
        return documentSetItemRelationDbInfoDao;
    }

    public final SyncEventDbInfoDao getSyncEventDbInfoDao() {
        return syncEventDbInfoDao;
    }
}
