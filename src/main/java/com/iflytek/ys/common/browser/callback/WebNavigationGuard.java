/*
 * Page callback that answers whether back and forward navigation are allowed.
 */
package com.iflytek.ys.common.browser.callback;

public interface WebNavigationGuard extends WebCallbackBase {

    /**
     * 判断能否返回
     */
    public boolean canGoBack();

    /**
     * 判断能否前进
     */
    public boolean canGoForward();
}
