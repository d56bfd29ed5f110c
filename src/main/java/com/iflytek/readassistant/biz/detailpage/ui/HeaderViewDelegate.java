/*
 * Supplies the header row of DetailAdapter. It hands back the frame the adapter stored and
 * re-applies skin styling whenever the row is bound.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemViewAdapter;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;

final class HeaderViewDelegate extends ItemViewAdapter {
    HeaderViewDelegate(DetailAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final View createView(Context context, ViewGroup parent) {
        // Returns the same stored frame for every call and never inflates a view, so it is null
        // until setHeader has run.
        return this.owner.headerView;
    }

    @Override
    public final void bindView(View view, Object data, int position) {
        // The bound data is ignored; only the skin is applied to the header frame.
        SkinViewFactory.wrapView((FrameLayout)view).apply(true);
    }

    final DetailAdapter owner;
}
