/*
 * Event carrying one lifecycle state and the Activity it happened to. Both are set once in the
 * constructor and never checked for null.
 */
package com.iflytek.readassistant.dependency.activity.event;

import android.app.Activity;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * Activity生命周期变化事件
 */
public class ActivityLifecycleEvent extends EventBaseParam {
    private final ActivityState state;
    private final Activity activity;

    public ActivityLifecycleEvent(ActivityState state, Activity activity) {
        // Every instance passes the same fixed code and a null second argument to EventBaseParam.
        super("000000", null);
        this.state = state;
        this.activity = activity;
    }

    public ActivityState getState() {
        return state;
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public String toString() {
        return "ActivityLifecycleEvent{state=" + state + ", activity=" + activity + '}';
    }
}
