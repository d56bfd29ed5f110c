/*
 * LinearLayout that measures normally and then caps its own measured width and height at maximums
 * read from XML.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.iflytek.readassistant.dependency.R;

/**
 * 此类可直接使用标签
 * 限制getMeasuredHeight和getMeasuredWidth的最大值
 * app:max_height是最大的高度
 * app:max_width 是最大的 宽度
 * */
public class RangeLinearLayout extends LinearLayout {
	
	public RangeLinearLayout(Context context) {
		this(context, null);
	}

	public RangeLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.RangeLinearLayout);
		// getDimension returns a float that the cast truncates. With no attribute set, the cap is
		// Integer.MAX_VALUE, which never clamps.
		maxHeight = (int) a.getDimension(R.styleable.RangeLinearLayout_max_height, Integer.MAX_VALUE);
		maxWidth = (int)a.getDimension(R.styleable.RangeLinearLayout_max_width, Integer.MAX_VALUE);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int measuredHeight = getMeasuredHeight();
		// For example, a measured height of 500 with max_height 300 becomes 300. Children keep the
		// sizes from the first pass.
		measuredHeight = measuredHeight > maxHeight ? maxHeight : measuredHeight;
		int measureWidth = getMeasuredWidth();
		measureWidth = measureWidth > maxWidth ? maxWidth : measureWidth;
		setMeasuredDimension(measureWidth,measuredHeight);
	}

	/**
	 * Only stores the value, which is read at the next onMeasure.
	 */
	public final void setMaxWidth(int width){
		this.maxWidth = width;
	}
	
	
	private int maxHeight;
	private int maxWidth;
}
