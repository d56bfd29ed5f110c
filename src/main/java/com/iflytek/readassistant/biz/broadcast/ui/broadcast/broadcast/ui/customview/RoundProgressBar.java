/*
 * Circular progress view that draws a background ring and an arc in the progress color for the
 * current share of max; in style 0 it also draws a centered percentage. Attributes are read from
 * the RoundProgressBar styleable at construction, and setProgress clamps the value, stores it and
 * posts a redraw.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.readassistant.voicereader.R;

/**
 * 带百分比的圆形进度条
 */
public class RoundProgressBar extends View {
    private Paint paint;

    private int backgroundColor;// 圆环的颜色
    private int progressColor;// 圆环进度的颜色
    private int textColor;// 中间进度百分比的字符串的颜色
    private float textSize;// 中间进度百分比的字符串的字体
    private float strokeWidth;// 圆环的宽度
    private int max;// 最大进度
    private boolean textVisible;// 是否显示中间的进度
    private int style;// 进度的风格，实心或者空心

    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();

        //获取xml文件中进度条属性的值
        TypedArray rpbAttrs = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        // Values are read by position in the styleable array and fall back to the literal defaults
        // when an attribute is absent.
        backgroundColor = rpbAttrs.getColor(0, 0xFFFF0000);
        progressColor = rpbAttrs.getColor(1, 0xFF00FF00);
        textColor = rpbAttrs.getColor(3, 0xFF00FF00);
        textSize = rpbAttrs.getDimension(4, 15);
        strokeWidth = rpbAttrs.getDimension(2, 5);
        max = rpbAttrs.getInteger(5, 100);
        textVisible = rpbAttrs.getBoolean(6, true);
        style = rpbAttrs.getInt(7, 0);

        rpbAttrs.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width, radius, center;
        width = this.getWidth();
        center = width / 2;
        // Half the stroke is taken off the radius so the ring's outer edge meets the view edge: a
        // width of 100 with stroke 5 gives center 50 and radius 47. Width alone sets both axes.
        radius = (int) (center - strokeWidth / 2);
        // 绘制圆环
        paint.setColor(backgroundColor);// 设置环形背景颜色
        paint.setStyle(Paint.Style.STROKE);// 设置空心
        paint.setStrokeWidth(strokeWidth);// 圆环的宽度
        paint.setAntiAlias(true); //抗锯齿
        canvas.drawCircle(center, center, radius, paint);

        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // Progress 30 with max 100 gives 30; max is assumed positive.
        int percent = (int) (((float) progress / (float) max) * 100);  //中间的进度百分比，先转换成float在进行除法运算，不然都为0
        float textWidth = paint.measureText(percent + "%");

        // Text appears only in style 0 and is hidden at 0 percent. The baseline sits half the text
        // size below the center to roughly center the text vertically.
        if (textVisible && percent != 0 && style == 0) {
            canvas.drawText(percent + "%", center - textWidth / 2, center + textSize / 2, paint); // 画出进度百分比
        }
        // 画圆弧
        paint.setStrokeWidth(strokeWidth); // 设置圆环的宽度
        paint.setColor(progressColor); // 设置进度的颜色
        RectF oval = new RectF(center - radius, center - radius, center
                + radius, center + radius); // 用于定义的圆弧的形状和大小的界限

        switch (style) {
            case 0:
                paint.setStyle(Paint.Style.STROKE);
                // Style 0 sweeps clockwise from the three o'clock position: 30 of 100 gives a 108
                // degree arc.
                canvas.drawArc(oval, 0, 360 * progress / max, false, paint); // 根据进度画圆弧
                break;
            case 1:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // Style 1 fills the wedge not yet covered: at 30 of 100 it starts at 18 degrees
                // and sweeps 252, so the filled part shrinks as progress grows.
                canvas.drawArc(oval, 360 * progress / max - 90, 360 - 360 * progress / max, true, paint);
                break;
            default:
                break;
        }

    }

    /**
     * Synchronized and redrawing through postInvalidate, so it can be called off the UI thread.
     * Negative values throw, and values above max are clipped to max.
     */
    public final synchronized void setProgress(int progress) {

        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }
}
