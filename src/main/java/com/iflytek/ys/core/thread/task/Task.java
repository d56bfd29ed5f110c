package com.iflytek.ys.core.thread.task;

/**
 * A background task that can be cancelled.
 */
public interface Task {
    void cancel();
}
