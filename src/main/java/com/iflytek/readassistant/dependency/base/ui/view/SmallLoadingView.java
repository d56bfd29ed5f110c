/*
 * Compact loading indicator that inflates its own layout, looks up an icon, a loading-state
 * container, a result tip and a loading label, and starts an endless rotation on the icon at
 * construction. showLoading switches to the loading state and setLoadingText changes the label.
 * The apply* methods bind skin attributes to the label, icon and container.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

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
 * 用于替换loading_view,显示的是小的图标样式.
 *
 */
public class SmallLoadingView extends FrameLayout {

    /** 加载中动画图片 */
    private ImageView picView;
    /** 加载中视图 */
    private View stateLayout;
    /** 显示结果提示 */
    private TextView resultTip;
    /** 加载中文字提示 */
    private TextView loadingText;
    /** 加载中的旋转动画 */
    private Animation rotateAnimation;

    public SmallLoadingView(Context context) {
        this(context, null);
    }

    public SmallLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ra_view_small_loading, this);

        picView = (ImageView) findViewById(R.id.fl_small_loading_view_pic);
        stateLayout = findViewById(R.id.layout_small_loading_state);
        resultTip = (TextView) findViewById(R.id.txtview_loading_result_tip);
        loadingText = (TextView) findViewById(R.id.fl_small_loading_text_view);

        // 初始化旋转动画
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One turn every 800 ms, repeated without end. The linear interpolator keeps the speed
        // constant, so the loop shows no easing at each restart.
        rotateAnimation.setDuration(800);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        picView.startAnimation(rotateAnimation);
    }

    /**
     * 显示加载中视图
     */
    public final void showLoading() {
        stateLayout.setVisibility(View.VISIBLE);
        resultTip.setVisibility(View.GONE);
        // Clears any click listener, so no click callback runs while loading is shown.
        setOnClickListener(null);
    }


    /**
     * 设置加载中文字提示
     */
    public final void setLoadingText(String text) {
        loadingText.setText(text);
    }


    /**
     * 为加载视图文字设定字体主题颜色
     */
    public final void applyTextColorSkin() {
        // These colors come from the voicereader module's R, while the icon drawable below uses
        // this module's R.
        SkinBuilder.with(loadingText).addAttr("textColor", com.iflytek.readassistant.voicereader.R.color.ra_color_content).apply(false);
    }

    /**
     * 为加载视图Icon设定主题样式
     */
    public final void applyIconSkin() {
        SkinBuilder.with(picView).addAttr("src", R.drawable.ra_ic_state_loading_dark).apply(false);
    }

    /**
     * 为加载视图背景改变
     */
    public final void applyBackgroundSkin() {
        SkinBuilder.with(stateLayout).addAttr("background", com.iflytek.readassistant.voicereader.R.color.color_white_bg).apply(false);
    }
}
