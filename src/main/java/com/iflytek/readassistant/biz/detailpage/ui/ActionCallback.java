/*
 * Declares the single no-argument action hook that callers invoke to trigger a behavior.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

public interface ActionCallback {
    void onAction();
}
