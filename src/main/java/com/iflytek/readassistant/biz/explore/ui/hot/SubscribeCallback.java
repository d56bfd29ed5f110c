/*
 * Handles the answer to the user-subscribe request that SubscribeHintView sends. When the answer
 * still applies, it records show statistics, fills and shows the hint, and attaches the close,
 * subscribe and detail listeners. Each of those listeners keeps this callback as its owner and
 * reaches the view through hintView, so they all share one hint view and its current subscription.
 * Errors are only logged.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserSubscribeCallback;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.dependency.statisitics.umeng.event.DefaultUmengEventHelper;
import com.iflytek.readassistant.route.content.SubscribeInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.glidewrapper.RoundedTransformation;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 订阅请求回调
 */
final class SubscribeCallback implements UserSubscribeCallback {
    final SubscribeHintView hintView;

    SubscribeCallback(SubscribeHintView hintView) {
        this.hintView = hintView;
    }

    @Override
    public final void onSuccess(SubscribeInfo subscribeInfo) {
        Logger.debug("SubscribeHintView", "onSuccess()| subscribeInfo = " + subscribeInfo);
        // Shows the hint only if the view has not been released, the name still equals the one
        // from the latest refreshData call, and the user has not subscribed yet. A late answer for
        // an earlier name is ignored.
        if (!hintView.dismissed && subscribeInfo.getName().equals
                (hintView.subscribeName) && !subscribeInfo.isHasSubed()) {
            //展示订阅
            DefaultUmengEventHelper.recordEvent("broadcast_subscribe_guide_show");
            // Statistics scene: SCENE_SECOND maps to "1"; any other value, including the default
            // 0, maps to "0".
            String scene = HintScene.SCENE_SECOND == hintView.scene ? "1" : "0";
            DataStatisticsHelper.recordOpEventWithBuilder("FT02008",
                    EventExtraBuilder.newBuilder().putExtra("d_scene", scene));

            // Kept on the view so that SubscribeHintView.onEventMainThread can match later
            // subscribe events by name.
            hintView.subscribeInfo = subscribeInfo;
            hintView.setVisibility(View.VISIBLE);
            hintView.nameView.setText(subscribeInfo.getShowName());
            // The button starts unselected because this branch runs only for an unsubscribed
            // result.
            hintView.subscribeButton.setSelected(false);

            Glide.with(hintView.getContext())
                    .load(subscribeInfo.getImageUrl())
                    .placeholder(R.drawable.ra_ic_state_portrait_choice_nor).error(R.drawable.ra_ic_state_portrait_choice_nor)
                    .transform(new BitmapTransformation[]{new RoundedTransformation(hintView.getContext())})
                    .into(hintView.infoImage);

            //关闭订阅提示
            hintView.closeButton.setOnClickListener(new CloseClickListener(this, subscribeInfo));
            //订阅
            hintView.subscribeButton.setOnClickListener(new SubscribeClickListener(this, subscribeInfo));
            //点击提示区域进入订阅详情
            hintView.hintArea.setOnClickListener(new DetailClickListener(this, subscribeInfo));
        }
    }

    @Override
    public final void onError(String errorCode) {
        // On failure the view's visibility is left as it was, so a hint that was never shown stays
        // hidden.
        Logger.debug("SubscribeHintView", "onError()| errorCode = " + errorCode);
    }
}
