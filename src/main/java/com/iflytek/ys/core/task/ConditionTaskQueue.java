package com.iflytek.ys.core.task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Named queues of tasks. Tasks added while the queue is not ready wait; {@link #flush()} runs the
 * waiting tasks in order once it is ready.
 */
public final class ConditionTaskQueue {
    private static final Map<String, ConditionTaskQueue> QUEUES = new HashMap<String, ConditionTaskQueue>();

    private final LinkedList<ConditionTask> mTasks = new LinkedList<ConditionTask>();
    private boolean mReady;

    private ConditionTaskQueue() {
    }

    public static synchronized ConditionTaskQueue of(String key) {
        ConditionTaskQueue queue = QUEUES.get(key);
        if (queue == null) {
            queue = new ConditionTaskQueue();
            QUEUES.put(key, queue);
        }
        return queue;
    }

    public synchronized ConditionTaskQueue setReady(boolean ready) {
        mReady = ready;
        return this;
    }

    public synchronized ConditionTaskQueue add(ConditionTask task) {
        if (task != null) {
            mTasks.add(task);
        }
        return this;
    }

    public void flush() {
        List<ConditionTask> toRun;
        synchronized (this) {
            if (!mReady || mTasks.isEmpty()) {
                return;
            }
            toRun = new ArrayList<ConditionTask>(mTasks);
            mTasks.clear();
        }
        for (ConditionTask task : toRun) {
            task.process();
        }
    }

    public synchronized void clear() {
        mTasks.clear();
    }
}
