/*
 * Posted to the main thread when no pages remain. It calls loadMore on the detail list presenter,
 * reached through the pull-up listener.
 */
package com.iflytek.readassistant.biz.hotexpress.presenter;

final class PullUpNoMoreRunnable implements Runnable{
    final HotExpressPullUpListener presenter;
    PullUpNoMoreRunnable(HotExpressPullUpListener hotexpresspulluplistener) {
        this.presenter = hotexpresspulluplistener;
    }

    @Override
    public final void run(){
        presenter.presenter.listPresenter.loadMore();
    }
}
