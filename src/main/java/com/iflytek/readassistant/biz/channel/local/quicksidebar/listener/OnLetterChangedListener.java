package com.iflytek.readassistant.biz.channel.local.quicksidebar.listener;

/**
 * Told by the quick side bar which letter the finger is on.
 */
public interface OnLetterChangedListener {

    /**
     * @param letter     the letter touched
     * @param index      its index in the side bar
     * @param textHeight the height of one letter row in pixels
     */
    void onLetterChanged(String letter, int index, int textHeight);

    /**
     * @param visible true while the side bar is touched, false once the finger lifts
     */
    void setSideBarTipVisible(boolean visible);
}
