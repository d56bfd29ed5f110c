/*
 * Checks network reachability by running the system ping command four times against a fixed host
 * and sharing the result among waiting callers. Callers register through addCallback. The pinging
 * flag, changed only under this object's lock, keeps at most one PingTask queued or running, and
 * that task reports to the waiting callbacks and removes them.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.stats;

import com.iflytek.ys.core.thread.ThreadPoolProxy;
import com.iflytek.ys.core.util.log.Logging;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * ping工具，使用单例模式，使用过程中考虑线程安全
 * 
 */
public class PingUtil {
    private static volatile PingUtil sInstance;

    public static PingUtil getInstance() {
        if (sInstance == null) {
            synchronized (PingUtil.class) {
                if (sInstance == null) {
                    sInstance = new PingUtil();
                }
            }
        }
        
        return sInstance;
    }
    
    private PingUtil() {
    }
    
    /** 表示是否正在ping，线程安全 */
    volatile boolean pinging;
    /**
     * Holds the callbacks waiting for the next result; the copy-on-write list lets addCallback
     * append while PingTask copies and removes entries.
     */
    List<PingCallback> callbacks = new CopyOnWriteArrayList<PingCallback>();
    /**
     * 通过ping www.baidu.com检测当前网络状态。
     * @param callback 结果回调
     */
    public final void addCallback(PingCallback callback) {
        // Adding before the locked check matters: either the running task's final check under the
        // same lock sees this callback and reruns, or this call finds pinging false and starts a
        // task.
        callbacks.add(callback);
        synchronized (this) {
            if (!pinging) {
                pinging = true;
                ThreadPoolProxy.EXECUTOR.execute(new PingTask(this));
            }
        }
    }

    /**
     * 实际执行的ping任务
     * @return ping的返回值
     */
    static String runPing() {
        String resault = null;
        Process p = null;
        BufferedReader buf = null;
        try {
            // -c 4 sends four requests, the count PingTask compares against for GOOD.
            String shell = "ping -c 4 " + "www.baidu.com";
            p = Runtime.getRuntime().exec(shell);
            buf = new BufferedReader(new InputStreamReader(p.getInputStream()));
            StringBuilder result = new StringBuilder();
            String line = null;
            while ((line = buf.readLine()) != null) {
                result.append(line).append("\n");
                Logging.d("PingUtil", "ping() " + line);
            }
            // Lower-cased so PingTask can match ttl in any case; the result stays null if exec or
            // reading throws.
            resault = result.toString().toLowerCase();
        } catch (Exception e) {
            Logging.e("PingUtil", "", e);
        } finally {
            try {
                if (buf != null) {
                    buf.close();
                }
            }
            catch (IOException e) {
                Logging.e("PingUtil", "", e);
            }
            
            // The process is destroyed even when reading failed partway.
            if (p != null) {
                p.destroy();
            }
        }
        
        return resault;
    }

}
