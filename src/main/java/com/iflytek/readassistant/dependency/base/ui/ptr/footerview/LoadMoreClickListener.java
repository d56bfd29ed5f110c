/*
 * Click handler for the footer's idle area that asks the footer's list view to auto-load more
 * items. setListView must be called before any click.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr.footerview;

import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener {

    final LoadMoreFooterView footer;

    LoadMoreClickListener(LoadMoreFooterView footer) {

        this.footer = footer;
    }

    @Override
    public final void onClick(View v) {

        footer.listView.autoLoadMore();
    }

}
