/*
 * Shows a spinner for the share panel. The constructor inflates the layout, finds the icon, the
 * state container, the loading text and the result text, and starts an endless rotation of the
 * icon. Skin colours and images are bound through SkinBuilder only when the owner calls the apply
 * methods, which ShareView does right after construction.
 */
package com.iflytek.readassistant.ui.common;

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

import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinBuilder;

/**   
 * 分享页的加载状态页面
 * 
 */
public class SmallLoadingView extends FrameLayout {

	private ImageView loadingIcon;
	private View stateLayout;
	private TextView loadingText;

	/**
	 * 动画
	 */
	private Animation rotateAnimation;

	private TextView resultText;

	public SmallLoadingView(Context context) {
		this(context, null);
	}

	public SmallLoadingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SmallLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		LayoutInflater.from(context).inflate(R.layout.ra_view_small_loading,
				this);

		loadingIcon = findViewById(R.id.fl_small_loading_view_pic);
		stateLayout = findViewById(R.id.layout_small_loading_state);
		resultText = findViewById(R.id.txtview_loading_result_tip);
		loadingText = findViewById(R.id.fl_small_loading_text_view);

		// The rotation pivots at the icon's own centre (0.5 of its width and height). It makes one
		// full turn every 800 ms and repeats forever, at constant speed because of the linear
		// interpolator.
		rotateAnimation = new RotateAnimation(0.0f, 360.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setDuration(800);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		loadingIcon.startAnimation(rotateAnimation);
	}

	/**
	 * Shows the state container, hides the result text, and removes any click listener so taps on
	 * this view do nothing.
	 */
	public final void showResultState() {
		stateLayout.setVisibility(View.VISIBLE);
		resultText.setVisibility(View.GONE);
		setOnClickListener(null);
	}

	public final void setLoadingText(String text) {
		this.loadingText.setText(text);
	}

	public final void applyTextSkin() {
		SkinBuilder.of(loadingText).attr("textColor", R.color.ra_color_content).apply(false);
	}

	public final void applyIconSkin() {
		SkinBuilder.of(loadingIcon).attr("src", R.drawable.ra_ic_state_loading_dark).apply(false);
	}

	public final void applyBackgroundSkin() {
		SkinBuilder.of(stateLayout).putAttr("background", R.color.color_white_bg).apply(false);
	}

}
