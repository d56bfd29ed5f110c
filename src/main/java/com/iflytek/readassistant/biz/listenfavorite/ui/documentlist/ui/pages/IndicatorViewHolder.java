/*
 * Builds DocumentFragment's tab strip from the host's tabs and tabIcons arrays. getCount uses tabs
 * while getTitleView indexes both, so the two arrays must have the same length. Each tab view is
 * inflated from a layout and given its text and icon. It switches colour and icon selection
 * between its a and b callbacks. A click goes back to the host's selectTab, which moves the
 * ViewPager.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.pages;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Tab views of the listen-list host: icon and title per tab, a line under the selected one, and a
 * click that shows the tab's page.
 */
final class IndicatorViewHolder extends CommonNavigatorAdapter {
    final DocumentFragment host;

    IndicatorViewHolder(DocumentFragment host) {
        this.host = host;
    }

    @Override
    public final int getCount() {
        return host.tabs.length;
    }

    @Override
    public final IPagerTitleView getTitleView(Context context, final int index) {
        net.lucode.hackware.magicindicator.b.b.d.d tabView = new net.lucode.hackware.magicindicator.b.b.d.d(context);
        // The layout must hold an ImageView with id tab_icon and a TextView with id tab_text; the
        // casts below rely on those types.
        tabView.a(R.layout.ra_view_document_sub_tab);
        final ImageView icon = (ImageView) tabView.findViewById(R.id.tab_icon);
        final TextView title = (TextView) tabView.findViewById(R.id.tab_text);
        title.setText(host.tabs[index]);
        icon.setImageResource(host.tabIcons[index]);
        tabView.a(new TabIndicatorPosition(this, icon, title));
        // Both colours are read once per tab and captured by the callback below, which only swaps
        // them.
        final int selectedColor = context.getResources().getColor(R.color.ra_color_main);
        final int normalColor = context.getResources().getColor(R.color.ra_color_title);
        // a paints the tab as selected (main colour, icon selected); b paints it as normal (title
        // colour, icon not selected).
        tabView.a(new net.lucode.hackware.magicindicator.b.b.d.h() {
            @Override
            public void a(int selectedIndex, int totalCount) {
                title.setTextColor(selectedColor);
                icon.setSelected(true);
            }

            @Override
            public void b(int deselectedIndex, int totalCount) {
                title.setTextColor(normalColor);
                icon.setSelected(false);
            }
        });
        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is fixed when the view is built; selectTab ignores it until the pager
                // exists.
                host.selectTab(index);
            }
        });
        return tabView;
    }

    @Override
    public final IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator line = new LinePagerIndicator(context);
        // The line takes the width of the tab's content rather than the full tab width.
        line.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        // Density times 2 gives a 2dp line in pixels; for example, on a screen with density 3 the
        // line is 6 px tall.
        line.setLineHeight(context.getResources().getDisplayMetrics().density * 2);
        line.setColors(context.getResources().getColor(R.color.ra_color_main));
        return line;
    }
}
