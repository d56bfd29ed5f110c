/*
 * Frame layout that switches between a spinning loading indicator and an error panel with optional
 * refresh and settings buttons, all inflated from one layout. Callers set texts and images through
 * chained setters that return this, then call one of the show methods; each show method makes the
 * view itself visible and picks which panel appears. clearState hides both panels but leaves the
 * view itself visible.
 */
package com.iflytek.readassistant.dependency.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.ys.common.skin.manager.SkinBuilder;

/**
 * 类ErrorView.java的实现描述：发生各种情景时显示的正在加载界面、空白界面
 * 
 */
public class ErrorView extends FrameLayout {
	private View loadingLayout;
	private ImageView loadingImage;
	private TextView loadingText;

	private View errorLayout;
	private ImageView errorImage;
	private TextView errorText;

	private View buttonPart;
	private TextView refreshButton;
	private TextView settingsButton;
	private Animation loadingAnimation;

	public ErrorView(Context context) {
		this(context, null);
	}

	public ErrorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		LayoutInflater.from(context).inflate(R.layout.ra_view_error, this);

		loadingLayout = findViewById(R.id.ra_error_view_layout_loading);
		loadingImage = (ImageView) findViewById(R.id.ra_error_view_loading_pic);
		loadingText = (TextView) findViewById(R.id.ra_error_view_loading_text);

		errorLayout = findViewById(R.id.ra_error_view_layout_error);
		errorImage = (ImageView) findViewById(R.id.ra_error_view_image);
		errorText = (TextView) findViewById(R.id.ra_error_view_text);

		buttonPart = findViewById(R.id.ra_error_view_btn_part);
		refreshButton = (TextView) findViewById(R.id.ra_error_view_refresh_btn);
		settingsButton = (TextView) findViewById(R.id.ra_error_view_set_btn);

		// One full turn every 800 ms around the image centre, repeating without end at constant
		// speed until clearState clears it.
		loadingAnimation = new RotateAnimation(0.0f, 360.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		loadingAnimation.setDuration(800);
		loadingAnimation.setRepeatCount(Animation.INFINITE);
		loadingAnimation.setInterpolator(new LinearInterpolator());

		// The settings button always opens the system settings; the states only change its
		// visibility.
		settingsButton.setOnClickListener(new SettingsClickListener(this, context));
	}

	public final void showLoading() {
		setVisibility(VISIBLE);
		loadingLayout.setVisibility(VISIBLE);
		errorLayout.setVisibility(GONE);
		// Removes any click listener set on the whole view while loading.
		setOnClickListener(null);
		loadingImage.startAnimation(loadingAnimation);
	}

	public final void showError(OnClickListener refreshListener) {
		setVisibility(VISIBLE);
		loadingLayout.setVisibility(GONE);
		errorLayout.setVisibility(VISIBLE);
		// The settings button is hidden here, so showNoNetwork must show it again after calling
		// this.
		settingsButton.setVisibility(GONE);
		// A null listener hides the refresh button, which is how showTipText shows the text alone.
		refreshButton.setVisibility(null == refreshListener ? GONE : VISIBLE);
		refreshButton.setOnClickListener(refreshListener);
	}

	public final void showErrorWithSettings(OnClickListener refreshListener) {
		setVisibility(VISIBLE);
		loadingLayout.setVisibility(GONE);
		errorLayout.setVisibility(VISIBLE);
		settingsButton.setVisibility(VISIBLE);
		// Unlike showError this leaves the refresh button's visibility as it was, so a button
		// hidden by an earlier null listener stays hidden.
		refreshButton.setOnClickListener(refreshListener);
	}

	public final ErrorView setLoadingBackground() {
		// Set through SkinBuilder rather than directly; the drawable comes from the voicereader
		// module's resources.
		SkinBuilder.with(loadingLayout).addAttr("background",
				com.iflytek.readassistant.voicereader.R.drawable.ra_layout_bg_loading_day_listen).apply(false);
		return this;
	}

	public final ErrorView setLoadingText(String text) {
		loadingText.setText(text);
		return this;
	}

	public final ErrorView setErrorImage(int drawable) {
		SkinBuilder.with(errorImage).addAttr("src", drawable).apply(false);
		return this;
	}

	public final ErrorView setDefaultErrorText() {
		errorText.setText(com.iflytek.readassistant.voicereader.R.string.error_empty);
		return this;
	}

	public final ErrorView setErrorText(String text) {
		errorText.setText(text);
		return this;
	}

	/**
	 * Hides both the loading and the error part and stops the loading animation.
	 */
	public final void clearState() {
		// Does not change the view's own visibility, so an empty visible frame remains.
		loadingImage.clearAnimation();
		loadingLayout.setVisibility(GONE);
		errorLayout.setVisibility(GONE);
	}

	public final ErrorView setTipText(String text) {
		return setErrorText(text);
	}

	/**
	 * Shows the tip text alone, without buttons.
	 */
	public final void showTipText() {
		showError(null);
	}

	public final void showWithRetry(OnClickListener refreshListener) {
		showError(refreshListener);
	}

	/**
	 * No network: the refresh button and the button that opens the system settings.
	 */
	public final void showNoNetwork(OnClickListener refreshListener) {
		// Order matters: showError hides the settings button, and it is shown again only
		// afterwards.
		showError(refreshListener);
		settingsButton.setVisibility(VISIBLE);
	}
}
