/*
 * Image view whose measured height follows its width at a fixed width-to-height ratio, read from
 * the ratio attribute with 1.0 as the default.
 */
package com.iflytek.readassistant.dependency.base.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;

/**
 * 
 * 调整图片大小，使图片的宽高比固定的图片控件
 * 
 */
public class EqualityRatioImageView extends ShadowImageView {
	/**
	 * 宽高比例
	 */
	private float ratio;
	private int maxWidth = Integer.MAX_VALUE;
	private int minWidth = Integer.MIN_VALUE;
	private int maxHeight = Integer.MAX_VALUE;
	private int minHeight = Integer.MIN_VALUE;

	public EqualityRatioImageView(Context context) {
		this(context, null);
	}

	public EqualityRatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray attr = context.obtainStyledAttributes(attrs,
				R.styleable.app);
		ratio = attr.getFloat(R.styleable.app_ratio, 1.0f);
		attr.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width is the spec size whatever the mode; height is width divided by ratio, e.g. 300 px
		// at ratio 1.5 gives 200, and ratio 0 falls back to the height spec size. The min and max
		// bounds start at the int extremes, so they clamp nothing.
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = 0.0f == ratio ? MeasureSpec
				.getSize(heightMeasureSpec) : (int) (widthSize / ratio);
		widthMeasureSpec = MeasureSpec
				.makeMeasureSpec(
						Math.min(Math.max(widthSize, minWidth), maxWidth),
						MeasureSpec.EXACTLY);
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(
				Math.min(Math.max(heightSize, minHeight), maxHeight),
				MeasureSpec.EXACTLY);
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Takes effect on the next measure pass; it does not itself request a layout.
	 */
	public final void setRatio(float ratio) {
		this.ratio = ratio;
	}
}
