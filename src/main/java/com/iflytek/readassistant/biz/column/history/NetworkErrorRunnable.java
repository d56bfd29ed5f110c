package com.iflytek.readassistant.biz.column.history;

final class NetworkErrorRunnable implements Runnable {

    final HistoryPullListener owner;

    NetworkErrorRunnable(HistoryPullListener listener) {
        owner = listener;
    }

    /**
     * Runs on the main handler; does nothing if listPresenter has been released by then.
     */
    @Override
    public final void run() {
        if (owner.owner.listPresenter != null) {
            owner.owner.listPresenter.loadMore();
        }
    }
}
