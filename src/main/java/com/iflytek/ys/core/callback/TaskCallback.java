package com.iflytek.ys.core.callback;

/**
 * Outcome of a task. {@link #onSuccess} and {@link #onResult} are one event, as are
 * {@link #onError} and {@link #onFailure}: a subclass overrides one name of each and receives
 * the event whichever name the task calls.
 */
public abstract class TaskCallback<T> implements ResultCallback<T> {
    private boolean mInSuccess;
    private boolean mInError;

    public void onSuccess(T result) {
        if (mInSuccess) {
            return;
        }
        mInSuccess = true;
        try {
            onResult(result);
        } finally {
            mInSuccess = false;
        }
    }

    public void onResult(T result) {
        if (mInSuccess) {
            return;
        }
        mInSuccess = true;
        try {
            onSuccess(result);
        } finally {
            mInSuccess = false;
        }
    }

    public void onError(String errorCode, String errorMsg) {
        if (mInError) {
            return;
        }
        mInError = true;
        try {
            onFailure(errorCode, errorMsg);
        } finally {
            mInError = false;
        }
    }

    public void onFailure(String errorCode, String errorMsg) {
        if (mInError) {
            return;
        }
        mInError = true;
        try {
            onError(errorCode, errorMsg);
        } finally {
            mInError = false;
        }
    }
}
