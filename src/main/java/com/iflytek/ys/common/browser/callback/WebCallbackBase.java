package com.iflytek.ys.common.browser.callback;

/**
 * 页面相关的回调
 *
 */
public interface WebCallbackBase {
}
