package com.iflytek.readassistant.biz.channel.local.quicksidebar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The bubble over the city list that shows the side bar letter being touched.
 */
public class QuickSideBarTipsView extends FrameLayout {

    private final TextView tipText;
    private final int tipSize;

    public QuickSideBarTipsView(Context context) {
        this(context, null);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tipSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                context.getResources().getDisplayMetrics());
        tipText = new TextView(context);
        tipText.setGravity(Gravity.CENTER);
        tipText.setTextColor(Color.WHITE);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.parseColor("#993a85ff"));
        tipText.setBackgroundDrawable(background);
        tipText.setVisibility(INVISIBLE);
        addView(tipText, new LayoutParams(tipSize, tipSize, Gravity.CENTER));
    }

    /**
     * Shows the touched letter in the bubble.
     *
     * @param letter     the letter
     * @param index      the row index in the side bar
     * @param textHeight the height of one side bar row
     */
    public void showLetter(String letter, int index, int textHeight) {
        tipText.setText(letter);
        tipText.setVisibility(VISIBLE);
    }
}
