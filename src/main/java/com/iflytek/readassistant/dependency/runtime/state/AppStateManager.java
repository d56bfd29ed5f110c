/*
 * Records the last lifecycle state per Activity class name and a count of started Activities.
 * onStateChanged updates both under the lock, then outside it posts every change to the statistics
 * bus. On a transition it also posts an AppStateEvent to the home bus. Foreground is reported at
 * the first onResume after the started count rose from 0 to 1, and background when onStop brings
 * the count back to 0.
 */
package com.iflytek.readassistant.dependency.runtime.state;

import android.app.Activity;
import android.app.Application;

import com.iflytek.readassistant.dependency.activity.event.ActivityLifecycleEvent;
import com.iflytek.readassistant.dependency.activity.event.ActivityState;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.lifecycle.appstate.AppStateEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 应用状态管理：记录各Activity的生命周期状态，并在应用前后台切换时发出事件
 */
public final class AppStateManager {
    private static volatile AppStateManager instance;

    private Application application;
    /**
     * Keyed by class name, so two live instances of one Activity class share a single entry and
     * the latest change wins.
     */
    private final Map<String, ActivityState> activityStates = new HashMap<String, ActivityState>();
    /**
     * The number of onStart calls minus onStop calls. It cannot go negative because decrements are
     * guarded.
     */
    private int startedCount;
    /**
     * Set when the started count goes from 0 to 1, and cleared by the next onResume, which emits
     * foreground.
     */
    private boolean foregroundPending;

    public static void init(Application application) {
        getInstance().application = application;
    }

    public static AppStateManager getInstance() {
        if (instance == null) {
            synchronized (AppStateManager.class) {
                if (instance == null) {
                    instance = new AppStateManager();
                }
            }
        }
        return instance;
    }

    private AppStateManager() {
    }

    /**
     * 记录Activity生命周期变化
     */
    public void onStateChanged(ActivityState state, Activity activity) {
        if (state == null || activity == null) {
            return;
        }
        AppStateEvent appStateEvent = null;
        synchronized (this) {
            activityStates.put(activity.getClass().getName(), state);
            if (state == ActivityState.onStart) {
                startedCount++;
                // Using |= keeps the flag set across a second start before any resume. For
                // example, A onStart gives count 1 and pending true; B onStart gives count 2 and
                // pending stays true; A onResume posts foreground once.
                foregroundPending |= startedCount == 1;
            } else if (state == ActivityState.onResume && foregroundPending) {
                // 回到前台的事件在首个onResume时发出，此时该Activity已记录为onResume
                foregroundPending = false;
                appStateEvent = AppStateEvent.foreground;
            } else if (state == ActivityState.onStop && startedCount > 0) {
                startedCount--;
                if (startedCount == 0) {
                    appStateEvent = AppStateEvent.background;
                }
            }
        }
        // Both posts run after the lock is released, so subscribers never run while the monitor is
        // held. The lifecycle event is always posted first, for every state.
        EventBusManager.getBus(EventBusKeys.UMENG_STATS).post(new ActivityLifecycleEvent(state, activity));
        if (appStateEvent != null) {
            EventBusManager.getBus(EventBusKeys.HOME_EVENTS).post(appStateEvent);
        }
    }

    /**
     * 获取指定Activity（类名）最后记录的状态，未记录时返回null
     */
    public synchronized ActivityState getActivityState(String activityClassName) {
        return activityStates.get(activityClassName);
    }

    /**
     * 低内存时释放已销毁Activity的状态记录
     */
    public synchronized void releaseMemory() {
        Iterator<Map.Entry<String, ActivityState>> iterator = activityStates.entrySet().iterator();
        while (iterator.hasNext()) {
            // Only entries whose last recorded state is onDestory are dropped; all other entries
            // stay.
            if (iterator.next().getValue() == ActivityState.onDestory) {
                iterator.remove();
            }
        }
    }
}
