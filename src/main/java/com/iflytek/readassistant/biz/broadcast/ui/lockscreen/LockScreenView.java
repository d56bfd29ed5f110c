package com.iflytek.readassistant.biz.broadcast.ui.lockscreen;

import com.iflytek.readassistant.biz.broadcast.presenter.lockscreen.LockScreenPresenter;
import com.iflytek.readassistant.dependency.base.ui.MvpView;

/**
 * 锁屏view
 */
public interface LockScreenView extends MvpView<LockScreenPresenter, Void> {
    // 设置时间
    void setTimeText(String timeText);

    // 设置日期
    void setDateText(String dateText);
}
