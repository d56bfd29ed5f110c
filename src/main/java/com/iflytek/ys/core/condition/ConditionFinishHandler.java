package com.iflytek.ys.core.condition;

/**
 * Called when the executor of a task made its condition true.
 */
public interface ConditionFinishHandler {
    void onFinish(ConditionTask task);
}
