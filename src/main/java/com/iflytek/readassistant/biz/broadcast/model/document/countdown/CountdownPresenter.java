/*
 * Keeps a CountdownView in sync with CountdownManager. It renders once on construction, then again
 * on each CountdownChangedEvent received between register and unregister. A null view is replaced
 * by a no-op EmptyCountdownView, so refreshes need no null checks.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.countdown;

import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.ys.core.util.DateUtils;

/**
 * 倒计时设置区域presenter
 */
public final class CountdownPresenter {
    private CountdownView view;
    private CountdownView defaultView = new EmptyCountdownView(this);

    public CountdownPresenter(CountdownView myView) {
        view = myView;
        refreshView();
    }

    public final void register() {
        EventBusManager.registerIfNotRegistered(this, EventBusKeys.COUNTDOWN);
    }

    public final void unregister() {
        EventBusManager.unregisterIfRegistered(this, EventBusKeys.COUNTDOWN);
    }

    public final void onEventMainThread(EventBaseParam eventBaseParam) {
        if (eventBaseParam instanceof CountdownChangedEvent) {
            refreshView();
        }
    }

    private CountdownView getView() {
        return view != null ? view : defaultView;
    }

    private void refreshView() {
        long remainingMillis = CountdownManager.getInstance().getRemainingMillis();
        // The after-article marker is -1, so positive values mean a running timer, -1 means after
        // the article, and 0 means not set.
        if (remainingMillis > 0) {
            // The long is cast to int before formatting; ninety minutes is 5,400,000 ms, well
            // inside int range.
            getView().showRemaining(DateUtils.formatDuration((int) remainingMillis));
        } else if (remainingMillis == CountdownType.AFTER_CURRENT_ARTICLE.getDurationMillis()) {
            getView().showAfterArticle();
        } else {
            getView().showNotSet();
        }
    }
}
