package com.iflytek.ys.common.skin.manager;

/**
 * Told by the skin manager when the skin has changed, to repaint itself.
 */
public interface SkinObserver {
    void refresh();
}
