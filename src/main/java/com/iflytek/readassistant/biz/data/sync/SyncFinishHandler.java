/*
 * Finish hook for the uid wait task: a non-null task is first removed from the "uid_not_null"
 * condition and then processed; a null task is ignored.
 */
package com.iflytek.readassistant.biz.data.sync;

import com.iflytek.ys.core.condition.Condition;
import com.iflytek.ys.core.condition.ConditionFinishHandler;
import com.iflytek.ys.core.condition.ConditionTask;

/**
 * 同步完成处理类，从条件中移除该任务
 *
 */
final class SyncFinishHandler implements ConditionFinishHandler {

    @Override
    public final void onFinish(ConditionTask task) {
        if (task != null) {
            // 释放资源
            Condition.get("uid_not_null").remove(task);
            task.process();
        }
    }

}
