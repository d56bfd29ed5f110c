package com.iflytek.readassistant.biz.column.history;

final class NetworkErrorRunnable implements Runnable {

    final HistoryPullListener owner;

    NetworkErrorRunnable(HistoryPullListener listener) {
        owner = listener;
    }

    /**
     * Runs on the main handler; listPresenter must still be non-null then.
     */
    @Override
    public final void run() {
        owner.owner.listPresenter.loadMore();
    }
}
