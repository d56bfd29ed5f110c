/*
 * Routes each incoming push message onto one lazily created background thread, where a
 * CustomMessageTask parses and runs it. Calls that already arrive on that thread run inline
 * instead of being queued.
 */
package com.iflytek.readassistant.biz.push.message;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.iflytek.readassistant.biz.push.message.notice.NoticeAction;
import com.iflytek.readassistant.biz.push.message.task.NoticeTask;
import com.iflytek.ys.common.push.PushMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomMessageController {

    /**
     * Marked volatile so that once the reference is non-null, other threads see a fully
     * constructed controller under the double-checked lock.
     */
    private static volatile CustomMessageController instance;

    public static CustomMessageController getInstance() {
        // 双重校验锁实现单例
        if (instance == null) {
            synchronized (CustomMessageController.class) {
                if (instance == null) {
                    instance = new CustomMessageController();
                }
            }
        }
        return instance;
    }

    private Map<NoticeAction, List<NoticeTask>> taskMap = new HashMap<>();

    private Handler handler;

    /**
     * Creates and starts the HandlerThread on first use. The second null check inside the lock
     * stops two racing callers from each starting a thread.
     */
    private Handler getHandler() {
        // 双重校验锁实现getHandler
        if (handler == null) {
            synchronized (this) {
                if (handler == null) {
                    HandlerThread handlerThread = new HandlerThread("CustomMessageController");
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
        return handler;
    }

    private CustomMessageController() {

    }

    public final void dispatch(final PushMessage pushMessage) {
        Runnable runnable = new CustomMessageTask(this, pushMessage);
        // Comparing loopers avoids posting to this handler's own queue when already on the worker
        // thread, so the message is handled at once rather than after the queued work.
        if (Looper.myLooper() != getHandler().getLooper()) {
            getHandler().post(runnable);
        } else {
            runnable.run();
        }
    }
}
