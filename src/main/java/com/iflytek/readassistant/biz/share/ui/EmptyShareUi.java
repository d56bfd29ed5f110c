/*
 * A ShareUi that displays nothing. Every method is a no-op except setSpeakerName, which shows the
 * given text as a toast. A presenter can use it where it needs a view but no dialog should appear.
 */
package com.iflytek.readassistant.biz.share.ui;

import com.iflytek.readassistant.biz.share.presenter.ISharePresenter;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.core.ui.ToastUtils;

import java.util.List;

public final class EmptyShareUi implements ShareUi {

    @Override
    public void setPresenter(ISharePresenter presenter) {

    }

    @Override
    public void setSpeakerName(String speakerName) {
        // Uses the application context because this class holds no context of its own.
        ToastUtils.show(ReadAssistantApp.getAppContext(), speakerName);
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showShareList(List<ShareChannel> list) {

    }

    @Override
    public void closeDialog() {

    }
    @Override
    public void setData(Void result) {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void refreshView() {

    }
}
