package com.iflytek.readassistant.biz.detailpage.ui.menu;

import com.iflytek.readassistant.biz.detailpage.state.MenuItem;

/**
 * “更多”菜单项点击
 */
public interface MenuCallback {

    /**
     * @return 是否保持菜单显示
     */
    boolean onMenuItemClick(MenuItem item);
}
