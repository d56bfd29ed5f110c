package com.iflytek.readassistant.biz.search.ui.view;

import com.iflytek.readassistant.dependency.base.ui.view.BaseView;

public interface SearchUrlView extends BaseView {

    void showSearchUrl(String url, boolean check);

}
