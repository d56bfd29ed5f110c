/*
 * ListView that tracks touch and scroll movement through a FlingDetector. When the detector
 * reports a fling, it posts a hide or show event on the BROADCAST_BAR event bus, keyed by the
 * hosting Activity's class name. Touch events reach the detector before normal dispatch, and each
 * scroll change passes the current vertical offset unless scroll callbacks were disabled.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.iflytek.readassistant.dependency.base.event.HideBroadcastBarEvent;
import com.iflytek.readassistant.dependency.base.event.ShowBroadcastBarEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.common.util.FlingDetector;
import com.iflytek.ys.common.util.FlingListener;
import com.iflytek.ys.core.util.log.Logger;

public class ListViewEx extends ListView implements FlingListener {

    /**
     * Cleared by disableScrollCallback, and nothing shown sets it back. Touch events still reach
     * the detector while it is cleared.
     */
    private boolean scrollEnabled = true;
    /** 滚动检测 */
    private FlingDetector helper;

    public ListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new FlingDetector(context);
        helper.setListener(this);
    }

    public ListViewEx(Context context) {
        this(context, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        helper.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The offset comes from computeVerticalScrollOffset rather than the t parameter, which
        // gives the detector the list's overall content offset.
        int diff = computeVerticalScrollOffset();
        if (scrollEnabled) {
            helper.onMove(diff);
        }
    }

    /**
     * 禁用滑动回调事件
     */
    public final void disableScrollCallback() {
        this.scrollEnabled = false;
    }

    /**
     * 获得当前滚动值
     */
    public final int getScrollOffset() {
        return computeVerticalScrollOffset();
    }

    @Override
    public final void onFlingForward() {
        // Forward flings hide the bar and backward flings show it. A context that is not an
        // Activity, such as a wrapper, only produces a debug log.
        if (getContext() instanceof Activity) {
            EventBusManager.getEventBus(EventBusKeys.BROADCAST_BAR).post(
                    new HideBroadcastBarEvent(((Activity) getContext()).getComponentName().getClassName()));
        } else {
            Logger.debug("ListViewEx", "onFlingDown() context not activity");
        }
    }

    @Override
    public final void onFlingBackward() {
        if (getContext() instanceof Activity) {
            EventBusManager.getEventBus(EventBusKeys.BROADCAST_BAR).post(
                    new ShowBroadcastBarEvent(((Activity) getContext()).getComponentName().getClassName()));
        } else {
            Logger.debug("ListViewEx", "onFlingDown() context not activity");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        helper.reset();
    }
}
