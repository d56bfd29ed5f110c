/*
 * Main-thread runnable posted by FontChangeListener.reset; it holds that listener, and its run
 * does nothing.
 */
package com.iflytek.readassistant.dependency.font;

/** 
 *<P> 字体重置监听器</P>
 */
final class FontResetTask implements Runnable {
    final FontChangeListener owner;

    FontResetTask(FontChangeListener fontchangelistener) {
        super();
        owner = fontchangelistener;
    }

    @Override
    public final void run() {

    }
}
