/*
 * Pull-to-refresh header that drives a hint text and a spinning progress image from the refresh
 * frame's UI callbacks. Prepare shows the pull hint. Dragging across the refresh offset switches
 * between the pull and release hints. Refresh begin starts an endless 800 ms rotation, and
 * complete shows a done hint. When a refresh finishes with a bundle, the progress part is swapped
 * for a tip text and the frame is told to keep the header open by the tip's height. The frame is
 * then kept in pendingFrame, and HideHeaderRunnable completes it 2000 ms later on the main
 * handler. onUIReset removes that pending task and brings back the progress part.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr.header;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.base.ui.ptr.footer.RefreshTipListener;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.thread.TaskHandlers;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public final class RefreshHeaderView extends FrameLayout implements RefreshTipListener, PtrUIHandler {

    /**
     * A single instance, so the removeCallbacks in onUIReset matches the postDelayed in
     * onRefreshFinished.
     */
    private Runnable hideRunnable = new HideHeaderRunnable(this);
    /**
     * Frame waiting for a deferred refreshComplete; package-private so HideHeaderRunnable can
     * complete and clear it.
     */
    PtrFrameLayout pendingFrame;

    private TextView loadingHint; //下拉刷新 和 正在加载...
    private ImageView progressView; //转圈的图片
    private ObjectAnimator rotateAnimator; //旋转动画
    private View progressPart; //正在刷新整体部分，用于控制显示或隐藏

    //用来显示其它信息
    private TextView otherTipView;

    public RefreshHeaderView(Context context) {
        super(context);
        //xml转view，加入本ViewGroup
        LayoutInflater.from(context).inflate(
                R.layout.ra_view_xlistview_header, this);

        progressPart =
                findViewById(R.id.xlistview_header_progress_part);
        progressView = (ImageView) progressPart.findViewById(R.id.xlistview_header_progress_view);
        loadingHint =
                (TextView) progressPart.findViewById(R.id.xlistview_header_loading_hint_textview);
        otherTipView = (TextView) findViewById(R.id.xlistview_txtview_other_tip);

        // Turns the image's rotation property from 0 to 360 degrees, 800 ms per turn, repeated
        // without end at a constant rate.
        rotateAnimator = ObjectAnimator.ofFloat(
                progressView, "rotation", 0.0f, 360.0f);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(800);

        // The listener ends the animator on a repeat once the header is no longer attached to a
        // window.
        rotateAnimator.addListener(new HeaderAnimatorListener(this));

    }

    @Override
    public final void onUIReset(PtrFrameLayout frame) {
        progressPart.setVisibility(View.VISIBLE);
        otherTipView.setVisibility(View.GONE);

        // end() jumps to the final angle of 360, which looks the same as 0. The main handler then
        // drops any hide task still waiting from onRefreshFinished.
        if (rotateAnimator.isRunning()) {
            rotateAnimator.end();
        }
        //remove callbacks
        TaskHandlers.getMainHandler().removeCallbacks(hideRunnable);
    }

    @Override
    public final void onUIRefreshBegin(PtrFrameLayout frame) {
        // The guard avoids restarting a rotation that is already running.
        if (!rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
        loadingHint.setText("正在加载...");
    }

    @Override
    public final void onRefreshFinished(PtrFrameLayout frame, Bundle bundle) {

        // With a bundle, its KEY_TIP_TEXT is shown and refreshComplete() is deferred by 2000 ms.
        // Without one, it is called at once.
        if (bundle != null) {
            // Stops the spinner before its part is hidden, so it does not keep running out of
            // sight.
            if (rotateAnimator.isRunning()) {
                rotateAnimator.end();
            }

            progressPart.setVisibility(View.GONE);
            otherTipView.setVisibility(View.VISIBLE);
            // A bundle without KEY_TIP_TEXT gives null, which the TextView shows as empty text.
            otherTipView.setText(bundle.getString(
                    "KEY_TIP_TEXT"));

            //通知刷新布局保持头部位置
            int offset = getResources().getDimensionPixelSize(R.dimen.xlistview_other_tip_height);
            frame.setOffsetToKeepHeaderWhileLoading(offset);
            // Kept so HideHeaderRunnable can complete this frame later. Another finish with a
            // bundle before that runs replaces it.
            pendingFrame = frame;

            // After 2000 ms the main thread completes the refresh, unless onUIReset has removed
            // the task first.
            TaskHandlers.getMainHandler().postDelayed(hideRunnable, 2000);
        } else {
            // With no tip to show, the refresh completes at once and nothing is kept in
            // pendingFrame.
            frame.refreshComplete();
        }

    }

    @Override
    public final void onUIRefreshPrepare(PtrFrameLayout frame) {
        loadingHint.setText("下拉刷新");
        if (rotateAnimator.isRunning()) {
            rotateAnimator.end();
        }
    }

    @Override
    public final void onUIRefreshComplete(PtrFrameLayout frame) {
        loadingHint.setText("更新完成");
        if (rotateAnimator.isRunning()) {
            rotateAnimator.end();
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless rotation when the header leaves its window.
        if (rotateAnimator.isRunning()) {
            rotateAnimator.end();
            Logger.d("NewsCommonHeader", "onDetachedFromWindow() stop animation");
        }
    }

    @Override
    public final void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
            PtrIndicator mPtrIndicator) {
        // The hint only changes when one position update crosses the threshold. For example, with
        // offset 100, moving from 95 to 105 shows the release hint, and moving from 105 to 95
        // shows the pull hint again.
        int mOffsetToRefresh = frame.getOffsetToRefresh();
        int currentPos = mPtrIndicator.getCurrentPosY();
        int lastPos = mPtrIndicator.getLastPosY();
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            // Crossings while no finger is down, or outside PTR_STATUS_PREPARE, leave the text unchanged.
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                loadingHint.setText("下拉刷新");
            }
        } else if (currentPos >= mOffsetToRefresh && lastPos < mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                loadingHint.setText("松开刷新");
            }
        }
    }
}
