/*
 * Forwards play-mode change notifications from a dialog callback to the owning BroadcastActivity,
 * which refreshes its play info each time onChanged fires.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog.PlayModeChangedCallback;

final class ActivityRefreshListener implements PlayModeChangedCallback {
    final BroadcastActivity activity;

    ActivityRefreshListener(BroadcastActivity broadcastActivity) {
        this.activity = broadcastActivity;
    }

    @Override // com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog.PlayModeChangedCallback
    public final void onChanged() {
        this.activity.updatePlayInfo();
    }
}
