/*
 * Handles the two buttons on a column card: play-all starts playback from the card's first
 * article, and the history button opens ColumnHistoryActivity for the card's column. Each first
 * checks that the card holds the data it needs, then records a Umeng event suffixed with the
 * column id and a statistics event carrying the column name.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.dependency.statisitics.umeng.event.DefaultUmengEventHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.content.ColumnInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.ToastUtils;
import com.iflytek.ys.core.util.CollectionUtils;

final class ColumnViewClickListener implements View.OnClickListener {

    final ColumnView view;

    ColumnViewClickListener(ColumnView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_column_play_all:
            // Play-all needs at least one article; otherwise a toast is shown and nothing is
            // recorded.
            if (view.cardsInfo == null || CollectionUtils.isEmpty(view.cardsInfo.getArticleList())) {
                ToastUtils.show(view.context, "文章列表为空");
                break;
            }
            ColumnInfo col = view.cardsInfo.getColumnInfo();
            DefaultUmengEventHelper.recordEvent("homeColumn_playall_"
                    + (col != null ? col.getColumnId() : ""));
            // The play-all event code depends on whether the card sits on the history page, while
            // the history button always uses one code.
            DataStatisticsHelper.recordOpEventWithBuilder(
                            view.isHistoryPage ? "FT03006" : "FT03002",
                            EventExtraBuilder.newBuilder().putExtra(
                                    "d_section", col != null ? col.getColumnName() : ""));
            // true marks this as play-all, whereas playing a single article passes false.
            view.playArticle(true, view.cardsInfo.getFirstArticle());
            break;
        case R.id.btn_column_go_to_history:
            // The column info must exist, because both the event name and the opened screen depend
            // on it.
            if (view.cardsInfo == null || view.cardsInfo.getColumnInfo() == null) {
                ToastUtils.show(view.context, "栏目信息为空");
                break;
            }
            ColumnInfo cl = view.cardsInfo.getColumnInfo();
            DefaultUmengEventHelper.recordEvent("homeColumn_go_history_"
                    + view.cardsInfo.getColumnInfo().getColumnId());
            DataStatisticsHelper.recordOpEventWithBuilder("FT03003", EventExtraBuilder
                    .newBuilder().putExtra("d_section", cl != null ? cl.getColumnName() : ""));
            ColumnInfo columnInfo = view.cardsInfo.getColumnInfo();
            if (columnInfo != null) {
                Bundle extra = new Bundle();
                // The column info travels as a serializable extra named EXTRA_COLUMN_INFO, the
                // same key the entry handler uses.
                extra.putSerializable("EXTRA_COLUMN_INFO", view.cardsInfo.getColumnInfo());
                AndroidUtil.gotoActivity(view.context, ColumnHistoryActivity.class, extra);
            }
            else {
                Logger.debug("ColumnView", "onFunctionItemClick()| column info is null");
            }
            break;
        default:
            break;
        }
    }
}
