/*
 * Base task: execute starts work, cancel raises a volatile flag that callbacks check, and
 * getListener falls back to DefaultSyncListener.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.task;

public abstract class SyncTask {

    protected volatile boolean canceled;

    private SyncListener listener;

    public final SyncListener getListener() {
        return listener != null ? listener : new DefaultSyncListener(this);
    }

    public final void cancel() {
        canceled = true;
    }

    public abstract void execute();
}
