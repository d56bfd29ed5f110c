package com.iflytek.ys.core.condition;

/**
 * A task that needs a {@link Condition}. {@link #process()} tells the listener at once when the
 * condition holds; otherwise the executor runs, and on success the finish handler (or the task
 * itself) processes the task again.
 */
public final class ConditionTask {
    private final Condition mCondition;
    private ConditionListener mListener;
    private ConditionExecutor mExecutor;
    private ConditionFinishHandler mFinishHandler;

    ConditionTask(Condition condition) {
        mCondition = condition;
    }

    public ConditionTask setListener(ConditionListener listener) {
        mListener = listener;
        return this;
    }

    public ConditionTask setExecutor(ConditionExecutor executor) {
        mExecutor = executor;
        return this;
    }

    public ConditionTask setFinishHandler(ConditionFinishHandler handler) {
        mFinishHandler = handler;
        return this;
    }

    public void process() {
        if (mCondition.isSatisfied()) {
            mCondition.remove(this);
            if (mListener != null) {
                mListener.onSatisfied();
            }
            return;
        }
        if (mExecutor == null) {
            mCondition.remove(this);
            if (mListener != null) {
                mListener.onFailed();
            }
            return;
        }
        final ConditionTask task = this;
        mExecutor.setCallback(new ConditionCallback() {
            @Override
            public void onSuccess() {
                mCondition.markSatisfied();
                if (mFinishHandler != null) {
                    mFinishHandler.onFinish(task);
                } else {
                    task.process();
                }
            }

            @Override
            public void onFailure() {
                mCondition.remove(task);
                if (mListener != null) {
                    mListener.onFailed();
                }
            }
        });
        mExecutor.execute();
    }
}
