/*
 * Controls the theme detail card list and adds two kinds of extra rows after each update. The
 * IndexedItem index serves as the row type: 0 for real cards, 1 for the header that carries the
 * theme, and 2 for date subtitles. After each update, old subtitles are removed and a new subtitle
 * is inserted before each card whose first article starts a new day. The header is then replaced
 * at position 0.
 */
package com.iflytek.readassistant.biz.hotexpress.presenter;

import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.data.model.ThemeInfo;
import com.iflytek.ys.common.list.ContentListController;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.core.util.common.DateUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

final public class HotExpressDetailListViewPresenter extends ContentListController<ColumnPageType, CardsInfo>{
    /**
     * A type 1 header row, created once and reused, so setThemeInfo changes what every later
     * insert of the header shows.
     */
    private IndexedItem<CardsInfo> headerItem = new IndexedItem<>(1, new CardsInfo());

    public final void setThemeInfo(ThemeInfo themeInfo){
        if(themeInfo == null){
            Logger.info(TAG, "setThemeInfo() | themeInfo is null");
            return;
        }
        // The header holds a one-element theme list built from the given theme.
        List<ThemeInfo> themeInfoList = new ArrayList<>();
        themeInfoList.add(themeInfo);
        headerItem.content.setThemeInfoList(themeInfoList);
    }

    @Override
    protected final void onAfterUpdate(List<IndexedItem<CardsInfo>> contentDataList, boolean isRefresh) {
        super.onAfterUpdate(contentDataList, isRefresh);
        if(!isEmpty()){
            if(contents.snapshot() == null){
                Logger.info(TAG, "addArticleClassifyItem()| contentDataList is null");
            } else {
                // drop the old day subtitles (type 2) before inserting new ones
                contents.removeMatching(Integer.valueOf(2), new ItemTypeMatcher(this));
                List<IndexedItem<CardsInfo>> itemList = contents.snapshot();
                if(itemList == null){
                    Logger.info(TAG, "addArticleClassifyItem()| contentDataList is null");
                } else {
                    int insertedCount = 0;
                    // Starts at a value that is not a real article time. It then tracks the update
                    // time of the last subtitle inserted.
                    long lSubTime = Long.MAX_VALUE;
                    for (int i = 0; i < itemList.size(); ++i) {
                        IndexedItem<CardsInfo> indexeditem = itemList.get(i);
                        // Only type 0 rows are dated; the header still present from the previous
                        // update is skipped here.
                        if (indexeditem == null || indexeditem.index != 0) {
                            continue;
                        }
                        CardsInfo cardsInfo = indexeditem.content;
                        if (cardsInfo == null) {
                            continue;
                        }
                        ArticleInfo articleInfo = cardsInfo.getFirstArticle();
                        if (articleInfo != null && !DateUtils.isSameDay(lSubTime, articleInfo.getUpdateTime())) {
                            lSubTime = articleInfo.getUpdateTime();
                            CardsInfo cardsInfoSubTime = new CardsInfo();
                            ArticleInfo articleInfoSubTime = new ArticleInfo();
                            List<ArticleInfo> articleList = new ArrayList<>();
                            articleInfoSubTime.setUpdateTime(lSubTime);
                            articleList.add(articleInfoSubTime);
                            cardsInfoSubTime.setArticleList(articleList);
                            IndexedItem indexeditemSubTime = new IndexedItem<>(2, cardsInfoSubTime);
                            // itemList is a snapshot taken before the inserts, so each insert
                            // position is shifted by insertedCount. Cards at snapshot positions 1
                            // and 3 that each start a new day give inserts at 1 and then at 4.
                            contents.insertAll(insertedCount + i, new IndexedItem[]{indexeditemSubTime});
                            insertedCount++;
                        }
                    }
                }
            }
        }
        // Removing and then re-inserting leaves one header at position 0, even when the list is
        // empty.
        contents.removeMatching(Integer.valueOf(1), new ItemTypeMatcher(this));
        contents.insertAll(0, new IndexedItem[]{headerItem});
    }

    private static final String TAG = "HotExpressDetailListViewPresenter";
}
