/*
 * WebViewEx subclass that passes touch events and vertical scroll offsets to a FlingDetector. On
 * the detector's forward and backward fling callbacks, it posts hide and show events on the
 * BROADCAST_BAR event bus, keyed by the hosting Activity's class name.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.iflytek.readassistant.dependency.base.event.HideBroadcastBarEvent;
import com.iflytek.readassistant.dependency.base.event.ShowBroadcastBarEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.util.FlingDetector;
import com.iflytek.ys.common.util.FlingListener;
import com.iflytek.ys.core.util.log.Logger;

/**
 * WebView监听手指的滑动上下
 *
 */
public class WebViewEx2 extends WebViewEx implements FlingListener {

    /** 滚动检测 */
    private FlingDetector helper;

    public WebViewEx2(Context context) {
        this(context, null);
    }

    public WebViewEx2(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new FlingDetector(context);
        helper.setListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector gets each event first; the return value is whatever the superclass dispatch
        // returns.
        helper.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The offset is read from computeVerticalScrollOffset rather than the t parameter.
        int diff = computeVerticalScrollOffset();
        helper.onMove(diff);
    }

    @Override
    public final void onFlingForward() {
        // A forward fling hides the bar. Without an Activity context, only a debug line is logged.
        if (getContext() instanceof Activity) {
            EventBusManager.getEventBus(EventBusKeys.BROADCAST_BAR).post(
                    new HideBroadcastBarEvent(((Activity) getContext()).getComponentName().getClassName()));
        } else {
            Logger.debug("WebViewEx2", "onFlingDown() context not activity");
        }
    }

    @Override
    public final void onFlingBackward() {
        // A backward fling shows the bar, under the same Activity check.
        if (getContext() instanceof Activity) {
            EventBusManager.getEventBus(EventBusKeys.BROADCAST_BAR).post(
                    new ShowBroadcastBarEvent(((Activity) getContext()).getComponentName().getClassName()));
        } else {
            Logger.debug("WebViewEx2", "onFlingDown() context not activity");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The detector is reset after the superclass detach.
        helper.reset();
    }
}
