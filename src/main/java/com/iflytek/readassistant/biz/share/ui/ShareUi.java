/*
 * View contract for sharing, built on MvpView with ISharePresenter and no data type (Void); the
 * presenter drives it by pushing a channel list, a message, a loading state and a close request.
 */
package com.iflytek.readassistant.biz.share.ui;

import com.iflytek.readassistant.biz.share.presenter.ISharePresenter;
import com.iflytek.readassistant.dependency.base.ui.MvpView;
import com.iflytek.ys.common.share.model.ShareChannel;

import java.util.List;

/**
 * 分享的界面交互接口
 */

public interface ShareUi extends MvpView<ISharePresenter, Void> {

    /**
     * 显示分享列表
     * @param list 分享App列表数据
     */
    void showShareList(List<ShareChannel> list);

    /**
     * 显示消息
     * @param msg 显示的消息内容
     */
    void showMessage(String msg);

    void showLoading();

    void closeDialog();
}
