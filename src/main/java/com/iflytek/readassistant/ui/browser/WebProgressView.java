/*
 * Draws a page-load progress bar as a color strip whose width follows the progress percentage.
 * setProgress clamps the value and animates currentProgress toward it with one reused
 * ValueAnimator; each animation step stores the value, hides the view at 100 and shows it
 * otherwise, then redraws. The strip color is the main color, refreshed when the skin changes.
 */
package com.iflytek.readassistant.ui.browser;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.browser.listener.WebProgressListener;
import com.iflytek.ys.common.skin.manager.SkinChangeListener;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.log.Logger;

/**
 * WebView progress
 *
 */
public class WebProgressView extends View implements ValueAnimator.AnimatorUpdateListener, WebProgressListener, SkinChangeListener {
    private static final String LOG_TAG = "WebProgressView";

    private Drawable progressDrawable = new ColorDrawable();

    private ValueAnimator progressAnimator = new ValueAnimator();

    /**
     * targetProgress is the last clamped value from setProgress; currentProgress is the value
     * drawn, changed only by the animator or a reset to 0.
     */
    private int targetProgress;
    private int currentProgress;


    public WebProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        progressAnimator.addUpdateListener(this);
        setDrawableColor(getResources().getColor(R.color.ra_color_main));
    }

    public WebProgressView(Context context) {
        this(context, null);
    }

    @Override
    public final void onSkinChanged() {
        setDrawableColor(SkinManager.getInstance().getSkinResources().getColor(R.color.ra_color_main));
    }

    @Override
    public final void setProgress(int progress) {
        Logger.debug(LOG_TAG, "setProgress() progress = " + progress);
        // Out-of-range input is clamped, so 150 draws as 100 and -5 as 0.
        if (progress > 100) {
            progress = 100;
        } else if (progress < 0) {
            progress = 0;
        }
        targetProgress = progress;

        if (currentProgress < targetProgress) {
            animateToTarget();
        } else if (currentProgress > targetProgress) {
            currentProgress = 0;
            animateToTarget();
        } else if (progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
    }

    private void animateToTarget() {
        // Cancelling first makes the new animation start from the value last drawn.
        if (progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        progressAnimator.setIntValues(currentProgress, targetProgress);
        progressAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animator so it no longer updates a detached view.
        if (progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progressDrawable != null) {
            // Example: progress 40 on a view 500 pixels wide gives a strip 200 pixels wide.
            float fractionProgress = currentProgress / 100.0f;
            int boundProgress = Math.round(fractionProgress * getWidth());
            progressDrawable.setBounds(0, 0, boundProgress, getBottom());
            progressDrawable.draw(canvas);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        currentProgress = (Integer) animation.getAnimatedValue();
        // Reaching 100 hides the bar; any lower value makes it visible again, so the next load
        // shows it without an explicit call.
        if (currentProgress == 100) {
            if (getVisibility() != GONE) {
                setVisibility(GONE);
            }
        } else if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }

        invalidate();
    }

    private void setDrawableColor(int color) {
        // Only a ColorDrawable can be recolored this way; invalidate redraws with the new color.
        if (progressDrawable instanceof ColorDrawable) {
            ((ColorDrawable) progressDrawable).setColor(color);
            invalidate();
        }
    }
}
