package com.iflytek.readassistant.dependency.dialog;

/**
 * 长按弹框的操作监听
 */
public interface DialogActionListener {
}
