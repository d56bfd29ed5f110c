/*
 * Click handler for one indicator title. On every click it forwards the title's fixed position to
 * the presenter, reached through the adapter's fragment.
 */
package com.iflytek.readassistant.biz.explore.header;

import android.view.View;

/**
 * 频道标签点击监听者
 */
final class TabClickListener implements View.OnClickListener {

    final NavigatorAdapter adapter;

    final int position;

    TabClickListener(NavigatorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.fragment.presenter.handleTabClick(position);
    }
}
