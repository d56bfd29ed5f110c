/*
 * Toggles the news-push setting when the switch is tapped. It reads the stored flag (true when
 * unset), writes its negation, refreshes the switch's selected state and posts a
 * SettingChangeEvent on the settings bus. Two statistics events follow, the second carrying "1"
 * when pushes were just enabled and "0" when they were disabled.
 */
package com.iflytek.readassistant.biz.push.ui;

import android.view.View;

import com.iflytek.readassistant.biz.settings.SettingChangeEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.core.settings.SettingsStore;

final class PushSwitchClickListener implements View.OnClickListener {

    final PushHistoryActivity activity;


    PushSwitchClickListener(PushHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        boolean pushEnabled = SettingsStore.getStore("FLYSETTING")
                .getBoolean("SETTING_NEWS_PUSH", true);
        SettingsStore.getStore("FLYSETTING").setBoolean("SETTING_NEWS_PUSH", !pushEnabled);
        activity.refreshSwitchState();
        EventBusManager.getBus(EventBusKeys.SETTING).post(new SettingChangeEvent());
        // 开关点击事件
        DataStatisticsHelper.recordOpEvent("FT13001");
        // 推送设置状态
        DataStatisticsHelper.recordOpEventWithParams("IF13001", EventExtraBuilder.newBuilder().putExtra("d_state", !pushEnabled ? "1" : "0").getExtraMap());
    }
}
