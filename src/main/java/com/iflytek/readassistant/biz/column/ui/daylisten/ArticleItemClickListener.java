/*
 * Opens the article page for a clicked day-listen item. It records a statistics event carrying the
 * item's duration, then starts DayListenArticleActivity with the item in a bundle, using the
 * context held by the adapter that created this listener.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten;

import android.os.Bundle;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.column.data.entity.DayListenInfo;
import com.iflytek.readassistant.biz.column.ui.daylisten.detail.DayListenArticleActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;

final class ArticleItemClickListener implements OnDayListenItemClickListener {
    final DayListenAdapter adapter;

    ArticleItemClickListener(DayListenAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(DayListenInfo listInfo) {
        // A null item is ignored, so no event is logged and no page opens.
        if (listInfo != null) {
            //日听的时间埋点，d_duration（单位：秒）
            DataStatisticsHelper.recordOpEventWithBuilder("FT12002",
                    EventExtraBuilder.newBuilder().putExtra("d_duration", listInfo.getDuration() + ""));
            Bundle bundle = new Bundle();
            bundle.putSerializable("EXTRA_DAY_LISTEN_INFO", listInfo);
            AndroidUtil.gotoActivity(adapter.context, DayListenArticleActivity.class, bundle);
        }
    }
}
