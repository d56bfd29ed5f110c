/*
 * Supplies the tab strip of the search activity: one colour-changing title per entry of the
 * activity's searchTypes list, and one line indicator under the selected tab. Titles and indicator
 * get their colours through skin attributes, so they follow the current theme. Each title's click
 * listener carries its index and moves the activity's viewPager to it, so the tab order has to
 * match the pager's page order.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.iflytek.readassistant.biz.search.model.SearchCategory;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;
import com.iflytek.ys.common.skin.manager.attr.DynamicAttr;
import com.iflytek.ys.core.ui.DimenUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

final class SearchTabAdapter extends CommonNavigatorAdapter {

	final SearchActivity activity;
	SearchTabAdapter(SearchActivity activity){
		this.activity = activity;
	}
	@Override
    public int getCount() {
        // A null type list gives an empty strip instead of failing.
        return activity.searchTypes == null ? 0 : activity.searchTypes.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SearchCategory category = activity.searchTypes.get(index);

        ColorTransitionPagerTitleView simpleTitleView = new ColorTransitionPagerTitleView(context);
        simpleTitleView.setText(category.getLabel());
        simpleTitleView.setTextSize(14);
        // The idle and selected text colours are bound as skin attributes rather than set
        // directly, so skinning supplies both colours.
        DynamicAttr normalAttr = new DynamicAttr("labelNormalColor",
				R.color.ra_color_content);
        DynamicAttr selectedAttr = new DynamicAttr("labelSelectedColor",
				R.color.ra_color_main);
        
        SkinViewFactory.wrapView(simpleTitleView)
				.addAttrs(normalAttr,selectedAttr)
				.apply(false);
        
        // The index is captured per title, so a tap selects exactly that title's page.
        simpleTitleView.setOnClickListener(new SearchTabClickListener(this,index));
        return simpleTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        // Sizes are given in dip and converted for the screen; on a density of 3, the 2dp line
        // becomes 6px high and the 50dp width becomes 150px.
        indicator.setLineHeight(DimenUtils.dip2px(context, 2.0));
        indicator.setLineWidth(DimenUtils.dip2px(context, 50.0));
        // The two interpolators give the line's start and end edges different easing while a swipe
        // is in progress.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator());
        // 应用皮肤
		SkinViewFactory.wrapView(indicator)
				.addAttr("linePageIndicatorColor", R.color.ra_color_main)
				.apply(false);
        return indicator;
    }
}
