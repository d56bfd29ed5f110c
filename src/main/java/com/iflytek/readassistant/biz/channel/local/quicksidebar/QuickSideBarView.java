/*
 * Draws a column of letters centred vertically and turns touches into letter selections. onDraw
 * and dispatchTouchEvent share the same top offset and row height, so a touch maps to the row it
 * is drawn in. The touched row is highlighted and reported through OnLetterChangedListener, which
 * is also told to show the tip while the finger is down and hide it on lift or cancel.
 */
package com.iflytek.readassistant.biz.channel.local.quicksidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.readassistant.biz.channel.local.quicksidebar.listener.OnLetterChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical column of index letters; touching or sliding over it reports the letter under the
 * finger.
 */
public class QuickSideBarView extends View {

    private OnLetterChangedListener listener;
    private List<String> letters = new ArrayList<>();
    /**
     * Index of the highlighted letter, or -1 when none is touched; reset on lift, cancel and new
     * letters.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private final int textColor = Color.parseColor("#666666");
    private final int textColorChoose = Color.parseColor("#3a85ff");
    private int itemHeight;

    public QuickSideBarView(Context context) {
        this(context, null);
    }

    public QuickSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics());
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                context.getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLetters(List<String> letters) {
        // Null becomes an empty list, so the drawing and touch code never need a null check.
        this.letters = letters == null ? new ArrayList<String>() : letters;
        choose = -1;
        invalidate();
    }

    public List<String> getLetters() {
        return letters;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    private int topOffset() {
        // Centres the block of rows; e.g. a 600px view with 10 rows of 36px leaves 240px, so rows
        // start at 120. A block taller than the view starts at 0 rather than above the top.
        return Math.max(0, (getHeight() - itemHeight * letters.size()) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = topOffset();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == choose ? textColorChoose : textColor);
            float x = getWidth() / 2f;
            float y = top + itemHeight * i + (itemHeight + textSize) / 2f;
            canvas.drawText(letters.get(i), x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return super.dispatchTouchEvent(event);
        }
        // The int cast truncates toward zero, so a touch less than one row above the first letter
        // still maps to index 0; other out-of-range indexes are filtered below.
        int index = (int) ((event.getY() - topOffset()) / itemHeight);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (listener != null) {
                    listener.setSideBarTipVisible(false);
                }
                invalidate();
                break;
            default:
                // Only a new, valid row reports a letter, so sliding within one row does not
                // repeat the callback.
                if (index != choose && index >= 0 && index < letters.size()) {
                    choose = index;
                    if (listener != null) {
                        listener.onLetterChanged(letters.get(index), index, itemHeight);
                    }
                }
                if (listener != null) {
                    listener.setSideBarTipVisible(true);
                }
                invalidate();
                break;
        }
        // Consumes every event while letters exist, so the rest of the gesture keeps coming to
        // this view.
        return true;
    }
}
