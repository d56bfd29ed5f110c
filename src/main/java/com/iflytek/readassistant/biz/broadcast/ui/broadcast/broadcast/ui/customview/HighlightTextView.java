/*
 * A TextView that keeps its own highlight color and line-spacing values and can color one
 * character range. readAttributes reads the spacing from XML, setLineSpacing keeps the copies
 * current, and highlightRange applies the stored color as a foreground span.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class HighlightTextView extends TextView {

    /**
     * Used only by highlightRange; the overridden getter and setter keep it here and never pass it
     * to super.
     */
    private int mHighlightColor;
    private float mExtra = 0;
    private float mMult = 1;

    public HighlightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    public HighlightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HighlightTextView(Context context) {
        this(context, null);
    }

    /**
     * load attributes set in xml
     *
     * @param context ctx
     * @param attrs   attrs
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Requests just the two spacing attributes; getIndex returns their position in this array,
        // so 0 is the extra spacing and 1 is the multiplier. Missing attributes keep the defaults
        // of 0 and 1.
        TypedArray ta = context.obtainStyledAttributes(
                attrs,
                new int[]{
                        android.R.attr.lineSpacingExtra,
                        android.R.attr.lineSpacingMultiplier
                },
                defStyle, 0);

        for (int i = 0, size = ta.getIndexCount(); i < size; i++) {
            switch (ta.getIndex(i)) {
                case 0:
                    mExtra = ta.getDimensionPixelSize(0, (int) mExtra);
                    break;
                case 1:
                    mMult = ta.getFloat(1, mMult);
                    break;
                default:
                    break;
            }
        }

        // The TypedArray has to be recycled once its values are read.
        ta.recycle();
    }

    @Override
    public int getHighlightColor() {
        return mHighlightColor;
    }

    @Override
    public void setHighlightColor(int color) {
        // Without a super call the platform's own highlight color is left unchanged.
        mHighlightColor = color;
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // Both values are copied after super stores them, so getLineSpacingExtra returns what was
        // last set.
        super.setLineSpacing(add, mult);

        mExtra = add;
        mMult = mult;
    }

    /**
     * @param start start
     * @param end   end
     */
    public final void highlightRange(int start, int end) {
        String content = getText().toString();
        // Out-of-range bounds are clamped. Example: on text of length 10, highlightRange(-2, 15)
        // colors all 10 characters; if start is still past end, the text is left unchanged.
        if (start < 0) start = 0;
        if (end > content.length()) end = content.length();

        if (start <= end) {
            // The builder starts from plain text, so any earlier highlight span is dropped.
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            ForegroundColorSpan span = new ForegroundColorSpan(mHighlightColor);
            // The span covers start through end-1.
            builder.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            setText(builder);
        }
    }

    @Override
    public float getLineSpacingExtra() {
        return mExtra;
    }
}
