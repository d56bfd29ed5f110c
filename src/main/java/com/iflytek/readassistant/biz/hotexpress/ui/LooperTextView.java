/*
 * Shows a rotating list of tip strings by stacking two identical two-line TextViews in a
 * FrameLayout. On each cycle it writes the next tip into one view while two vertical translate
 * animations move one view up and out and the other up into place from below. setTips stores the
 * list, fills the first view and starts the first cycle, and the parity of tipIndex decides which
 * view gets the new text and which animation each view plays. updateTipAndPlayAnimationWithCheck
 * is the throttled entry for starting further cycles.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.readassistant.base.util.DensityUtils;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinBuilder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 轮播的TextView
 */
public class LooperTextView extends FrameLayout {

    /**
     * Next position to read from tips, taken modulo the list size, so the counter itself keeps
     * growing. It advances only when a tip is actually read, and its parity picks the branch in
     * startTipAnimation.
     */
    private int tipIndex = 0;

    /**
     * Wall-clock time in ms of the last accepted throttled call; starting at 0 lets the first call
     * through.
     */
    long lastUpdateTime = 0;

    private TextView tipViewFirst;
    private TextView tipViewSecond;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private List<String> tips;

    // 距上次更新不少于1秒才更新并播放动画
    static void updateTipAndPlayAnimationWithCheck(LooperTextView view) {
        Logger.info("LooperTextView", "updateTipAndPlayAnimationWithCheck()");
        // Calls arriving within 1000 ms of the last accepted one are dropped, not deferred.
        if (System.currentTimeMillis() - view.lastUpdateTime >= 1000) {
            view.lastUpdateTime = System.currentTimeMillis();
            view.startTipAnimation();
        }
    }

    public LooperTextView(Context context) {
        this(context, null);
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LooperTextView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initTipFrame();
        initAnimation();
    }

    private void initAnimation() {
        Logger.info("LooperTextView", "initAnimation()");
        if (slideInAnimation == null) {
            // Moves the view from its own position to one own-height above (Y 0 to -1), so the
            // view leaves upward.
            slideInAnimation = newAnimation(0, -1);
        }

        if (slideOutAnimation == null) {
            // Moves the view from one own-height below up to its resting place (Y 1 to 0). Only
            // this animation carries a listener, a TipAnimationListener given this view.
            slideOutAnimation = newAnimation(1, 0);
            slideOutAnimation.setAnimationListener(new TipAnimationListener(this));
        }
    }

    private void initTipFrame() {
        Logger.info("LooperTextView", "initTipFrame()");
        tipViewFirst = newTextView();
        tipViewSecond = newTextView();

        // tipViewSecond is added first, so tipViewFirst starts on top; both fill the frame and
        // overlap exactly.
        addView(tipViewSecond);
        addView(tipViewFirst);
    }

    private TextView newTextView() {
        Logger.info("LooperTextView", "newTextView()");
        TextView textView = new TextView(getContext());
        FrameLayout.LayoutParams param =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(param);
        textView.setCompoundDrawablePadding(10);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setLineSpacing(DensityUtils.dp(6.0), 1);
        SkinBuilder.with(textView).addAttr("textColor", R.color.ra_color_title).apply(false);
        return textView;
    }

    private static Animation newAnimation(float fromYValue, float toYValue) {
        Logger.info("LooperTextView", "newAnimation()");
        Animation animation =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                        0, Animation.RELATIVE_TO_SELF, fromYValue,
                        Animation.RELATIVE_TO_SELF, toYValue);
        animation.setDuration(1000);// 设置动画持续时间
        // Each animation waits 3000 ms after being started and then runs for 1000 ms, so a tip
        // rests about 3 s before it slides.
        animation.setStartOffset(3000);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    final void startTipAnimation() {
        Logger.info("LooperTextView", "updateTipAndPlayAnimation()");
        // With tips [A, B, C], setTips puts A into the first view (index becomes 1), and this call
        // then takes the odd branch and writes B into the second view (index 2). The next cycle is
        // even and writes C into the first view, and the one after wraps back to A.
        if (tipIndex % 2 == 0) {
            updateTip(tipViewFirst);
            tipViewSecond.startAnimation(slideInAnimation);
            tipViewFirst.startAnimation(slideOutAnimation);
            bringChildToFront(tipViewSecond);
        } else {
            updateTip(tipViewSecond);
            tipViewFirst.startAnimation(slideInAnimation);
            tipViewSecond.startAnimation(slideOutAnimation);
            bringChildToFront(tipViewFirst);
        }
    }

    private void updateTip(TextView textView) {
        Logger.info("LooperTextView", "updateTip()");
        String tipText = null;
        if (null != tips && !tips.isEmpty()) {
            // The modulo wraps back to the first tip. A null or empty list leaves both the text
            // and tipIndex unchanged, so the same branch repeats.
            tipText = tips.get(tipIndex++ % tips.size());
        }

        // An empty tip string never replaces the text already shown.
        if (!TextUtils.isEmpty(tipText)) {
            textView.setText(tipText);
        }
    }

    public final void setTips(List<String> tips) {
        // The list is kept by reference, so later changes to it show up on the following cycles.
        this.tips = tips;
        // 刷新到首条内容
        updateTip(tipViewFirst);
        startTipAnimation();
    }
}
