/*
 * Reports bounds for a tab indicator that span the tab's icon and title. The left edge comes from
 * the icon, and the right, top and bottom edges come from the title. For example, icon left 12 and
 * title right 96 give a horizontal span of 12 to 96.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.pages;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * tab indicator的位置
 */
final class TabIndicatorPosition extends net.lucode.hackware.magicindicator.b.b.d.f {
    final IndicatorViewHolder host;
    final ImageView icon;
    final TextView title;

    TabIndicatorPosition(IndicatorViewHolder host, ImageView icon, TextView title) {
        this.host = host;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public int a() {
        return icon.getLeft();
    }

    @Override
    public int b() {
        return title.getRight();
    }

    @Override
    public int c() {
        return title.getTop();
    }

    @Override
    public int d() {
        return title.getBottom();
    }
}
