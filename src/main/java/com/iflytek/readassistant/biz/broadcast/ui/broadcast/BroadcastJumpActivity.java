/*
 * Records a notification-bar click in two statistics helpers, shows the broadcast screen, and then
 * finishes at once. If BroadcastActivity is already on top, it is brought forward only when the
 * app is in the background; in the foreground nothing is launched. Otherwise an intent with an
 * app-defined action string is started.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.dependency.framework.activity.ActivityStack;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.event.DripEventType;
import com.iflytek.readassistant.dependency.statisitics.umeng.UMengStatsHelper;
import com.iflytek.ys.core.util.log.Logger;

public final class BroadcastJumpActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 通知点击计数
        DataStatisticsHelper.record(DripEventType.notifybar_click);

        UMengStatsHelper.getInstance();
        UMengStatsHelper.recordEvent(getApplicationContext(),
                "broadcastNotification_title_click");
        // The foreground flag is read once here, before any navigation, and only matters when
        // BroadcastActivity is on top.
        boolean inForeground = ActivityStack.getInstance().isAppForeground();

        if (ActivityStack.getInstance().getTopActivity() instanceof BroadcastActivity) {
            if (Logger.isDebugEnabled()) {
                Logger.debug("BroadcastJumpActivity", "onCreate() broadcast activity is at top");
            }

            if (!inForeground) {
                if (Logger.isDebugEnabled()) {
                    Logger.debug("BroadcastJumpActivity",
                            "onCreate() app is in background, bring it to front");
                }
                // gotoActivity gets no extras, so the existing broadcast screen is shown with no
                // new arguments.
                AndroidUtil.gotoActivity(this, BroadcastActivity.class, null);
            }
            else {
                if (Logger.isDebugEnabled()) {
                    Logger.debug("BroadcastJumpActivity",
                            "onCreate() app is in foreground, do nothing");
                }
            }
        }
        else {
            if (Logger.isDebugEnabled()) {
                Logger.debug("BroadcastJumpActivity",
                        "onCreate() broadcast activity is not at top, start it");
            }
            // Uses an implicit action rather than a class, so whichever activity declares this
            // action in the manifest opens.
            Intent intent = new Intent("com.iflytek.readassistant.voicereader.ENTER_BROADCAST_ACTIVITY");
            startActivity(intent);
        }

        // finish runs on every path, so this activity only routes the click and leaves no screen
        // of its own.
        finish();
    }

}
