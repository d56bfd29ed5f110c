/*
 * Main-thread runnable posted by FontChangeListener.setScale after the new mode is saved; its run
 * body is empty.
 */
package com.iflytek.readassistant.dependency.font;

/**
 * 字号已改变回调
 * 
 *
 */
final class FontSizeChangedTask implements Runnable {
    final FontChangeListener owner;

    FontSizeChangedTask(FontChangeListener listener) {
        this.owner = listener;
    }

    @Override
    public final void run() {
    }
}
