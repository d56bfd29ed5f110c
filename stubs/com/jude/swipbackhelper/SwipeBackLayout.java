// Stand-in for SwipeBackHelper (com.jude.swipbackhelper, not on Maven Central):
// the layout put around an activity's content: dragging from the left edge moves the page to the right,
// and letting go past a third of the width finishes the activity. b() lets the child that asked
// keep the current gesture (no swipe until the next touch-down).
package com.jude.swipbackhelper;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    private Activity activity;
    private a_2 listener;
    private int edgeSize;
    private boolean enabled = true;
    private boolean ignoreGesture;
    private boolean dragging;
    private float downX;
    private float downY;
    private final int touchSlop;

    public SwipeBackLayout(Context context) {
        super(context);
        touchSlop = android.view.ViewConfiguration.get(context).getScaledTouchSlop();
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
    }

    void attach(Activity activity) {
        this.activity = activity;
        if (activity instanceof a_2) {
            listener = (a_2) activity;
        }
    }

    void setEdgeSize(int edgeSize) {
        this.edgeSize = edgeSize;
    }

    void setSwipeEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The child in the gesture keeps it: no swipe until the next touch-down. */
    public void b() {
        ignoreGesture = true;
        dragging = false;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enabled || activity == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ignoreGesture = ev.getX() > edgeSize;
                dragging = false;
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!ignoreGesture && ev.getX() - downX > touchSlop
                        && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enabled || activity == null) {
            return super.onTouchEvent(ev);
        }
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ignoreGesture = ev.getX() > edgeSize;
                downX = ev.getX();
                downY = ev.getY();
                return !ignoreGesture;
            case MotionEvent.ACTION_MOVE:
                if (ignoreGesture) {
                    return false;
                }
                dragging = true;
                if (content != null) {
                    content.setTranslationX(Math.max(0, ev.getX() - downX));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && content != null) {
                    boolean away = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && content.getTranslationX() > getWidth() / 3f;
                    // Past a third of the width the activity finishes with the page left where the
                    // finger let go, and short of that the page jumps straight back to 0; the
                    // library's own layout slides the page off screen or back into place with an
                    // animation.
                    if (away) {
                        if (listener == null || !listener.f()) {
                            activity.finish();
                        }
                    } else {
                        content.setTranslationX(0);
                    }
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
