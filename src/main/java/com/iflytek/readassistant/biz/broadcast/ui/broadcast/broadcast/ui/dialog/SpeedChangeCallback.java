package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

/**
 * 语速调整的回调
 */
public interface SpeedChangeCallback {

    /**
     * 语速改变后的事件
     *
     * @param speed 调整后的语速
     */
    void onSpeedChanged(int speed);

}
