package com.iflytek.ys.core.task;

/**
 * A task that waits in a {@link ConditionTaskQueue} until the queue is ready.
 */
public abstract class ConditionTask {
    public abstract void execute();

    public void process() {
        execute();
    }
}
