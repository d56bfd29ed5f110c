/*
 * Builds the splash layout and handles its UI: loading the splash image with a fade-in, the
 * fallback background, the skip-button text and forwarding clicks. Image and skip clicks go to the
 * SplashViewListener, and a finished image load reaches that listener through SplashImageListener.
 * initView must run before the other UI methods, because they use the views and animation it sets
 * up.
 */
package com.iflytek.readassistant.biz.splash.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.dependency.base.ui.EqualityRatioImageView;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.glidewrapper.GlideLoader;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 开屏页视图类
 *
 */

public final class SplashView implements View.OnClickListener {
    /** 上下文 */
    private Context context;

    /** 根布局 */
    private View rootView;

    /** 开屏图 */
    EqualityRatioImageView adImageView;

    /** 跳过按钮 */
    private TextView skipView;
    /** 渐入动画 */
    private Animation fadeInAnimation;

    /** 监听器 */
    SplashViewListener listener;

    public SplashView(Context context) {
        this.context = context;
    }

    public void setListener(SplashViewListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化视图
     */
    public void initView() {
        // Inflation happens once; a repeated call only looks the children up again and resets
        // their click listeners.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.ra_view_splash_screen, null);
            // A clickable root consumes touches, so taps on the splash area do not reach views
            // beneath it.
            rootView.setClickable(true);
        }

        adImageView = (EqualityRatioImageView) rootView.findViewById(R.id.adimageview);
        skipView = (TextView) rootView.findViewById(R.id.ads_skip);

        fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.ra_splash_fade_in);

        adImageView.setOnClickListener(this);
        skipView.setOnClickListener(this);
    }

    public View getView() {
        return rootView;
    }

    /**
     * 加载图片
     *
     * @param imageUrl 图片URL
     */
    public void loadImage(String imageUrl) {
        // An empty URL leaves the image view unchanged, and no completion is reported.
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideLoader.of(Glide.with(context)).load(imageUrl).asBitmap().withFormat(DecodeFormat.PREFER_ARGB_8888).withDiskCacheStrategy(DiskCacheStrategy.ALL)
                    .withListener(new SplashImageListener(this))
                    .loadInto(adImageView);
            adImageView.setAnimation(fadeInAnimation);
            adImageView.invalidate();
            adImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示背景图
     */
    public void showBackground() {
        rootView.setBackgroundResource(R.drawable.ra_imageview_bg_splash_window_bg);
    }

    /**
     * 更新跳过按钮倒计时显示
     *
     * @param combinedSeconds 倒计时显示
     */
    public void updateSkipText(int combinedSeconds) {
        // The number is shown before the word, for example 3 gives "3 跳过"; the button is also made
        // visible if it was not already.
        skipView.setText(combinedSeconds + " 跳过");
        if (skipView.getVisibility() != View.VISIBLE) {
            skipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Called from finishSplash; it clears the image background and stops the fade-in, but
        // leaves the listener set.
        if (adImageView != null) {
            adImageView.setBackgroundDrawable(null);
        }

        // fadeInAnimation is set only by initView, so release needs initView to have run first.
        fadeInAnimation.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.adimageview:
                Logger.debug("NewsSplashView", "onFunctionItemClick adimageview");
                if (listener != null) {
                    listener.onAdsClick();
                }
                break;
            case R.id.ads_skip:
                Logger.debug("NewsSplashView", "onFunctionItemClick ads_skip");
                if (listener != null) {
                    listener.onSkipClick();
                }
                break;
            default:
                break;
        }
    }
}
