/*
 * Receives the seek bar's progress once the user lifts off the speed slider.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

public interface SpeedChangeCallback {
    void onSpeedChanged(int speed);
}
