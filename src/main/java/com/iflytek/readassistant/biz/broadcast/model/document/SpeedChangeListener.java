/*
 * Callback for the speed dialog: when the chosen speed differs from the current one, it stores the
 * speed and restarts playback so the new speed applies.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog.SpeedChangeCallback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * <p>
 * Description: 语速变更回调接口实现
 */

final class SpeedChangeListener implements SpeedChangeCallback {
    @Override
    public void onSpeedChanged(int speed) {
        if (Logger.isDebugMode()) {
            Logger.d("BroadcastConfigHelper", "onSpeedChange() speed = " + speed);
        }

        // Same speed: no store write and no restart.
        if (BroadcastConfigHelper.getSpeed() != speed) {
            BroadcastConfigHelper.setSpeed(speed);
            BroadcastConfigHelper.controller.restart();
        }
    }

}
