/*
 * Starts a sync by configuring the shared "uid_not_null" condition task and processing it. The
 * task is marked satisfied only if UidManager already holds a non-empty uid at call time.
 * SyncTaskRunner is set as the executor that requests a uid. Outcomes reach the caller's
 * SyncListener through SyncListenerAdapter, and SyncFinishHandler is the finish hook.
 */
package com.iflytek.readassistant.biz.data.sync;

import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.ys.core.condition.Condition;
import com.iflytek.ys.core.condition.ConditionTask;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 启动同步工具类。
 */
public final class SyncStarter {

    /**
     * 启动同步任务。
     *
     * @param syncListener 同步结果监听器。
     */
    public static void start(SyncListener syncListener) {
        // 执行等待uid的条件任务
        ConditionTask task = Condition.get("uid_not_null")
                .setSatisfied(!StringUtils.isEmpty(UidManager.getInstance().getUid()))
                .setListener(new SyncListenerAdapter(syncListener))
                .setExecutor(new SyncTaskRunner())
                .setFinishHandler(new SyncFinishHandler());

        task.process();
    }

}
