/*
 * Stores CardsInfo cards as SubArticleDbInfo rows keyed by their long primary key. A card's
 * articles are not kept in the row itself. On write, each article becomes a MetaArticleInfo, any
 * that are not yet stored are inserted through the shared MetaArticleDbHelper, and the row keeps
 * only their origin ids joined with commas. On read, those ids are queried back through the same
 * helper. Theme and ad lists are kept in a JSON extra column under theme_list and ads_list.
 */
package com.iflytek.readassistant.biz.news.db;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.biz.data.db.SubCardListDbInfoDao;
import com.iflytek.readassistant.biz.news.ads.MetaArticleInfoUtils;
import com.iflytek.readassistant.dependency.generated.db.server.ServerDbManager;
import com.iflytek.readassistant.dependency.generated.db.server.NewsCardsDbInfoDao;
import com.iflytek.readassistant.dependency.generated.db.server.SubArticleDbInfo;
import com.iflytek.readassistant.route.content.AdInfo;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.MetaArticleInfo;
import com.iflytek.readassistant.route.data.model.ContentType;
import com.iflytek.readassistant.route.data.model.PageDirection;
import com.iflytek.readassistant.route.data.model.ThemeInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONObject;

public final class SubArticleDbHelper extends AbstractSyncDbHelper {

    /**
     * This is the holder's shared instance, so both helpers work on the same meta-article DAO.
     */
    private MetaArticleDbHelper metaArticleHelper;

    @Override
    protected AbstractDao<SubArticleDbInfo, Long> createDao() {
        return ServerDbManager.getDaoSession(context).getSubArticleDbInfoDao();
    }

    @Override
    protected void addKeyConditions(QueryBuilder queryBuilder, List keys) {
        // Batch lookups go by the DAO's primary-key property, so keys must be Long ids.
        queryBuilder
            .where(dao.getPkProperty().in(keys), new WhereCondition[0]);
    }

    @Override
    protected void addKeyCondition(QueryBuilder queryBuilder, Object key) {
        Long id = (Long) key;
        queryBuilder
            .where(dao.getPkProperty().eq(id), new WhereCondition[0]);
    }

    @Override
    protected boolean matchesKey(Object data, Object key) {
        SubArticleDbInfo subArticleDbInfo = (SubArticleDbInfo) data;
        Long id = (Long) key;
        // A null key or a null row never matches. Long.equals compares values, so two different
        // boxed instances of the same id still match.
        return subArticleDbInfo != null && id != null && id.equals(subArticleDbInfo.getId());
    }

    @Override
    protected Object convertToDb(Object fromDb) {
        CardsInfo cardsInfo = (CardsInfo) fromDb;
        return transferToDbData(cardsInfo);
    }

    @Override
    protected Object fromDbItem(Object fromDb) {
        SubArticleDbInfo subArticleDbInfo = (SubArticleDbInfo) fromDb;
        return parseFromDbData(subArticleDbInfo);
    }

    /**
     * The constructor is package-private so instances are obtained through DbHelperHolder. It
     * fetches the meta helper there, inside the holder's lock.
     */
    SubArticleDbHelper(Context context) {
        super(context);
        metaArticleHelper = DbHelperHolder.getMetaArticleHelper(context);
    }

    @Override
    public Object toDbItem(Object original) {
        CardsInfo cardsInfo = (CardsInfo) original;
        // A null card gives null without any query; the -1 is only a placeholder that is never
        // used in that case. A card never saved keeps id -1, so the query finds no row and
        // unique() returns null.
        long cardsId = cardsInfo == null ? -1 : cardsInfo.getId();
        return cardsInfo == null ? null : QueryBuilder.internalCreate(dao)
            .where(dao.getPkProperty().eq(cardsId), new WhereCondition[0])
            .unique();
    }

