/*
 * Tracks open activities and whether the app is in the foreground, fed by activity lifecycle
 * callbacks. Created and destroyed calls keep an ordered list whose last entry is the top
 * activity, resumed and paused track the current one, and started and stopped keep a count whose
 * moves between 0 and 1 notify the AppStateListeners. State is read and written under the
 * instance's monitor, while listener calls run outside it.
 */
package com.iflytek.readassistant.dependency.framework.activity;

import android.app.Activity;

import com.iflytek.readassistant.dependency.app.state.AppStateListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Activity栈，记录已打开的Activity及应用前后台状态
 */
public final class ActivityStack {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ActivityStack instance;

    private final List<Activity> activities = new ArrayList<Activity>();
    /**
     * Copy-on-write, so notifyAppState can iterate without the lock while other threads add
     * listeners.
     */
    private final List<AppStateListener> appStateListeners = new CopyOnWriteArrayList<AppStateListener>();
    private Activity currentActivity;
    private int startedCount;

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    private ActivityStack() {
    }

    public synchronized void onActivityCreated(Activity activity) {
        // Removing first keeps each activity in the list once and moves a re-created one to the
        // end, making it the top.
        activities.remove(activity);
        activities.add(activity);
    }

    public void onActivityStarted(Activity activity) {
        boolean becameForeground;
        synchronized (this) {
            startedCount++;
            // Only the step from 0 to 1 reports foreground; starting a second activity moves the
            // count to 2 and notifies nothing.
            becameForeground = startedCount == 1;
        }
        // Listeners are called after the synchronized block, so their code never runs while this
        // monitor is held.
        if (becameForeground) {
            notifyAppState(true);
        }
    }

    public synchronized void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    public synchronized void onActivityPaused(Activity activity) {
        // Clears only when the pausing activity is the recorded one, so a late pause of an older
        // activity does not wipe a newer resumed one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public void onActivityStopped(Activity activity) {
        boolean becameBackground;
        synchronized (this) {
            // The guard keeps the count from going below zero when a stop arrives without a
            // matching start.
            if (startedCount > 0) {
                startedCount--;
            }
            becameBackground = startedCount == 0;
        }
        if (becameBackground) {
            notifyAppState(false);
        }
    }

    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    /**
     * 栈顶（最后打开且未销毁）的Activity
     */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * 当前处于前台（resumed）的Activity，没有时返回栈顶Activity
     */
    public synchronized Activity getCurrentActivity() {
        // Between a pause and the next resume currentActivity is null, so this falls back to the
        // newest open activity.
        return currentActivity != null ? currentActivity : getTopActivity();
    }

    public synchronized boolean contains(Class<? extends Activity> activityClass) {
        for (Activity activity : activities) {
            // Exact class match, so a subclass of activityClass does not count.
            if (activity.getClass() == activityClass) {
                return true;
            }
        }
        return false;
    }

    public boolean isOpened(Class<? extends Activity> activityClass) {
        return contains(activityClass);
    }

    public synchronized boolean hasActivity() {
        return !activities.isEmpty();
    }

    public synchronized boolean isForeground() {
        return startedCount > 0;
    }

    public boolean isAppForeground() {
        return isForeground();
    }

    public void addAppStateListener(AppStateListener listener) {
        // Null and already-added listeners are ignored, so each listener is notified once per
        // change.
        if (listener != null && !appStateListeners.contains(listener)) {
            appStateListeners.add(listener);
        }
    }

    private void notifyAppState(boolean foreground) {
        for (AppStateListener listener : appStateListeners) {
            listener.onAppStateChange(foreground);
        }
    }
}
