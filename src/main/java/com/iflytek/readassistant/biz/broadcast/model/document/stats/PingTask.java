/*
 * Runs one ping on a pool thread and grades it by how many reply lines came back. It notifies the
 * callbacks registered at that point and removes them. Under the PingUtil lock it then decides
 * whether callbacks added meanwhile need another run, which keeps the pinging flag consistent with
 * addCallback.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.stats;

import com.iflytek.ys.core.thread.ThreadPoolProxy;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 实际执行ping操作的任务
 *
 */
final class PingTask implements Runnable {
    final PingUtil owner;

    PingTask(PingUtil pingUtil) {
        owner = pingUtil;
    }
    
    @Override
    public final void run() {
        String resault = PingUtil.runPing();
        Logging.d("PingUtil", "ping() ping result = " + resault);
        int count = 0;
        if (resault != null) {
            // Counts occurrences of ttl: each removal shortens the text by three characters, so
            // four reply lines with ttl give 12 / 3 = 4; a null result from a failed command gives
            // 0.
            count = (resault.length() - resault.replace("ttl", "").length()) / 3;
        }
        
        // 发送回调
        List<PingCallback> called = new ArrayList<PingCallback>(owner.callbacks);
        // All four replies is GOOD, none is NONE, and any other count, such as 2, is WEAK.
        if (count == 4) {
            for (PingCallback callback : called) {
                callback.onPingState(PingState.GOOD);
            }
            owner.callbacks.removeAll(called);
        } else if (count == 0) {
            for (PingCallback callback : called) {
                callback.onPingState(PingState.NONE);
            }
            owner.callbacks.removeAll(called);
        } else {
            for (PingCallback callback : called) {
                callback.onPingState(PingState.WEAK);
            }
            owner.callbacks.removeAll(called);
        }
        
        // Cleared only after the callbacks run, so the next addCallback starts a fresh ping.
        // Callbacks that joined after the results went out get a ping of their own.
        synchronized (owner) {
            owner.pinging = !owner.callbacks.isEmpty();
            if (owner.pinging) {
                ThreadPoolProxy.EXECUTOR.execute(new PingTask(owner));
            }
        }
    }
}