    /**
     * @param originalData 原数据
     * @return 把数据从数据库的原始数据转换成需要的数据
     */
    private CardsInfo parseFromDbData(SubArticleDbInfo originalData) {
        CardsInfo result = null;
        if (originalData != null) {
            result = new CardsInfo();
            result.setId(originalData.getId());
            result.setCardId(originalData.getCardId());
            result.setCategory(originalData.getCategory());
            // The type and template are stored as codes and turned back into enums with fromCode.
            result.setCardsType(ContentType.fromCode(originalData.getCardsType()));
            result.setCardsTemplate(PageDirection.fromCode(originalData.getCardsTemplate()));
            result.setTitle(originalData.getTitle());
            result.setUpdateTime(originalData.getUpdateTime());
            String meteArticleIds = originalData.getMetaArticleIds();
            if (!StringUtils.isEmpty(meteArticleIds)) {
                // For example, "a,b,c" gives ids a, b and c for one batch query. Records that are
                // missing or have no ArticleInfo are dropped. If the query returns nothing, the
                // article list is set to null.
                String[] ids = meteArticleIds.split(",");
                List<MetaArticleInfo> metaArticles = metaArticleHelper.queryList(Arrays.asList(ids));
                List<ArticleInfo> articleInfos = null;
                if (!CollectionUtils.isEmpty(metaArticles)) {
                    articleInfos = new ArrayList<>();
                    for (MetaArticleInfo metaArticle : metaArticles) {
                        ArticleInfo article =
                            metaArticle == null ? null : metaArticle.getArticleInfo();
                        if (article != null) {
                            articleInfos.add(article);
                        }
                    }
                }
                // When the row has no id string, the article list is left at whatever CardsInfo
                // starts with.
                result.setArticleList(articleInfos);
            }

            String extra = originalData.getExtra();
            if (!StringUtils.isEmpty(extra)) {
                // A malformed extra value is only logged. The card is still returned with any
                // lists set before the failure.
                try {
                    JSONObject extraJson = new JSONObject(extra);
                    result.setThemeInfoList(
                        JsonUtils.parseList(extraJson, "theme_list", ThemeInfo.class));
                    result.setAdInfoList(
                        JsonUtils.parseList(extraJson, "ads_list", AdInfo.class));
                } catch (Exception e) {
                    Logger.e("SubArticleDbHelper", "parseFromDBData()| error happened", e);
                }
            }
        }
        return result;
    }

    /**
     * @param originalData 原数据
     * @return 要转换成入库格式的资讯列表数据
     */
    private SubArticleDbInfo transferToDbData(CardsInfo originalData) {
        SubArticleDbInfo result = null;
        if (originalData != null) {
            result = new SubArticleDbInfo();
            long id = originalData.getId();
            // -1 marks a card that was never stored. Its id is then left unset, so the row carries
            // no explicit key.
            if (-1 != id) {
                result.setId(id);
            }
            result.setCardId(originalData.getCardId());
            result.setCategory(originalData.getCategory());
            ContentType cardsType = originalData.getCardsType();
            if (cardsType != null) {
                result.setCardsType(cardsType.getCode());
            }
            PageDirection cardsTemplate = originalData.getCardsTemplate();
            if (cardsTemplate != null) {
                result.setCardsTemplate(cardsTemplate.getCode());
            }
            result.setTitle(originalData.getTitle());
            List<ArticleInfo> articleInfos = originalData.getArticleList();
            // Every article is wrapped with the SERVER_TTS origin, whatever its real source.
            ContentOrigin origin = ContentOrigin.SERVER_TTS;
            List<MetaArticleInfo> metaArticleInfos = null;
            if (!CollectionUtils.isEmpty(articleInfos)) {
                metaArticleInfos = new ArrayList<>();
                for (ArticleInfo article : articleInfos) {
                    MetaArticleInfo metaArticle =
                        MetaArticleInfoUtils.buildMetaArticleInfo(article, origin);
                    if (metaArticle != null) {
                        metaArticleInfos.add(metaArticle);
                    }
                }
            }
            if (!CollectionUtils.isEmpty(metaArticleInfos)) {
                // Meta rows are stored before the id string is built, so the ids point at records
                // already written. Records that already exist are not overwritten.
                toDbList(metaArticleInfos);
                // With origin ids a and b, the builder holds "a,b," and the last character is
                // removed to give "a,b". The list is non-empty here, so the builder holds at least
                // one comma to remove. Origin ids must not contain commas, or they split apart
                // when read back.
                StringBuilder metaArticleIdsBuilder = new StringBuilder();
                for (MetaArticleInfo info : metaArticleInfos) {
                    metaArticleIdsBuilder.append(info.getOriginId()).append(",");
                }
                metaArticleIdsBuilder
                    .delete(metaArticleIdsBuilder.length() - 1,
                        metaArticleIdsBuilder.length());
                result.setMetaArticleIds(metaArticleIdsBuilder.toString());
            }
            result.setUpdateTime(originalData.getUpdateTime());
            // If building the JSON fails, the error is only logged, extra stays unset and the row
            // is still returned.
            try {
                JSONObject extra = new JSONObject();
                JsonUtils.putList(extra, "theme_list", originalData.getThemeInfoList());
                JsonUtils.putList(extra, "ads_list", originalData.getAdInfoList());
                result.setExtra(extra.toString());
            } catch (Exception e) {
                Logger.e("SubArticleDbHelper", "transferToDbData()| error happened", e);
            }
        }
        return result;
    }

    /**
     * Each item is checked with isInDb one by one, and only the ones not yet stored are passed to
     * insertList in one call. insertList runs even when that list ends up empty.
     */
    private void toDbList(List<MetaArticleInfo> listData) {
        if (!CollectionUtils.isEmpty(listData)) {
            List<MetaArticleInfo> notInDb = new ArrayList<>();
            for (MetaArticleInfo info : listData) {
                if (!metaArticleHelper.isInDb(info)) {
                    notInDb.add(info);
                }
            }
            metaArticleHelper.insertList(notInDb);
        }
    }
}
