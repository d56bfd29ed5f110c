/*
 * Keeps the process-wide list of hot express articles that backs the playlist. The singleton seeds
 * the list from the cached card on first use. The refresh callback then replaces the list and the
 * load-more callback appends to it. toReadableList turns the articles into CommonReadable items.
 * tryRefreshHotExpressPlayList hands those items to DocumentManager, keeping the current index and
 * loop setting, but only when hot express is the current document type.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class HotExpressReadableListHelper {
    private static HotExpressReadableListHelper instance;
    /**
     * Never null after construction. Additions are not checked, so the same article can appear
     * twice.
     */
    private List<ArticleInfo> articleInfos;

    public final void addArticleInfos(List<ArticleInfo> list, boolean tryRefresh){
        Logger.info("HotExpressReadableListHelper", "addArticleInfoList() | articleInfoList = " + list);
        // Null or empty input changes nothing and does not rebuild the playlist.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        articleInfos.addAll(list);

        // Only the load-more path passes true; the refresh path replaces the list and leaves the
        // playlist alone.
        if(tryRefresh){
            HotExpressReadableListHelper.this.tryRefreshHotExpressPlayList();
        }
    }

    public final void clearArticleInfos(){
        Logger.info("HotExpressReadableListHelper", "clearArticleInfoList()");
        articleInfos.clear();
    }

    public HotExpressReadableListHelper() {
        articleInfos = new ArrayList<>();
        // Seeding from the cache means the list is filled before any request returns.
        CardsInfo cardsinfo = HotExpressCacheHelper.getInstance().loadCache();
        if (cardsinfo != null) {
            List<ArticleInfo> list = cardsinfo.getArticleList();
            if (!CollectionUtils.isEmpty(list)) {
                articleInfos.addAll(list);
            }
        }
    }

    private void tryRefreshHotExpressPlayList() {
        Logger.info("HotExpressReadableListHelper", "tryRefreshHotExpressPlayList()");
        // This guard keeps an appended page from replacing a playlist of another type.
        if (DocumentManager.getInstance().getCurrentType() != DocumentType.HOT_EXPRESS_ALL) {
            Logger.info("HotExpressReadableListHelper", "tryRefreshHotExpressPlayList() | currentBroadcastType is not hot express, do nothing");
            return;
        }
        List<ReadableItem> list = toReadableList(false);
        if (list.isEmpty()) {
            Logger.info("HotExpressReadableListHelper", "tryRefreshHotExpressPlayList() | readableList is null");
            return;
        } else {
            boolean flag = DocumentManager.getInstance().isLoop();
            int i = DocumentManager.getInstance().getCurrentIndex();
            // The current index is kept. New articles are only appended, so existing items keep
            // their positions and playback continues where it was.
            DocumentManager.getInstance().updateReadableList(list, i, DocumentType.HOT_EXPRESS_ALL, flag, true);
            return;
        }
    }

    public final List<ReadableItem> toReadableList(boolean flag) {
        List<ReadableItem> list = new ArrayList<>();
        for (ArticleInfo article : articleInfos) {
            // Null articles are skipped, so item positions can differ from positions in
            // articleInfos.
            if (article != null) {
                CommonReadable commonreadable = new CommonReadable(MetaDataHelper.buildEntry(MetaDataUtils.generateMetaData(article, ContentOrigin.SERVER_TTS), RouteSource.hot_express));
                // When flag is true, every item is marked with progress 0 of 1; the playlist
                // rebuild passes false.
                if (flag) {
                    commonreadable.updateProgress(0, 1);
                }
                list.add(commonreadable);
            }
        }

        return list;
    }

    public static final HotExpressReadableListHelper getInstance() {
        // Lazy creation is checked again under the class lock, so two first callers build only one
        // instance.
        if (instance == null) {
            synchronized (HotExpressReadableListHelper.class) {
                if (instance == null) {
                    instance = new HotExpressReadableListHelper();
                }
            }
        }
        return instance;
    }

    static {
        instance = null;
    }
}
