/*
 * Frame layout around the progress seek bar. Whenever a child asks its ancestors not to intercept
 * touches, it first finds the nearest SwipeBackLayout above it and calls one method on that
 * layout, then passes the request on as usual.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.jude.swipbackhelper.SwipeBackLayout;

/**
 * 包裹进度SeekBar的容器
 */
public class ProgressSeekBarWrapper extends FrameLayout {
    public ProgressSeekBarWrapper(@NonNull Context context) {
        this(context, null);
    }

    public ProgressSeekBarWrapper(@NonNull Context context,
                                  @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 请求禁止拦截时，先通知外层的SwipeBackLayout
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof SwipeBackLayout) {
                ((SwipeBackLayout) parent).b();
                break;
            }
            parent = parent.getParent();
        }

        // The normal call still runs, so ancestors up the chain get the disallow flag whether or
        // not a SwipeBackLayout was found.
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
