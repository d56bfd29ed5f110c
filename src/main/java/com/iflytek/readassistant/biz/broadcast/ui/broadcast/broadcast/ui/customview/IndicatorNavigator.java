package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * Page indicator of the broadcast page: one short line per page (info page, text page), the line
 * of the current page in the selected colour, and the highlight follows the pager while it
 * scrolls.
 */
public class IndicatorNavigator extends View implements IPagerNavigator {
    /** BroadcastPagerAdapter has two pages */
    private static final int PAGE_COUNT = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorHeight;
    private int selectedColor;
    private int normalColor;
    private int currentPosition;
    private float positionOffset;

    public IndicatorNavigator(Context context) {
        super(context);
    }

    /** height in dp */
    public void setIndicatorHeight(int height) {
        this.indicatorHeight = (int) (height * getResources().getDisplayMetrics().density + 0.5f);
        invalidate();
    }

    /** colour resource id */
    public void setSelectedColor(int colorRes) {
        this.selectedColor = getResources().getColor(colorRes);
        invalidate();
    }

    /** colour resource id */
    public void setNormalColor(int colorRes) {
        this.normalColor = getResources().getColor(colorRes);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        if (width <= 0) {
            return;
        }
        // Each page gets a line a third of its slot wide, centred in the slot.
        float slot = (float) width / PAGE_COUNT;
        float lineWidth = slot / 3;
        float top = (getHeight() - indicatorHeight) / 2f;
        paint.setColor(normalColor);
        for (int i = 0; i < PAGE_COUNT; i++) {
            float left = i * slot + (slot - lineWidth) / 2;
            canvas.drawRect(left, top, left + lineWidth, top + indicatorHeight, paint);
        }
        paint.setColor(selectedColor);
        float left = (currentPosition + positionOffset) * slot + (slot - lineWidth) / 2;
        canvas.drawRect(left, top, left + lineWidth, top + indicatorHeight, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.currentPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.currentPosition = position;
        this.positionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
        invalidate();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }
}
