package com.iflytek.ys.core.condition;

/**
 * Works to make a condition true, and reports through the callback.
 */
public interface ConditionExecutor {
    void setCallback(ConditionCallback callback);

    void execute();
}
