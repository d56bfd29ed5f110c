/*
 * Screen operations that the presenter and result callback call: the list to bind, an error with
 * optional retry, a network error, and showing the list.
 */
package com.iflytek.readassistant.biz.push.ui;

import com.iflytek.readassistant.biz.data.model.PushMessage;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.BaseView;

/**
 * @Description: 推送历史View接口
 */
public interface PushHistoryView extends BaseView {


    ContentListView<Object, PushMessage> getListView();


    void showError(boolean showRetry, String message);


    void showNetworkError();


    void showContentList();
}
