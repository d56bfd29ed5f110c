/*
 * Declares one callback that tells a list owner its content has changed.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

/**
 * 内容列表变化的观察者
 */
public interface DataChangeObserver {
    void notifyDataSetChanged();
}
