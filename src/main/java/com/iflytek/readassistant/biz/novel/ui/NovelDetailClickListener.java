/*
 * Handles the detail page's two buttons. Add to shelf records a statistics event and, when the
 * article carries server novel info, a favorite-book user action. Read immediately adds and opens
 * the book through the activity and records its own event.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

import com.iflytek.readassistant.biz.data.convert.DataConverter;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserActionManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.content.ServerNovelInfo;
import com.iflytek.readassistant.voicereader.R;

/**
 * 小说详情页按钮点击
 */
final class NovelDetailClickListener implements View.OnClickListener {

    final NovelDetailActivity activity;

    NovelDetailClickListener(NovelDetailActivity novelDetailActivity) {
        this.activity = novelDetailActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_to_shelf:
                activity.addToShelf();
                DataStatisticsHelper.recordOpEvent("FT14004");
                // Null server info only skips the user action record; the shelf add and the event
                // still happen.
                ServerNovelInfo serverNovelInfo = DataConverter.extractServerNovelInfo(activity.article);
                if (serverNovelInfo != null) {
                    UserActionManager.recordFavoriteBook(serverNovelInfo.getNovelId());
                }
                break;
            case R.id.btn_read_immediately:
                activity.addToShelfAndRead();
                DataStatisticsHelper.recordOpEvent("FT14005");
                break;
            default:
                break;
        }
    }
}
