package com.iflytek.readassistant.biz.data.db;

import java.util.Map;

import org.a.a.c_2;

/**
 * @category 数据库会话类，创建并持有各表的 DAO
 */

public final class DaoSession extends c_2 {
    /**
     * One DAO per table. All are final and built once in the constructor, so every caller of a
     * getter shares the same instance for the life of this session.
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
     * These configs are the values taken from daoConfigMap. Each has the session's
     * identityScopeType applied, and each is handed to its matching DAO.
     */
    private final org.a.a.c.a_2 metaDataDaoConfig;
    private final org.a.a.c.a_2 novelListDaoConfig;
    private final org.a.a.c.a_2 subCardListDaoConfig;
    private final org.a.a.c.a_2 documentItemDaoConfig;
    private final org.a.a.c.a_2 historyListDaoConfig;
    private final org.a.a.c.a_2 playListDaoConfig;
    private final org.a.a.c.a_2 documentSetDaoConfig;
    private final org.a.a.c.a_2 documentSetItemRelationDaoConfig;
    private final org.a.a.c.a_2 syncEventDaoConfig;

    /**
     * daoConfigMap needs an entry for every one of the nine DAO classes. A missing key makes
     * Map.get return null, and the constructor fails with a NullPointerException before any DAO
     * exists.
     */
    public DaoSession(org.a.a.a.a_2 db, org.a.a.b.d identityScopeType,
            Map<Class<? extends org.a.a.a_2<?, ?>>, org.a.a.c.a_2> daoConfigMap) {
        // Java requires super(db) to run first, so the base session is bound to db before any DAO
        // receives this session.
        super(db);

        // The field holds the result of a() on the map entry, not the entry itself.
        // identityScopeType is then applied to that stored value, so all nine tables get the same
        // scope type.
        metaDataDaoConfig = daoConfigMap.get(MetaDataDbInfoDao.class).a();
        metaDataDaoConfig.a(identityScopeType);

        novelListDaoConfig = daoConfigMap.get(NovelListDbInfoDao.class).a();
        novelListDaoConfig.a(identityScopeType);

        subCardListDaoConfig = daoConfigMap.get(SubCardListDbInfoDao.class).a();
        subCardListDaoConfig.a(identityScopeType);

        documentItemDaoConfig = daoConfigMap.get(DocumentItemDbInfoDao.class).a();
        documentItemDaoConfig.a(identityScopeType);

        historyListDaoConfig = daoConfigMap.get(HistoryListDbInfoDao.class).a();
        historyListDaoConfig.a(identityScopeType);

        playListDaoConfig = daoConfigMap.get(PlayListDbInfoDao.class).a();
        playListDaoConfig.a(identityScopeType);

        documentSetDaoConfig = daoConfigMap.get(DocumentSetDbInfoDao.class).a();
        documentSetDaoConfig.a(identityScopeType);

        documentSetItemRelationDaoConfig = daoConfigMap.get(DocumentSetItemRelationDbInfoDao.class).a();
        documentSetItemRelationDaoConfig.a(identityScopeType);

        syncEventDaoConfig = daoConfigMap.get(SyncEventDbInfoDao.class).a();
        syncEventDaoConfig.a(identityScopeType);
        // All configs are prepared above before any DAO is built, so each DAO receives a config
        // that already carries identityScopeType. Each DAO is also passed this session while it is
        // still being constructed.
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
        a(NovelListDbInfo.class, metaDataDbInfoDao);
        a(MetaDataDbInfo.class, novelListDbInfoDao);
        a(SubCardListDbInfo.class, subCardListDbInfoDao);
        a(DocumentSetDbInfo.class, documentItemDbInfoDao);
        a(HistoryListDbInfo.class, historyListDbInfoDao);
        a(PlayListDbInfo.class, playListDbInfoDao);
        a(DocumentItemDbInfo.class, documentSetDbInfoDao);
        a(DocumentSetItemRelationDbInfo.class, documentSetItemRelationDbInfoDao);
        a(SyncEventDbInfo.class, syncEventDbInfoDao);
    }

    /**
     * These getters return the instances fixed at construction. Once the constructor has
     * completed, none of them returns null.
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
