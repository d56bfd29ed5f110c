package com.iflytek.readassistant.biz.home.main;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;

/**
 * ViewPager的Tab适配器
 */
final class TabAdapter extends net.lucode.hackware.magicindicator.b.b.a.a_2 {
    final Home home;

    TabAdapter(Home home) {
        this.home = home;
    }

    /**
     * The tab count follows tabTitles, so tabIcons needs at least as many entries.
     */
    @Override
    public final int a() {
        return home.tabTitles.length;
    }

    @Override
    public final net.lucode.hackware.magicindicator.b.b.a.d a(Context context, int index) {
        net.lucode.hackware.magicindicator.b.b.d.d tabView = new net.lucode.hackware.magicindicator.b.b.d.d(context);
        tabView.a(R.layout.ra_view_home_tab_item);
        ImageView tabIcon = (ImageView) tabView.findViewById(R.id.tab_icon);
        TextView tabText = (TextView) tabView.findViewById(R.id.tab_text);
        // index must lie between 0 and the tab count minus 1, because it reads both arrays
        // directly.
        tabText.setText(this.home.tabTitles[index]);
        int iconRes = home.tabIcons[index];
        SkinViewFactory.wrapView(tabIcon)
                .addAttr("src", iconRes).apply(false);
        // Each tab gets its own click listener bound to its index.
        tabView.setOnClickListener(new TabClickListener(this, index));
        tabView.a(new TabStateListener(this, tabView));
        // The icon was skinned alone with false above. The whole tab is skinned with true only
        // after its listeners are attached.
        SkinViewFactory.wrapView(tabView).apply(true);
        return tabView;
    }

    @Override
    public final net.lucode.hackware.magicindicator.b.b.a.c a(Context context) {
        return null;
    }
}
