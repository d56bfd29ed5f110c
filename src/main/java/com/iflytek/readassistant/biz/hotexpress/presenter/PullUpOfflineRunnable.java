/*
 * Posted to the main thread when pull-up happens offline. It calls loadMore on the detail list
 * presenter, reached through the pull-up listener.
 */
package com.iflytek.readassistant.biz.hotexpress.presenter;

final class PullUpOfflineRunnable implements Runnable{
    final HotExpressPullUpListener presenter;
    PullUpOfflineRunnable(HotExpressPullUpListener hotexpresspulluplistener) {
        this.presenter = hotexpresspulluplistener;
    }

    @Override
    public final void run(){
        presenter.presenter.listPresenter.loadMore();
    }
}
