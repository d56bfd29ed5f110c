package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

/**
 * 语速滑动条的变化监听，由SpeedChangeView在滑动时回调onSpeedChanged
 */
public interface OnSpeedChangeListener extends SpeedChangeCallback {
}
