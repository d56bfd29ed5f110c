/*
 * Click handler for the current-activity row that records a statistic and opens the activity's
 * page in the in-app browser. It reads and updates the shared currentActivity and hasActivity
 * fields of its row, and asks the row to reload after marking the activity as shown.
 */
package com.iflytek.readassistant.biz.settings;

import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.activity.CurrentActivityManager;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.FlagType;
import com.iflytek.readassistant.biz.detailpage.ui.EntryType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.content.RouteSource;

/**
 * 当前活动条目的点击监听
 */

final class CurrentActivityClickListener implements View.OnClickListener {
    final CurrentActivitySettingItemView settingItem;

    CurrentActivityClickListener(CurrentActivitySettingItemView settingItem) {
        this.settingItem = settingItem;
    }

    @Override
    public void onClick(View v) {
        //记录打点信息
        DataStatisticsHelper.recordOpEvent("FT04011");
        // 打开活动网页
        if (settingItem.currentActivity != null) {
            // When the activity is being advertised, it is marked as shown and the row reloads, so
            // the tip clears once shouldShowActivity starts returning false for it. The page still
            // opens when hasActivity is false, as long as currentActivity is set.
            if (settingItem.hasActivity) {
                //记录并刷新当前活动显示
                CurrentActivityManager.getInstance().markActivityShown(settingItem.currentActivity);
                settingItem.loadCurrentActivity();
            }
            // The browser opens with an empty id, title and image, the title bar hidden, and the
            // play, add-to-document, share and more actions all hidden.
            AndroidUtil.gotoBrowser(settingItem.context,
                    BrowserData.create()
                            .setId("")
                            .hideTitle()
                            .setTitle("")
                            .setUrl(settingItem.currentActivity.url)
                            .setImageUrl("")
                            .setSource(RouteSource.unknown)
                            .setPlayFlag(FlagType.FLAG_NOT_SHOW)
                            .setAddToDocFlag(FlagType.FLAG_NOT_SHOW)
                            .setShareFlag(FlagType.FLAG_NOT_SHOW)
                            .setMoreFlag(FlagType.FLAG_NOT_SHOW)
                            .setBusinessData(null)
                            .setEntry(EntryType.URL));
        }
    }
}
