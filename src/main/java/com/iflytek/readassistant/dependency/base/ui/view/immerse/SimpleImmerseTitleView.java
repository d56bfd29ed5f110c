package com.iflytek.readassistant.dependency.base.ui.view.immerse;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 沉浸式页面的简单标题栏：状态栏下方居中显示标题
 */
public class SimpleImmerseTitleView extends ImmerseExpandFrameLayout {
    private final TextView titleText;

    public SimpleImmerseTitleView(Context context) {
        this(context, null);
    }

    public SimpleImmerseTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleImmerseTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setSingleLine(true);
        titleText.setGravity(Gravity.CENTER);
        addView(titleText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * 根据列表滚动距离计算标题栏的不透明度（滚过标题栏高度时完全不透明），并应用到背景和标题上
     *
     * @return 不透明度，0~1
     */
    public float calculateAlpha(int scrollOffset) {
        // Before the first layout getHeight() is 0, so the divisor becomes 1 to avoid dividing by
        // zero; any offset of 1 or more then gives full opacity.
        int height = getHeight() > 0 ? getHeight() : 1;
        // Clamped to 0..1: with height 120, offset 60 gives 0.5, offset 300 gives 1 and a negative
        // offset gives 0.
        float alpha = Math.max(0f, Math.min(1f, scrollOffset / (float) height));
        if (getBackground() != null) {
            // mutate() gives this view its own drawable state, so the alpha does not leak to other
            // views sharing the drawable; 0.5 becomes (int) 127.5 = 127.
            getBackground().mutate().setAlpha((int) (alpha * 255));
        }
        titleText.setAlpha(alpha);
        return alpha;
    }


    /** Same as calculateAlpha. */
    public float computeTitleAlpha(int scrollOffset) {
        return calculateAlpha(scrollOffset);
    }

    /** Same as calculateAlpha. */
    public float updateAlpha(int scrollOffset) {
        return calculateAlpha(scrollOffset);
    }

    /** Same as calculateAlpha. */
    public float updateScrollOffset(int scrollOffset) {
        return calculateAlpha(scrollOffset);
    }
}
