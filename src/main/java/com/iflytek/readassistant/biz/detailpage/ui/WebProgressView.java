/*
 * Draws page-load progress as a colored rectangle whose width follows an animated value.
 * onProgressChanged clamps its input to 0–100 and animates currentProgress toward it with a
 * ValueAnimator. onAnimationUpdate stores each frame, hides the view at 100, shows it otherwise,
 * and redraws. The color comes from ra_color_main at construction and from the skin manager in
 * applySkin.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.browser.callback.WebProgressListener;
import com.iflytek.ys.common.skin.manager.Skinnable;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 网页进度条
 */
public class WebProgressView extends View
		implements ValueAnimator.AnimatorUpdateListener, WebProgressListener, Skinnable {
	private Drawable progressDrawable;
	private ValueAnimator progressAnimator;

	// 进度：0 ~ 100
	private int currentProgress;
	/**
	 * The last clamped value given to onProgressChanged; currentProgress moves toward it frame by
	 * frame.
	 */
	private int targetProgress;

	public WebProgressView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		progressDrawable = new ColorDrawable();
		progressAnimator = new ValueAnimator();
		progressAnimator.addUpdateListener(this);
		// 设置默认颜色
		applyColor(getResources().getColor(R.color.ra_color_main));
	}

	public WebProgressView(Context context) {
		this(context, null);
	}

	@Override
	public final void applySkin() {
		applyColor(SkinManagerImpl.getInstance().getResources().getColor(R.color.ra_color_main));
	}

	@Override
	public final void onProgressChanged(int progress) {
		Logger.debug("WebProgressView", "setProgress() progress = " + progress);
		// range: 0 ~ 100
		if (progress > 100) {
			progress = 100;
		} else if (progress < 0) {
			progress = 0;
		}
		targetProgress = progress;
		if (currentProgress < targetProgress) {
			// 如果进度超过当前值，则启动动画
			startAnimation();
		} else if (currentProgress > targetProgress) {
			// 重置状态
			currentProgress = 0;
			// A lower target is treated as a fresh start, so the bar animates up from 0; at 80, an
			// input of 10 animates 0 to 10.
			startAnimation();
		}else {
			// 如果进度不增加，则取消动画
			if (progressAnimator.isRunning()) {
				// Equal progress stops any running animation, leaving the bar at the last frame
				// value.
				progressAnimator.cancel();
			}
		}
	}

	/**
	 * 页面加载结束，进度走满
	 */
	public final void stop() {
		// Goes through onProgressChanged, so the bar animates to 100 and onAnimationUpdate then
		// hides the view.
		onProgressChanged(100);
	}

	private void startAnimation() {
		// Cancelling first lets the new animation start from the current frame value instead of
		// the old start.
		if (progressAnimator.isRunning()) {
			progressAnimator.cancel();
		}
		progressAnimator.setIntValues(currentProgress, targetProgress);
		progressAnimator.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the animator so it no longer updates or invalidates the detached view.
		if (progressAnimator.isRunning()) {
			progressAnimator.cancel();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (progressDrawable != null) {
			// 根据进度设置drawable的绘制宽度
			int progressWidth = Math.round(currentProgress / 100f * getWidth());
			progressDrawable.setBounds(0, 0, progressWidth, getBottom());
			progressDrawable.draw(canvas);
		}
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		currentProgress = (Integer) animation.getAnimatedValue();
		// Reaching 100 hides the bar. Any other frame value makes it visible, so a new load shows
		// it again.
		if(currentProgress == 100){
			if(getVisibility() != View.GONE){
				setVisibility(View.GONE);
			}
		}else{
			if(getVisibility() != View.VISIBLE){
				setVisibility(View.VISIBLE);
			}
		}
		invalidate();
	}

	private void applyColor(int color) {
		// Only a ColorDrawable can be recolored. invalidate redraws the bar with the new color.
		if (progressDrawable instanceof ColorDrawable) {
			((ColorDrawable) progressDrawable).setColor(color);
			invalidate();
		}
	}
}
