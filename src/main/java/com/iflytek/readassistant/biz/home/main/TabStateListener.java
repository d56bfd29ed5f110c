/*
 * Sets the selected state of one tab view from navigator callbacks.
 */
package com.iflytek.readassistant.biz.home.main;

/**
 * Tab选中状态监听
 */
final class TabStateListener implements net.lucode.hackware.magicindicator.b.b.d.h {
    final TabAdapter adapter;
    final net.lucode.hackware.magicindicator.b.b.d.d tabView;

    TabStateListener(TabAdapter adapter, net.lucode.hackware.magicindicator.b.b.d.d tabView) {
        this.adapter = adapter;
        this.tabView = tabView;
    }

    @Override
    public final void a(int index, int totalCount) {
        // Marks the tab view selected, whatever the index or count.
        tabView.setSelected(true);
    }

    @Override
    public final void b(int index, int totalCount) {
        // Clears the tab view's selected state, whatever the index or count.
        tabView.setSelected(false);
    }
}
