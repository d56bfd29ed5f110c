/*
 * Screen operations a rank article presenter drives: showing the column header, showing a flagged
 * message, hiding loading and exposing the content list view.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.BaseView;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ColumnInfo;

public interface RankArticleView extends BaseView {

    void showRankArticles(ColumnInfo columnInfo);

    /**
     * RankArticleResultCallback passes true for load failures and false for an empty article list.
     */
    void showMessage(boolean isVisable, String message);

    void hideLoading();

    ContentListView<ColumnPageType, CardsInfo> getContentListView();
}
