/*
 * Registers, once per process, a clipboard listener that passes every change of the primary clip
 * to the ActionHandler module.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import android.content.ClipboardManager;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.action.ActionHandler;
import com.iflytek.ys.common.clipboard.ClipboardHelper;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 监听剪贴板：内容变化时交给动作协议的剪贴板处理（按复制朗读设置弹出朗读框）
 */
public final class CopyContentHelper {
    private static final String TAG = "CopyContentHelper";
    /**
     * Static and non-null once registered, so it also marks that init has already run.
     */
    private static ClipboardManager.OnPrimaryClipChangedListener listener;

    private CopyContentHelper() {
    }

    /**
     * Synchronized together with the null check so that concurrent or repeated calls register only
     * one listener.
     */
    public static synchronized void init() {
        if (listener != null) {
            return;
        }
        listener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                Logger.debug(TAG, "onPrimaryClipChanged()");
                // Looked up on every change rather than cached; when no module is registered, the
                // change is ignored.
                ActionHandler handler = ModuleFactory.getModule(ActionHandler.class);
                if (handler != null) {
                    handler.handleClipboardAction();
                }
            }
        };
        ClipboardHelper.getInstance(ReadAssistantApp.getAppContext()).addListener(listener);
    }
}
