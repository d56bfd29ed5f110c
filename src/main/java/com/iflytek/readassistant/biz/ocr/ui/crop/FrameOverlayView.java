/*
 * Draws a selection rectangle over a dimmed background and, unless fixed, lets one finger move it
 * or resize it by a corner. ACTION_DOWN picks a drag mode with hitTest, ACTION_MOVE feeds integer
 * deltas to moveFrame, and any other action ends the drag. The rectangle is rebuilt from the view
 * size on each size change, and getFrameRect returns a copy in view pixels.
 */
package com.iflytek.readassistant.biz.ocr.ui.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 裁剪选框：选框外半透明遮罩。非固定时可拖动选框或拖动四角调整大小。
 */
public class FrameOverlayView extends View {
    /**
     * A touch within 60 px of a corner on both axes grabs that corner.
     */
    private static final int CORNER_TOUCH = 60;
    /**
     * moveFrame rejects any step that would leave the frame narrower or shorter than 120 px.
     */
    private static final int MIN_SIZE = 120;

    private final Rect frameRect = new Rect();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts fixed, so touches are ignored until setFixedFrame(false).
     */
    private boolean fixedFrame = true;
    private boolean square;
    /**
     * Mode chosen on touch-down; the codes are listed on hitTest.
     */
    private int dragMode;
    /**
     * Position already turned into frame movement, advanced by whole pixels only.
     */
    private float lastX;
    private float lastY;

    public FrameOverlayView(Context context) {
        this(context, null);
    }

    public FrameOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4.0F);
    }

    /**
     * true 时选框不能移动和缩放
     */
    public void setFixedFrame(boolean fixed) {
        fixedFrame = fixed;
    }

    /**
     * 固定的正方形选框（如裁剪头像）
     */
    public void setFixedFrame() {
        fixedFrame = true;
        square = true;
        // If the view has no size yet this gives an empty frame; onSizeChanged rebuilds it as a
        // square once laid out.
        resetFrame(getWidth(), getHeight());
        invalidate();
    }

    public Rect getFrameRect() {
        return new Rect(frameRect);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A resize discards any user adjustment and restores the default frame.
        resetFrame(w, h);
    }

    private void resetFrame(int w, int h) {
        if (square) {
            // Example: a 1080x1920 view gives the square (108,528,972,1392), and the non-square
            // default (108,384,972,1536).
            int size = Math.min(w, h) * 4 / 5;
            frameRect.set((w - size) / 2, (h - size) / 2, (w + size) / 2, (h + size) / 2);
        } else {
            int marginX = w / 10;
            int marginY = h / 5;
            frameRect.set(marginX, marginY, w - marginX, h - marginY);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Clipping out the frame dims only the area outside it; restore comes first so the border
        // is drawn without the clip.
        canvas.clipRect(frameRect, Region.Op.DIFFERENCE);
        canvas.drawColor(Color.argb(100, 0, 0, 0));
        canvas.restore();
        canvas.drawRect(frameRect, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (fixedFrame) {
            // Returning false lets touches pass to views below while the frame is fixed.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = hitTest(x, y);
                lastX = x;
                lastY = y;
                // A touch that misses the frame is not consumed, so the rest of that gesture goes
                // elsewhere.
                return dragMode != 0;
            case MotionEvent.ACTION_MOVE:
                // Only the whole-pixel part is used and the remainder carries over: lastX 100 with
                // x 102.7 moves 2 and leaves lastX 102.
                int dx = (int) (x - lastX);
                int dy = (int) (y - lastY);
                lastX += dx;
                lastY += dy;
                moveFrame(dx, dy);
                invalidate();
                return true;
            default:
                // Up, cancel and any other action end the drag.
                dragMode = 0;
                return true;
        }
    }

    /** 0 未命中，1 左上，2 右上，3 左下，4 右下，5 整体移动 */
    private int hitTest(float x, float y) {
        // Corners are tested before the inside, so a touch near a corner resizes, even just
        // outside the frame.
        boolean left = Math.abs(x - frameRect.left) < CORNER_TOUCH;
        boolean right = Math.abs(x - frameRect.right) < CORNER_TOUCH;
        boolean top = Math.abs(y - frameRect.top) < CORNER_TOUCH;
        boolean bottom = Math.abs(y - frameRect.bottom) < CORNER_TOUCH;
        if (left && top) {
            return 1;
        } else if (right && top) {
            return 2;
        } else if (left && bottom) {
            return 3;
        } else if (right && bottom) {
            return 4;
        }
        return frameRect.contains((int) x, (int) y) ? 5 : 0;
    }

    private void moveFrame(int dx, int dy) {
        // The change is tried on a copy so that a rejected step leaves the frame as it was.
        Rect r = new Rect(frameRect);
        switch (dragMode) {
            case 1:
                r.left += dx;
                r.top += dy;
                break;
            case 2:
                r.right += dx;
                r.top += dy;
                break;
            case 3:
                r.left += dx;
                r.bottom += dy;
                break;
            case 4:
                r.right += dx;
                r.bottom += dy;
                break;
            case 5:
                r.offset(dx, dy);
                break;
            default:
                return;
        }
        // The whole step is dropped if any rule fails: with left at 10, moving by -15 makes left
        // -5, so the frame stays put.
        if (r.width() < MIN_SIZE || r.height() < MIN_SIZE
                || r.left < 0 || r.top < 0 || r.right > getWidth() || r.bottom > getHeight()) {
            return;
        }
        frameRect.set(r);
    }
}
