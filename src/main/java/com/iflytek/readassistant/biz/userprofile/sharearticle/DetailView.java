/*
 * View contract that the detail presenter drives: it supplies the list view, redraws after
 * updates, shows a message with or without retry, and stops loading when offline.
 */
package com.iflytek.readassistant.biz.userprofile.sharearticle;

import com.iflytek.readassistant.biz.userprofile.entity.share.ShareInfo;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.BaseView;

/**
 * 分享文章详情页视图展现
 */
public interface DetailView extends BaseView {

    void refreshView();

    ContentListView<Object, ShareInfo> getContentListView();

    void showMessage(boolean needRetry, String msg);

    void stopLoading();
}
