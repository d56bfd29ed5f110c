/*
 * Lifecycle callback names, stored as the state in ActivityLifecycleEvent.
 */
package com.iflytek.readassistant.dependency.activity.event;

/**
 * Activity生命周期状态
 */
public enum ActivityState {
    onCreate, onStart, onResume, onPause, onStop, onDestory
}
