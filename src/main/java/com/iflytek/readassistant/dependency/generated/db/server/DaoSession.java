/*
 * Holds one DAO per cached table, each with its own copy of the config from DaoMaster so that
 * identity scopes belong to this session. Sessions come from DaoMaster.newSession; clear() empties
 * the cached entities of all three DAOs without touching the database.
 */
package com.iflytek.readassistant.dependency.generated.db.server;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Cloned configs owned by this session; clear() acts on these.
     */
    private final DaoConfig bannerDbInfoDaoConfig;
    private final DaoConfig metaArticleDbInfoDaoConfig;
    private final DaoConfig newsCardsDbInfoDaoConfig;

    private final BannerDbInfoDao bannerDbInfoDao;
    private final MetaArticleDbInfoDao metaArticleDbInfoDao;
    private final NewsCardsDbInfoDao newsCardsDbInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get() returns null for a DAO class DaoMaster did not register, which makes clone()
        // throw; cloning keeps the identity scopes of separate sessions apart.
        bannerDbInfoDaoConfig = daoConfigMap.get(BannerDbInfoDao.class).clone();
        bannerDbInfoDaoConfig.initIdentityScope(type);

        metaArticleDbInfoDaoConfig = daoConfigMap.get(MetaArticleDbInfoDao.class).clone();
        metaArticleDbInfoDaoConfig.initIdentityScope(type);

        newsCardsDbInfoDaoConfig = daoConfigMap.get(NewsCardsDbInfoDao.class).clone();
        newsCardsDbInfoDaoConfig.initIdentityScope(type);

        bannerDbInfoDao = new BannerDbInfoDao(bannerDbInfoDaoConfig, this);
        metaArticleDbInfoDao = new MetaArticleDbInfoDao(metaArticleDbInfoDaoConfig, this);
        newsCardsDbInfoDao = new NewsCardsDbInfoDao(newsCardsDbInfoDaoConfig, this);

        // registerDao maps an entity class to a DAO so that the base session's generic calls
        // taking an entity find the right one.
        registerDao(BannerDbInfo.class, bannerDbInfoDao);
        registerDao(MetaArticleDbInfo.class, metaArticleDbInfoDao);
        registerDao(SubArticleDbInfo.class, newsCardsDbInfoDao);
    }

    public void clear() {
        bannerDbInfoDaoConfig.clearIdentityScope();
        metaArticleDbInfoDaoConfig.clearIdentityScope();
        newsCardsDbInfoDaoConfig.clearIdentityScope();
    }

    public BannerDbInfoDao getBannerDbInfoDao() {
        return bannerDbInfoDao;
    }

    public MetaArticleDbInfoDao getMetaArticleDbInfoDao() {
        return metaArticleDbInfoDao;
    }

    /** DAO of the cached news cards (SubArticleDbInfo). */
    public NewsCardsDbInfoDao getSubArticleDbInfoDao() {
        return newsCardsDbInfoDao;
    }
}
