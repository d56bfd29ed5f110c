package com.iflytek.readassistant.biz.search.presenter;

/**
 * 搜索模块的presenter
 */
public interface SearchPresenter extends SearchResultPresenter {
}
