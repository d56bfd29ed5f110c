/*
 * Supplies CommonNavigator with one title view per entry in Home's tab arrays. Each view is
 * inflated from the tab item layout and gets its title, a skinned icon, a click listener and a
 * selection-state listener. No pager indicator is supplied.
 */
package com.iflytek.readassistant.biz.home.main;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * ViewPager的Tab适配器
 */
final class TabAdapter extends CommonNavigatorAdapter {
    final Home home;

    TabAdapter(Home home) {
        this.home = home;
    }

    @Override
    public final int getCount() {
        // Four, taken from HomeTabs.TAB_TITLES.
        return home.tabTitles.length;
    }

    @Override
    public final IPagerTitleView getTitleView(Context context, int index) {
        net.lucode.hackware.magicindicator.b.b.d.d tabView = new net.lucode.hackware.magicindicator.b.b.d.d(context);
        tabView.a(R.layout.ra_view_home_tab_item);
        ImageView tabIcon = (ImageView) tabView.findViewById(R.id.tab_icon);
        TextView tabText = (TextView) tabView.findViewById(R.id.tab_text);
        tabText.setText(this.home.tabTitles[index]);
        // The icon is set through the skin wrapper as a src attribute rather than directly on the
        // ImageView.
        int iconRes = home.tabIcons[index];
        SkinViewFactory.wrapView(tabIcon)
                .addAttr("src", iconRes).apply(false);
        // Each tab gets its own listener, which holds that tab's index.
        tabView.setOnClickListener(new TabClickListener(this, index));
        tabView.a(new TabStateListener(this, tabView));
        SkinViewFactory.wrapView(tabView).apply(true);
        return tabView;
    }

    @Override
    public final IPagerIndicator getIndicator(Context context) {
        // Returning null supplies no indicator.
        return null;
    }
}
