/*
 * Contract for the lock-screen presenter: startUpdates begins keeping the time and date current,
 * and stopUpdates ends it, so the two calls go in pairs.
 */
package com.iflytek.readassistant.biz.broadcast.presenter.lockscreen;

import com.iflytek.readassistant.biz.broadcast.ui.lockscreen.LockScreenView;
import com.iflytek.readassistant.dependency.base.request.RequestModel;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;

public interface LockScreenPresenter extends Presenter<RequestModel, LockScreenView> {

    void startUpdates();

    void stopUpdates();
}
