/*
 * Display callbacks the presenter picks among for the timed, after-article and unset states.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.countdown;

/**
 * 倒计时相关操作
 */
public interface CountdownView {
    void showRemaining(String remain);

    void showAfterArticle();

    void showNotSet();
}
