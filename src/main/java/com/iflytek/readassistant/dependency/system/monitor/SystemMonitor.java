/*
 * A singleton bound to the application context that turns system changes into listener calls.
 * register first undoes any earlier registration. It then builds one IntentFilter for the phone,
 * screen and network types and attaches a separate clipboard listener when clipboard is asked for.
 * Each broadcast or clip change is mapped to a type and a state string and passed to the current
 * listener as a SystemEventInfo. unregister detaches both sources and clears the listener, after
 * which notifications are dropped.
 */
package com.iflytek.readassistant.dependency.system.monitor;

import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.List;

/**
 * 系统状态监听：来电、屏幕亮灭、剪切板、网络变化，变化时回调SystemStateListener
 */
public final class SystemMonitor {
    private static volatile SystemMonitor instance;

    private final Context context;
    /**
     * Guarded by this object's lock. It is null whenever nothing is registered, and notifyListener
     * then does nothing.
     */
    private SystemStateListener listener;
    private BroadcastReceiver receiver;
    private ClipboardManager.OnPrimaryClipChangedListener clipListener;

    public static SystemMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (SystemMonitor.class) {
                if (instance == null) {
                    instance = new SystemMonitor(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private SystemMonitor(Context context) {
        this.context = context;
    }

    /**
     * 注册监听，再次注册会替换之前的监听
     */
    public synchronized void register(List<SystemEventType> eventTypes, SystemStateListener listener) {
        // Running unregister first means a repeat call never leaves the previous receiver or clip
        // listener attached. If the new arguments are rejected below, the monitor ends up fully
        // unregistered.
        unregister();
        if (eventTypes == null || eventTypes.isEmpty() || listener == null) {
            return;
        }
        this.listener = listener;
        IntentFilter filter = new IntentFilter();
        if (eventTypes.contains(SystemEventType.phone)) {
            filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        }
        if (eventTypes.contains(SystemEventType.screen)) {
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
        }
        if (eventTypes.contains(SystemEventType.network)) {
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        }
        // A receiver is registered only if at least one broadcast action was requested. For
        // example, a list of just clipboard adds zero actions, so only the clip listener is
        // attached.
        if (filter.countActions() > 0) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    handleBroadcast(intent);
                }
            };
            // Registered on the application context, so it stays active until unregister,
            // independent of any Activity.
            context.registerReceiver(receiver, filter);
        }
        if (eventTypes.contains(SystemEventType.clipboard)) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
                    @Override
                    public void onPrimaryClipChanged() {
                        // The state is always the fixed word changed; the clip content is not
                        // read.
                        notifyListener(SystemEventType.clipboard, "changed");
                    }
                };
                clipboard.addPrimaryClipChangedListener(clipListener);
            }
        }
    }

    public synchronized void unregister() {
        if (receiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for an unknown receiver.
                // Swallowing it lets unregister run safely more than once and still clear the
                // field.
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // not registered
            }
            receiver = null;
        }
        if (clipListener != null) {
            // The clipboard service is looked up again because only the listener, not the manager,
            // is kept.
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.removePrimaryClipChangedListener(clipListener);
            }
            clipListener = null;
        }
        listener = null;
    }

    private void handleBroadcast(Intent intent) {
        // A null intent or a missing action is ignored without notifying.
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            notifyListener(SystemEventType.screen, "screen_on");
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            notifyListener(SystemEventType.screen, "screen_off");
        } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
            // Passes the telephony state extra as given, which is null if the broadcast omits it.
            notifyListener(SystemEventType.phone, intent.getStringExtra(TelephonyManager.EXTRA_STATE));
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // The state comes from the currently active network, not from the intent. No active
            // network, or one that is not connected, yields disconnected.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            notifyListener(SystemEventType.network, info != null && info.isConnected() ? "connected" : "disconnected");
        }
    }

    private void notifyListener(SystemEventType type, String state) {
        SystemStateListener current;
        // The listener is read under the lock and called outside it, so other threads calling
        // register or unregister are not blocked while it runs. A listener removed just after the
        // read may still receive this one call.
        synchronized (this) {
            current = listener;
        }
        if (current != null) {
            current.onStateChanged(type, new SystemEventInfo(type, state));
        }
    }
}
