package com.iflytek.readassistant.biz.novel.ui;

/**
 * 定义方法回调
 */
public interface OnFinishCallback {

    /**
     * 方法执行结束后会执行此回调
     */
    void onFinished();
}
