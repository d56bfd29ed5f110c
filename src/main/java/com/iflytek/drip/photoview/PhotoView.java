/*
 * Image view that zooms the whole view through its scale, pivot and translation properties,
 * keeping one scale value in the range 1 to 3. Touch events go to a pinch detector and a gesture
 * detector. Both zoom paths go through setZoom, and dragging is clamped so the scaled view still
 * covers its own bounds. A confirmed single tap is sent to handleTap, which uses getDisplayRect to
 * decide between the tap listener and the reload listener.
 */
package com.iflytek.drip.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片控件：双指缩放（1~3倍）、双击在1倍与2倍间切换、放大后拖动。
 * 单击图片回调tap监听；开启outside tap exit后，单击图片以外区域（或没有图片时）回调reload监听。
 */
public class PhotoView extends ImageView {
	/**
	 * The upper limit that setZoom clamps every zoom to; the lower limit is 1.
	 */
	private static final float MAX_SCALE = 3.0f;

	private PhotoViewReloadListener reloadListener;
	private PhotoViewTapListener tapListener;
	private boolean outsideTapExit;
	/**
	 * The current zoom, always within [1, MAX_SCALE] after setZoom; drag and double tap both read
	 * it.
	 */
	private float scale = 1.0f;

	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Scale factors multiply the current zoom; for example, 2.5 × 1.5 = 3.75, which
				// setZoom clamps to 3.
				setZoom(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				// Fires only once a double tap has been ruled out, so a double tap does not also
				// count as a tap.
				handleTap(e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Toggles the zoom: any zoom above 1 returns to 1, and a zoom of exactly 1 goes to
				// 2, centred on the tap point.
				setZoom(scale > 1.0f ? 1.0f : 2.0f, e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// At zoom 1 there is nothing to pan.
				if (scale <= 1.0f) {
					return false;
				}
				// These limits keep the scaled view over its own bounds. For example, with width
				// 1000, pivot 500 and scale 2, translation X stays within [-500, 500], so neither
				// edge comes inside the view.
				float minX = -(getWidth() - getPivotX()) * (scale - 1);
				float maxX = getPivotX() * (scale - 1);
				float minY = -(getHeight() - getPivotY()) * (scale - 1);
				float maxY = getPivotY() * (scale - 1);
				// distanceX is the last position minus the new one, so it is subtracted to make
				// the image follow the finger.
				setTranslationX(Math.max(minX, Math.min(maxX, getTranslationX() - distanceX)));
				setTranslationY(Math.max(minY, Math.min(maxY, getTranslationY() - distanceY)));
				return true;
			}
		});
	}

	public void setReloadListener(PhotoViewReloadListener listener) {
		this.reloadListener = listener;
	}

	public void setTapListener(PhotoViewTapListener listener) {
		this.tapListener = listener;
	}

	public void enableOutsideTapExit() {
		this.outsideTapExit = true;
	}

	public float getZoom() {
		return scale;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Asks the parent not to intercept while a second finger is down or no pinch is running,
		// so the parent can only take a single-finger move during a pinch.
		if (scale > 1.0f && getParent() != null) {
			// 放大时拖动由本控件处理，不交给ViewPager翻页
			getParent().requestDisallowInterceptTouchEvent(event.getPointerCount() > 1 || !scaleDetector.isInProgress());
		}
		// Always consuming the event keeps the whole gesture coming to this view, so the detectors
		// see every move and up event.
		return true;
	}

	void handleTap(float x, float y) {
		RectF rect = getDisplayRect();
		// A tap is inside when it falls within the drawn image. With no drawable, the rect is null
		// and the tap counts as outside.
		if (rect != null && rect.contains(x, y)) {
			if (tapListener != null) {
				tapListener.onTap();
			}
		} else if (outsideTapExit && reloadListener != null) {
			reloadListener.onReload();
		} else if (tapListener != null) {
			tapListener.onTap();
		}
	}

	/**
	 * 图片在控件坐标中的显示区域，没有图片时为null
	 */
	RectF getDisplayRect() {
		Drawable drawable = getDrawable();
		if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return null;
		}
		RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		// Maps the drawable's intrinsic bounds through the image matrix (FIT_CENTER here) and then
		// shifts by the padding, giving the rect where the image is drawn.
		getImageMatrix().mapRect(rect);
		rect.offset(getPaddingLeft(), getPaddingTop());
		return rect;
	}

	private void setZoom(float newScale, float focusX, float focusY) {
		// Every zoom change goes through this clamp, so scale cannot leave [1, MAX_SCALE].
		scale = Math.max(1.0f, Math.min(MAX_SCALE, newScale));
		setPivotX(focusX);
		setPivotY(focusY);
		setScaleX(scale);
		setScaleY(scale);
		// Resetting translation at zoom 1 removes any leftover pan, so the image returns to its
		// unzoomed place.
		if (scale == 1.0f) {
			setTranslationX(0);
			setTranslationY(0);
		}
	}
}
