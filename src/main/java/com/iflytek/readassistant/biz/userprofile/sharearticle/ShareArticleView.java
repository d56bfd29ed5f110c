/*
 * View contract that UserShareArticlePresenter drives: it supplies the list view for the adapter,
 * redraws after updates, shows a message with or without retry, and shows a network error when
 * checkAndLoad finds no connection.
 */
package com.iflytek.readassistant.biz.userprofile.sharearticle;

import com.iflytek.readassistant.biz.userprofile.entity.share.ShareCardInfo;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.BaseView;

/**
 * 分享页视图展现
 */
public interface ShareArticleView extends BaseView {

    void refreshView();

    void showNetworkError();

    void showMessage(boolean needRetry, String msg);

    ContentListView<Object, ShareCardInfo> getContentListView();
}
