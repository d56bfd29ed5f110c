/*
 * Single-child FrameLayout that measures one side normally and derives the other side from a ratio
 * read from XML, then forces its child to exactly that size. onMeasure sizes both the layout and
 * the child, and onLayout then stretches the child over the full measured area.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.readassistant.dependency.R;

/**
 * 按照宽高比例分配某一边大小的布局
 *
 */
public class DependencyLayout extends FrameLayout {
    /** 依赖的边（是以宽还是高为基准进行计算） */
    private boolean dependWidth;
    /** 宽和高的比例（dependWidth = true，则高=宽*widthHeightRatio） */
    private float widthHeightRatio = 1;

    public DependencyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DependencyLayout);
        dependWidth = array.getBoolean(R.styleable.DependencyLayout_dependWidth, dependWidth);
        widthHeightRatio = array.getFloat(R.styleable.DependencyLayout_dependencyRatio, widthHeightRatio);
        array.recycle();
    }

    public DependencyLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() > 1) {
            throw new IllegalStateException("EqualSideLayout can only have one child.");
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int ww = getMeasuredWidth();
        int hh = getMeasuredHeight();

        // The same ratio multiplies whichever side is the base. With dependWidth true, width 300
        // and ratio 0.5 give height 150. With the default false, height 200 and ratio 1.5 give
        // width 300.
        if (dependWidth) {
            hh = Math.round(ww * widthHeightRatio);
        } else {
            ww = Math.round(hh * widthHeightRatio);
        }

        // child的大小无法超过本View
        View view = getChildAt(0);
        if (view != null) {
            // Super already measured children with the incoming specs, so this EXACTLY re-measure
            // replaces that result with the derived size.
            view.measure(MeasureSpec.makeMeasureSpec(ww, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(hh, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(ww, hh);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View view = getChildAt(0);
        if (view != null) {
            // Layout the contents
            view.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
    }
}
