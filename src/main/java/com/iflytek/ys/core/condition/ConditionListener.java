package com.iflytek.ys.core.condition;

/**
 * Learns whether the condition of a task holds.
 */
public abstract class ConditionListener {
    public abstract void onSatisfied();

    public abstract void onFailed();
}
