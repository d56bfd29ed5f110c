/*
 * Finishes a share that was confirmed through the sensitive-content dialog. On success it hides
 * progress and reports to the listener with the result's title and URL in the two string slots. It
 * then posts a ShareArticleRoute event, refreshes the user index data, and starts Home with a
 * share action and no transition animation. On error it only hides progress and shows a failure
 * toast, with no listener call.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.session.userindex.UserIndexDataManager;
import com.iflytek.readassistant.biz.share.model.ShareArticleRoute;
import com.iflytek.readassistant.biz.share.model.ShareResult;
import com.iflytek.readassistant.dependency.framework.activity.ActivityStack;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.core.callback.CallbackAdapter;
import com.iflytek.ys.core.ui.ToastUtils;

/**
 * 如果分享回调成功，则发送通知
 */
final class ShareResultCallback extends CallbackAdapter {

    final ConfirmClickListener parentListener;

    ShareResultCallback(ConfirmClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public final void onResult(Object result, long sid) {
        final ShareResult shareResult = (ShareResult) result;
        // The base adapter receives the same values before any of the work below.
        super.onResult(shareResult, sid);

        parentListener.presenter.hideProgress();
        parentListener.presenter.notifyShareResult(parentListener.channel,
                shareResult.getTitle(),
                shareResult.getUrl());
        
        EventBusManager.getBus(EventBusKeys.C).post(new ShareArticleRoute());
        UserIndexDataManager.getInstance().requestUserIndexData();
        // FLAG_ACTIVITY_NEW_TASK allows startActivity to work even when the stored context is not
        // an Activity.
        Intent intent = new Intent(parentListener.presenter.context, Home.class);
        intent.setAction("com.iflytek.readassistant.voicereader.ACTION_ENTER_SHARE");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        parentListener.presenter.context.startActivity(intent);
        // The zero transition is applied to whatever activity is on top after the start request,
        // and is skipped when none is tracked.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (null != activity) {
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public final void onError(String code, String desc, long sid) {
        super.onError(code, desc, sid);

        parentListener.presenter.hideProgress();
        ToastUtils.show(parentListener.presenter.context, "分享失败");
    }
}
