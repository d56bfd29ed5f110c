/*
 * Frame layout that acts as a nested-scrolling parent for vertical scrolls and moves its first
 * child together with its second. After layout it hides the first child above the top. In
 * onNestedPreScroll it then consumes scroll distance by shifting the content's translation between
 * 0 and the top view's height, which keeps the top view's bottom edge at the content's top. Flings
 * and leftover scroll are left to the child.
 */
package com.iflytek.readassistant.ui.browser;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * <p> 支持嵌套滚动的帧布局，让布局中的第一个元素跟随第二个元素一起滚动
 */
public class NestedScrollFrameLayout extends FrameLayout implements NestedScrollingParent {
    //顶部元素
    private View topView;
    //滚动的内容元素
    private View contentView;
    //嵌套滚动辅助类
    private NestedScrollingParentHelper scrollHelper = new NestedScrollingParentHelper(this);

    public NestedScrollFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public NestedScrollFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 获取view实例
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //第一个元素为顶部元素
        topView = getChildAt(0);
        //第二个元素为滚动的内容元素
        contentView = getChildAt(1);
        //使顶部元素默认不展示出来，但是又不会使contentView因为飞到屏幕外而无法接收滑动事件
        topView.post(new Runnable() {
            @Override
            public void run() {
                contentView.setTranslationY(0);
                topView.setTranslationY(-topView.getHeight());
            }
        });
    }


    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @Nullable int[] consumed) {
        // Translation stays within 0 to the top view's height, and topView is always placed at
        // that translation minus its height.
        float translationY = contentView.getTranslationY();
        //接收并处理滚动
        if (dy > 0) {
            //内容向上滚动
            if (translationY > 0) {
                //消费部分滚动
                float newTranslationY = 0;
                // Consumption is capped at the remaining translation. With translation 30 and dy
                // 50, dy becomes 30 and the content settles at 0. With 80 and 50, it moves to 30
                // and consumes all 50. The compound assignment truncates the float result to int.
                if (translationY - dy < 0) {
                    //位移最多减到0，只消费剩余的位移
                    dy += translationY - dy;
                } else {
                    newTranslationY = translationY - dy;
                }
                contentView.setTranslationY(newTranslationY);
                topView.setTranslationY(newTranslationY - topView.getHeight());
                consumed[1] = dy;
            }
        } else if (dy < 0) {
            //内容向下滚动
            if (translationY < topView.getHeight()) {
                //消费部分滚动
                float newTranslationY = 0;
                // Capped at the top view's height H. With H 100, translation 80 and dy -50, the
                // content stops at 100 and consumes -20; with translation 20 it moves to 70 and
                // consumes -50.
                if (translationY - dy > topView.getHeight()) {
                    newTranslationY = topView.getHeight();
                    dy += translationY - dy - topView.getHeight();
                } else {
                    newTranslationY = translationY - dy;
                }
                contentView.setTranslationY(newTranslationY);
                topView.setTranslationY(newTranslationY - topView.getHeight());
                consumed[1] = dy;
            }
        }

    }

    /**
     * 只接收竖直方向的嵌套滚动
     */
    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        scrollHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        scrollHelper.onStopNestedScroll(target);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return scrollHelper.getNestedScrollAxes();
    }
}
