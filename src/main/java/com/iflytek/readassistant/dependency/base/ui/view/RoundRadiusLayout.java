/*
 * FrameLayout that clips itself and its children to a rounded rectangle, using a shared radius or
 * per-corner radii from XML. onLayout rebuilds the clip path from the current size, and draw wraps
 * the normal drawing in that clip, so the corners match the last layout pass.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 按圆角裁剪内容的FrameLayout
 * 缺陷：只在onLayout后校准圆角，如果在动画中改变圆角大小，不能及时反应（需要显式触发一次视图onLayout）
 */
public class RoundRadiusLayout extends FrameLayout {

    /**
     * Corner radii as x,y pairs in the order top-left, top-right, bottom-right, bottom-left, which
     * is the layout Path.addRoundRect expects.
     */
    private float radii[] = new float[8];

    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    private int bottomRightRadius;
    private int radius;

    private RectF bounds = new RectF();
    private Path clipPath;

    private final static String TAG = "RoundRadiusLayout";

    public RoundRadiusLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundRadiusLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout with no background skips draw and goes straight to dispatchDraw. This call
        // keeps the draw override in the drawing path.
        setWillNotDraw(false);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundRadiusLayout);
        topLeftRadius = typedArray.getDimensionPixelSize(R.styleable.RoundRadiusLayout_topLeftRadius, 0);
        // Negative sizes become 0, so that corner falls back to the general radius.
        topLeftRadius = topLeftRadius < 0 ? 0 : topLeftRadius;
        topRightRadius = typedArray.getDimensionPixelSize(R.styleable.RoundRadiusLayout_topRightRadius, 0);
        topRightRadius = topRightRadius < 0 ? 0 : topRightRadius;
        bottomLeftRadius = typedArray.getDimensionPixelSize(R.styleable.RoundRadiusLayout_bottomLeftRadius, 0);
        bottomLeftRadius = bottomLeftRadius < 0 ? 0 : bottomLeftRadius;
        bottomRightRadius = typedArray.getDimensionPixelSize(R.styleable.RoundRadiusLayout_bottomRightRadius, 0);
        bottomRightRadius = bottomRightRadius < 0 ? 0 : bottomRightRadius;
        radius = typedArray.getDimensionPixelSize(R.styleable.RoundRadiusLayout_radius, 0);
        radius = radius < 0 ? 0 : radius;
        typedArray.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (clipPath == null) {
            clipPath = new Path();
        }
        clipPath.reset();

        final int width = getWidth();
        final int height = getHeight();

        // Every radius is capped at half the smaller side. For example, at 200x100 with radius 80
        // and topLeftRadius 20, maxRadius is 50, so top-left stays 20 and the other corners become
        // 50.
        int maxRadius = Math.min(width, height) / 2;
        int topLeft = Math.min(topLeftRadius, maxRadius);
        int topRight = Math.min(topRightRadius, maxRadius);
        int bottomLeft = Math.min(bottomLeftRadius, maxRadius);
        int bottomRight = Math.min(bottomRightRadius, maxRadius);
        int radius = Math.min(this.radius, maxRadius);

        // A positive per-corner value wins; otherwise the corner uses the general radius. Both x
        // and y get the same value, so the corners are circular.
        radii[0] = topLeft > 0 ? topLeft : radius;
        radii[1] = topLeft > 0 ? topLeft : radius;
        radii[2] = topRight > 0 ? topRight : radius;
        radii[3] = topRight > 0 ? topRight : radius;
        radii[4] = bottomRight > 0 ? bottomRight : radius;
        radii[5] = bottomRight > 0 ? bottomRight : radius;
        radii[6] = bottomLeft > 0 ? bottomLeft : radius;
        radii[7] = bottomLeft > 0 ? bottomLeft : radius;

        bounds.left = 0;
        bounds.top = 0;
        bounds.right = width;
        bounds.bottom = height;
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        if (clipPath != null) {
            // save and restore bracket the clip so it does not carry over to whatever the parent
            // draws after this view.
            canvas.save();

            try {
                canvas.clipPath(clipPath);
            } catch (Exception e) {
                Logger.error(TAG, "draw()| error happened", e);
            }
            super.draw(canvas);
            canvas.restore();
        }
    }
}
