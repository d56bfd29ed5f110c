/*
 * A web view that passes every touch event and its vertical scroll offset to a ScrollTracker. When
 * the tracker reports a fling, it posts an event carrying the hosting activity's class name on the
 * speech event channel. The tracker is created in the constructor with this view as its listener,
 * and released when the view is detached from the window.
 */
package com.iflytek.readassistant.ui.common;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.iflytek.readassistant.business.event.EventBusHelper;
import com.iflytek.readassistant.business.event.EventChannel;
import com.iflytek.readassistant.business.speech.view.event.ActivityNameEvent;
import com.iflytek.readassistant.business.speech.view.event.FlingDownEvent;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 自定义webview组件，为webview添加触屏检测等行为
 *
 */
public class WebViewEx2 extends WebViewEx implements FlingListener {
    private static final String TAG = "WebViewEx2";
    /**
     * 触屏状态跟踪器
     */
    private ScrollTracker scrollTracker;

    public WebViewEx2(Context context) {
        this(context, null);
    }

    public WebViewEx2(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollTracker = new ScrollTracker(context);
        scrollTracker.setListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 拦截触屏事件，以识别触屏位置，触屏状态等
        scrollTracker.onTouchEvent(ev);
        // The tracker was fed the event above before super dispatches it, so it sees every event
        // whether or not the page consumes it.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Passes the content's computed vertical scroll offset rather than the t argument.
        int scrollY = computeVerticalScrollOffset();
        scrollTracker.onScroll(scrollY);
    }

    @Override
    public final void onFlingUp() {
        // A fling up posts ActivityNameEvent. With a non-Activity context nothing is posted; only
        // a debug line is logged.
        if (getContext() instanceof Activity) {
            EventBusHelper.getChannel(EventChannel.SPEECH)
                    .post(new ActivityNameEvent(((Activity) getContext())
                            .getComponentName().getClassName()));
        } else {
            Logger.debug(TAG, "onFlingDown() context not activity");
        }
    }

    @Override
    public final void onFlingDown2() {
        // A fling down posts FlingDownEvent, following the same Activity-context rule as
        // onFlingUp.
        if (getContext() instanceof Activity) {
            EventBusHelper.getChannel(EventChannel.SPEECH)
                    .post(new FlingDownEvent(((Activity) getContext())
                            .getComponentName().getClassName()));
        } else {
            Logger.debug(TAG, "onFlingDown() context not activity");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 关闭滑动监听
        scrollTracker.release();
    }
}
