/*
 * Callback a menu calls to redraw itself after its items change.
 */
package com.iflytek.readassistant.biz.detailpage.ui.menu;

/**
 * 菜单项变化后刷新菜单
 */
public interface Refresher {
    void refresh();
}
