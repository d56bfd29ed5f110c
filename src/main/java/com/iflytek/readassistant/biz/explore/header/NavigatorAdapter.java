/*
 * Supplies the title indicator with one skinnable title for each entry of
 * ExploreFragment.channels, plus a single line indicator under the selected title. Each title gets
 * a TabClickListener that holds its index, so a click goes to the presenter rather than straight
 * to the pager. The presenter then either switches pages or, for the tab already shown, notifies
 * that page. Titles and the indicator register skin attributes so their colors follow theme
 * changes.
 */
package com.iflytek.readassistant.biz.explore.header;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinBuilder;
import com.iflytek.ys.common.skin.manager.attr.DynamicAttr;
import com.iflytek.ys.core.ui.DimenUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 导航适配器
 */
final class NavigatorAdapter extends CommonNavigatorAdapter {

    final ExploreFragment fragment;

    NavigatorAdapter(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        // Reads the fragment's shared list at call time. The navigator sees changes only after
        // notifyDataSetChanged, which setChannels calls.
        return fragment.channels == null ? 0 : fragment.channels.size();
    }

    @Override
    public final IPagerTitleView getTitleView(Context context, final int index) {
        // ColorTransitionPagerTitleView blends between its normal and selected colors as the pager
        // scrolls.
        SimplePagerTitleView titleView =
                new ColorTransitionPagerTitleView(context);

        SkinBuilder.with(titleView).addAttrs(new DynamicAttr(
                "labelNormalColor", R.color.ra_color_title), new DynamicAttr(
                "labelSelectedColor", R.color.ra_color_main)).apply(false);
        // 13.5 dp on each side, so 27 dp of padding in all around the title text.
        int margin = DimenUtils.dpToPx(context, 13.5);
        titleView.setPadding(margin, 0, margin, 0);
        // index comes from the navigator and stays below getCount, which is the size of this same
        // list.
        titleView.setText(fragment.channels.get(index).getName());
        titleView.setTextSize(18);
        titleView.setOnClickListener(new TabClickListener(this, index));
        return titleView;
    }

    @Override
    public final IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator =
                new LinePagerIndicator(context);
        // 添加皮肤配置：页面指示器颜色
        SkinBuilder.with(indicator)
                .addAttr("linePageIndicatorColor", R.color.ra_color_main)
                .apply(false);
        // The 1.25 dp radius is half the 2.5 dp line height, which gives the line fully rounded
        // ends.
        indicator.setRoundRadius(DimenUtils.dpToPx(context, 1.25));
        indicator.setMode(2);
        indicator.setLineHeight(DimenUtils.dpToPx(context, 2.5));
        indicator.setLineWidth(DimenUtils.dpToPx(context, 11.0));
        // The accelerating start and decelerating end make the line stretch ahead and then catch
        // up as the selection moves.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator());
        return indicator;
    }
}
