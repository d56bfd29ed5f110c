/*
 * After a login attempt, reloads the JS interface's web view if the login succeeded and a reload
 * was requested. It then opens the browser with the stored BrowserData, whatever the login result.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.session.account.LoginResultListener;

/**
 * 重新执行用户行为登录回调
 */
final class ReloadCallback implements LoginResultListener {
    final boolean reloadFlag;
    final BrowserData browserData;
    final CommonUtilsJsInterface jsInterface;

    ReloadCallback(CommonUtilsJsInterface jsInterface,
                   boolean reloadFlag, BrowserData browserData) {
        this.jsInterface = jsInterface;
        this.reloadFlag = reloadFlag;
        this.browserData = browserData;
    }

    @Override
    public void onResult(boolean success) {
        if (success && this.reloadFlag) {
            this.jsInterface.mWebView.reload();
        }
        AndroidUtil.gotoBrowser(this.jsInterface.mContext, this.browserData);
    }
}
