package com.iflytek.readassistant.dependency.base.ui.ptr;

/**
 * 下拉刷新/上拉加载监听（同LoadListener）
 */
public interface PullListener extends LoadListener {
}
