package com.iflytek.readassistant.biz.broadcast.model.document.stats;

import com.iflytek.ys.core.util.log.Logging;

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
            // Each reply line holds "ttl" once, so removed length / 3 gives the reply count: 4
            // replies remove 12 chars, giving 4.
            count = (resault.length() - resault.replace("ttl", "").length()) / 3;
        }
        
        // 发送回调
        if (count == 4) {
            // 4 of 4 replies gives GOOD, 0 (including null output) gives NONE, and 1 to 3 gives
            // WEAK.
            for (PingCallback callback : owner.callbacks) {
                callback.onPingState(PingState.GOOD);
            }
            owner.callbacks.clear();
        } else if (count == 0) {
            for (PingCallback callback : owner.callbacks) {
                callback.onPingState(PingState.NONE);
            }
            owner.callbacks.clear();
        } else {
            for (PingCallback callback : owner.callbacks) {
                callback.onPingState(PingState.WEAK);
            }
            owner.callbacks.clear();
        }
        
        // Cleared only after the callbacks run, so the next addCallback starts a fresh ping.
        owner.pinging = false;
    }
}
