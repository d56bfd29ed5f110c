/*
 * Click handler for the game center row that clears the persisted "new" flag and the tip, then
 * opens the configured game URL in the in-app browser. Clearing the flag here is what stops
 * GameCenterSettingItemView from showing its NEW tip the next time its views are built.
 */
package com.iflytek.readassistant.biz.settings;

import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.FlagType;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.settings.SettingsStore;

/**
 * 游戏中心入口的点击事件
 */
final class GameCenterClickListener implements View.OnClickListener {

    final GameCenterSettingItemView settingItem;

    GameCenterClickListener(GameCenterSettingItemView settingItem) {
        this.settingItem = settingItem;
    }

    @Override
    public final void onClick(View view) {
        // Writing false makes the item view's check fail on later builds, so NEW appears only
        // until the first tap.
        SettingsStore.getStore("FLYSETTING").putBoolean("com.iflytek.readassistant.voicereader.KEY_SHOW_GAME_NEW", false);

        // Clears the tip on the current row right away, without waiting for the view to be
        // rebuilt.
        settingItem.setTipText("");

        // Falls back to an empty string when no game_url value is configured.
        String url = GlobalConfigHelper.getInstance()
                .getConfigValue("game_url", null, "");
        AndroidUtil.gotoBrowser(settingItem.context, BrowserData.create().setUrl(url)
                .setPlayFlag(FlagType.FLAG_NOT_SHOW)
                .setShareFlag(FlagType.FLAG_NOT_SHOW)
                .setMoreFlag(FlagType.FLAG_NOT_SHOW)
                .setAddToDocFlag(FlagType.FLAG_NOT_SHOW));
        DataStatisticsHelper.recordOpEvent("FT28006");
    }
}
