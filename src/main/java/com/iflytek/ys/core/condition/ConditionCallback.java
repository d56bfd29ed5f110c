package com.iflytek.ys.core.condition;

/**
 * Tells a {@link ConditionTask} whether its executor made the condition true.
 */
public interface ConditionCallback {
    void onSuccess();

    void onFailure();
}
