/*
 * Handles clicks in the browser's top-bar More menu. A clicked item is matched by reference
 * against the copy, report and night-mode MenuItem instances passed to the constructor. A match
 * records an operation statistic, then copies the page URL, opens a complaint page, or toggles
 * night mode and refreshes. Copy and report return false; night mode and any unmatched item return
 * true.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.detailpage.state.DisplayMode;
import com.iflytek.readassistant.biz.detailpage.state.MenuItem;
import com.iflytek.readassistant.biz.detailpage.ui.menu.MenuCallback;
import com.iflytek.readassistant.biz.detailpage.ui.menu.Refresher;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.common.clipboard.ClipboardHelper;

/**
 * 顶部导航栏更多按钮回调
 */
final class MenuItemListener implements MenuCallback {
    final MenuItem copyItem;
    final MenuItem reportItem;
    final MenuItem nightModeItem;
    final String contentId;
    final BrowserActivity activity;
    final Refresher refresher;

    MenuItemListener(BrowserActivity activity, MenuItem copyItem,
                     MenuItem reportItem, String contentId,
                     MenuItem nightModeItem, Refresher refresher) {
        this.activity = activity;
        this.copyItem = copyItem;
        this.reportItem = reportItem;
        this.contentId = contentId;
        this.nightModeItem = nightModeItem;
        this.refresher = refresher;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean result = true;
        // Comparison is by reference, so only the exact MenuItem objects given to the constructor
        // match.
        if (item == this.copyItem) {
            DataStatisticsHelper.recordOpEvent("FT05012");
            String url = this.activity.webView.getUrl();
            // Prefers the web view's live URL and falls back to the BrowserData URL when that is
            // empty, for example before a page has loaded.
            String content = TextUtils.isEmpty(url) ?
                    this.activity.browserData.getUrl() : url;
            ClipboardHelper.getInstance(
                    this.activity.getApplicationContext()).setText(content);
            this.activity.setSpeakerName("复制成功");
            result = false;
        } else if (item == this.reportItem) {
            DataStatisticsHelper.recordOpEvent("FT05014");
            // The complaint page URL is read from the tip_off_url global config key, with a
            // built-in default. The content id is passed as page data, and all four buttons are
            // hidden.
            BrowserData reportData = BrowserData.create()
                    .setUrl(GlobalConfigHelper.getInstance().getConfigValue
                            ("tip_off_url",
                                    null, "http://share.reader.example/report.html"))
                    .setTitle("内容投诉")
                    .setPageData(this.contentId)
                    .setAddToDocFlag(FlagType.FLAG_NOT_SHOW)
                    .setPlayFlag(FlagType.FLAG_NOT_SHOW)
                    .setShareFlag(FlagType.FLAG_NOT_SHOW)
                    .setMoreFlag(FlagType.FLAG_NOT_SHOW);
            AndroidUtil.gotoBrowser(this.activity, reportData);
            result = false;
        } else if (item == this.nightModeItem) {
            DataStatisticsHelper.recordOpEvent("FT05013");
            // The mode is toggled first and then read back, so the title and display mode set
            // below follow the state after the toggle.
            NightModeManager.getInstance(this.activity).toggleNightMode();
            if (NightModeManager.getInstance(this.activity).isNightMode()) {
                this.nightModeItem.setTitle("夜间模式");
                this.nightModeItem.setDisplayMode(DisplayMode.NIGHT);
            } else {
                this.nightModeItem.setTitle("白天模式");
                this.nightModeItem.setDisplayMode(DisplayMode.DAY);
            }
            // Called after the item's title and display mode change, for both branches.
            this.refresher.refresh();
        }
        return result;
    }
}
