/*
 * Keeps the lock-screen clock and date current. startUpdates registers a TimeTickReceiver for
 * minute ticks on the application context and refreshes at once; each tick then calls refreshTime,
 * which writes to the view. stopUpdates unregisters the receiver, so calls must be paired.
 * Unregistering a receiver that is not registered makes Android throw IllegalArgumentException,
 * and a view must be attached before startUpdates.
 */
package com.iflytek.readassistant.biz.broadcast.presenter.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.ui.lockscreen.LockScreenView;
import com.iflytek.readassistant.dependency.base.request.RequestModel;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.ys.core.util.DateUtils;

import java.util.Calendar;

/**
 * Presenter for LockScreenActivity
 *
 */
public final class LockScreenPresenterImpl extends BasePresenter<RequestModel, LockScreenView> implements
        LockScreenPresenter {

    private BroadcastReceiver timeTickReceiver;

    public LockScreenPresenterImpl() {
        super();
        timeTickReceiver = new TimeTickReceiver(this);
    }

    @Override
    public final void startUpdates() {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
        ReadAssistantApp.getAppContext().registerReceiver(timeTickReceiver, intentFilter);
        // ACTION_TIME_TICK only fires at the next minute boundary, so the view is filled
        // immediately instead of staying blank until then.
        refreshTime();
    }

    @Override
    public final void stopUpdates() {
        ReadAssistantApp.getAppContext().unregisterReceiver(timeTickReceiver);
    }

    final void refreshTime() {
        long currentTime = System.currentTimeMillis();
        // The time uses a 24-hour pattern, for example 14 : 05.
        getView().setTimeText(DateUtils.formatDate(currentTime, "HH : mm"));
        String dateText = DateUtils.formatDate(currentTime, "MM月dd日") + " ";
        String[] weekDays = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
        // weekDays; a Wednesday gives 4, then index 3.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        dateText += weekDays[w];
        getView().setDateText(dateText);
    }
}
