/*
 * Callback the guide adapter fires when the guide's finish button is clicked.
 */
package com.iflytek.readassistant.biz.home.main.guide.page;

/**
 * 用户指引结束回调
 */
public interface GuideCloseCallback {
    void onClose();
}
