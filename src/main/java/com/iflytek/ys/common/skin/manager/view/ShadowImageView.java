/*
 * Tints the shown drawable with a multiply-mode color filter. setTintColor only builds the filter
 * and marks it pending, and onDraw attaches it. onDraw also keeps a weak reference to the tinted
 * drawable, so a later drawable swap is detected and the new drawable is tinted too.
 */
package com.iflytek.ys.common.skin.manager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class ShadowImageView extends ImageView {
	private boolean colorFilterApplied;
	private PorterDuffColorFilter colorFilter;
	private WeakReference<Drawable> appliedDrawable = null;
	
	public ShadowImageView(Context context) {
		this(context, null);
	}

	public ShadowImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ShadowImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Starts as applied, so onDraw attaches nothing until setTintColor has built a filter.
		colorFilterApplied = true;
	}
	
	public final void setTintColor(int color) {
		colorFilterApplied = false;
		// MULTIPLY scales each color channel by the tint's, so a white pixel becomes the tint
		// color and black stays black.
		colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable currentDrawable = this.getDrawable();
		// A different drawable, or a weakly held one that has since been collected, forces the
		// filter to be attached again.
		if (this.appliedDrawable != null
				&& currentDrawable != this.appliedDrawable.get()) {
			this.colorFilterApplied = false;
		}
		if (this.colorFilterApplied == false) {
			// With no drawable the flag stays false, so the tint lands on the first drawable set
			// later.
			if (currentDrawable != null) {
                currentDrawable.setColorFilter(colorFilter);
				this.appliedDrawable = new WeakReference<Drawable>(
						currentDrawable);
				this.colorFilterApplied = true;
			}						
		}		
		super.onDraw(canvas);
	}
}
