/*
 * Feeds the speaker dialog's tab bar. It makes one colour-transition title per entry in tabTitles,
 * with normal and selected colours taken from the skin system, plus one line indicator in the main
 * colour. Tapping a title switches the pager through TabClickListener. Swipes reach the bar
 * through the ViewPagerHelper binding made in the dialog.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.content.Context;
import android.util.TypedValue;

import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;
import com.iflytek.ys.common.skin.manager.attr.DynamicAttr;
import com.iflytek.ys.core.ui.DimenUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 顶部选项卡的数据适配器
 */
final class TabIndicatorAdapter extends CommonNavigatorAdapter {

    /**
     * 外部引用类
     */
    final SpeakerChooseDialog dialog;

    TabIndicatorAdapter(SpeakerChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        // Uses the same source as SpeakerPagerAdapter's count, so tabs and pages stay one to one.
        return dialog.tabTitles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {

        SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        // Colours are given as skin attributes rather than set directly. The title then changes
        // from the content colour to the main colour as its page is selected.
        DynamicAttr normalAttr = new DynamicAttr("labelNormalColor", R.color.ra_color_content);
        DynamicAttr selectTitleAttr = new DynamicAttr("labelSelectedColor", R.color.ra_color_main);
        SkinViewFactory.wrapView(titleView).addAttrs(normalAttr, selectTitleAttr).apply(false);

        titleView.setText(dialog.tabTitles[index]);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // 30 dp of padding on each side, converted to pixels, widens each tab around its 16 dp
        // text.
        int paddingHorizontal = DimenUtils.dp2px(context, 30.0);
        titleView.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);

        // Each title gets its own listener, which carries its index.
        titleView.setOnClickListener(new TabClickListener(this, index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        SkinViewFactory.wrapView(linePagerIndicator).addAttr("linePageIndicatorColor", R.color.ra_color_main).apply(false);
        // The indicator line is 2 dp tall, converted to pixels.
        linePagerIndicator.setLineHeight(DimenUtils.dp2px(context, 2.0));
        linePagerIndicator.setMode(1);

        return linePagerIndicator;
    }

}
