/*
 * Event asking for the broadcast bar to be hidden, carrying the name of the activity it came from.
 * The name is fixed at construction, and both base-class parameters are passed as null.
 */
package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * 隐藏广播小横条事件
 *
 */
public final class HideBroadcastBarEvent extends EventBaseParam {


    // 来自哪个activity的事件
    private String mActivityName;

    public HideBroadcastBarEvent(String activityName) {
        super(null, null);
        this.mActivityName = activityName;
    }

    public String getActivityName() {
        return mActivityName;
    }

    @Override
    public String toString() {
        return "HideBroadcastBarEvent{" +
                "mActivityName='" + mActivityName + '\'' +
                '}';
    }
}
