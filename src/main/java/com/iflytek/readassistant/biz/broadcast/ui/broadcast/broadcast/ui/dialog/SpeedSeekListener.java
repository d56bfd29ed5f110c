/*
 * Slider listener that writes each new speed into the dialog and passes it to the dialog's
 * callback straight away. Changes therefore reach the caller while the user is sliding, not only
 * on confirm.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.OnSpeedChangeListener;

/**
 * 滑动进度条改变语速的监听器
 */
final class SpeedSeekListener implements OnSpeedChangeListener {

    /**
     * 外部引用类
     */
    final SpeedChangeDialog dialog;

    SpeedSeekListener(SpeedChangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSpeedChanged(int v) {
        // Stored first so that a later positive click reports this same value.
        dialog.speed = v;

        if (dialog.callback != null) {
            dialog.callback.onSpeedChanged(dialog.speed);
        }
    }

}
