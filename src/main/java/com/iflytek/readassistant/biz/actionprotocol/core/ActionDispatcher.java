/*
 * Maps an action name to one of five handlers registered in the constructor, and keeps a queue of
 * actions to replay later. A handler that cannot act yet calls addPendingAction, which queues the
 * action and starts Home with the PROTOCOL_INTENT action. The no-argument dispatch then sends
 * every queued action through the same per-name lookup. The queue is guarded by its own monitor;
 * the handler map is only read after construction.
 */
package com.iflytek.readassistant.biz.actionprotocol.core;

import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.actionprotocol.handler.BroadcastHandler;
import com.iflytek.readassistant.biz.actionprotocol.handler.BrowseHandler;
import com.iflytek.readassistant.biz.actionprotocol.handler.ClipboardHandler;
import com.iflytek.readassistant.biz.actionprotocol.handler.JumpHandler;
import com.iflytek.readassistant.biz.actionprotocol.handler.ViewDetailHandler;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 协议动作分发：按动作名找到处理器；首页未启动时处理器把动作存为待处理，首页起来后(PROTOCOL_INTENT)再分发
 */
public final class ActionDispatcher {
    private static final String TAG = "ActionDispatcher";
    private static final String ACTION_PROTOCOL_INTENT = "com.iflytek.readassistant.voicereader.PROTOCOL_INTENT";

    private static volatile ActionDispatcher instance;

    /**
     * Filled once in the constructor and only read afterwards; lookups are case-sensitive, so Jump
     * finds no handler.
     */
    private final Map<String, ActionHandler> handlers = new HashMap<String, ActionHandler>();
    private final List<PendingAction> pendingActions = new ArrayList<PendingAction>();

    private ActionDispatcher() {
        handlers.put("broadcast", new BroadcastHandler());
        handlers.put("browse", new BrowseHandler());
        handlers.put("jump", new JumpHandler());
        handlers.put("viewDetail", new ViewDetailHandler());
        handlers.put("clipboard", new ClipboardHandler());
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static ActionDispatcher getInstance() {
        if (instance == null) {
            synchronized (ActionDispatcher.class) {
                if (instance == null) {
                    instance = new ActionDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * 分发一个动作
     *
     * @return 是否已处理
     */
    public boolean dispatch(String action, Map<String, String> params) {
        Logger.debug(TAG, "dispatch() action = " + action + ", params = " + params);
        if (TextUtils.isEmpty(action)) {
            return false;
        }
        // An empty or unknown action returns false with no side effect; otherwise the handler's
        // result is returned, and that result is also false when the handler threw.
        ActionHandler handler = handlers.get(action);
        if (handler == null) {
            Logger.debug(TAG, "dispatch() no handler for action = " + action);
            return false;
        }
        return handler.handle(params);
    }

    /**
     * 分发首页启动前存下的动作
     */
    public void dispatch() {
        List<PendingAction> actions;
        // The queue is copied and cleared under the lock and then replayed outside it. A handler
        // that queues again during the replay therefore adds to the fresh list for the next pass,
        // instead of changing the list being iterated.
        synchronized (pendingActions) {
            actions = new ArrayList<PendingAction>(pendingActions);
            pendingActions.clear();
        }
        for (PendingAction pending : actions) {
            dispatch(pending.action, pending.params);
        }
    }

    /**
     * 存下待处理的动作，并拉起首页，首页收到PROTOCOL_INTENT后调用{@link #dispatch()}
     */
    public void addPendingAction(String action, Map<String, String> params) {
        Logger.debug(TAG, "addPendingAction() action = " + action);
        synchronized (pendingActions) {
            pendingActions.add(new PendingAction(action, params));
        }
        try {
            Intent intent = new Intent(ReadAssistantApp.getAppContext(), Home.class);
            intent.setAction(ACTION_PROTOCOL_INTENT);
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context, not from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ReadAssistantApp.getAppContext().startActivity(intent);
        } catch (Exception e) {
            // If Home cannot be started, the action stays queued and runs on the next dispatch()
            // call.
            Logger.error(TAG, "addPendingAction() start home failed", e);
        }
    }

    private static final class PendingAction {
        final String action;
        final Map<String, String> params;

        PendingAction(String action, Map<String, String> params) {
            this.action = action;
            this.params = params;
        }
    }
}
