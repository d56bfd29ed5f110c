/*
 * Base class for the per-action handlers that ActionDispatcher looks up by name; handle wraps the
 * subclass's handleImpl so that any exception is logged and reported as false instead of reaching
 * the dispatcher.
 */
package com.iflytek.readassistant.biz.actionprotocol.core;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Map;

/**
 * 协议动作处理器基类：一个动作名对应一个处理器，参数为协议中的键值对
 */
public abstract class ActionHandler {

    /** 应用上下文 */
    public Context context = ReadAssistantApp.getAppContext();

    /**
     * 处理动作
     *
     * @param map 协议参数，可能为空
     * @return 是否已处理
     */
    public final boolean handle(Map<String, String> map) {
        try {
            // map is passed on unchanged and can be null, as it is for the clipboard action.
            return handleImpl(map);
        } catch (Exception e) {
            Logger.error("ActionHandler", "handle()", e);
            return false;
        }
    }

    public final Context getContext() {
        return context;
    }

    protected abstract boolean handleImpl(Map<String, String> map);
}
