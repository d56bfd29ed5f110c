package com.iflytek.ys.core.condition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A named condition (for example "uid_not_null") with the tasks waiting for it.
 */
public final class Condition {
    private static final Map<String, Condition> CONDITIONS = new HashMap<String, Condition>();

    private final String mName;
    private volatile boolean mSatisfied;
    private final List<ConditionTask> mTasks = new ArrayList<ConditionTask>();

    private Condition(String name) {
        mName = name;
    }

    public static synchronized Condition get(String name) {
        Condition condition = CONDITIONS.get(name);
        if (condition == null) {
            condition = new Condition(name);
            CONDITIONS.put(name, condition);
        }
        return condition;
    }

    public String getName() {
        return mName;
    }

    /** Sets whether the condition holds now, and returns a new task waiting for it. */
    public ConditionTask setSatisfied(boolean satisfied) {
        mSatisfied = satisfied;
        ConditionTask task = new ConditionTask(this);
        synchronized (mTasks) {
            mTasks.add(task);
        }
        return task;
    }

    boolean isSatisfied() {
        return mSatisfied;
    }

    void markSatisfied() {
        mSatisfied = true;
    }

    public void remove(ConditionTask task) {
        synchronized (mTasks) {
            mTasks.remove(task);
        }
    }
}
