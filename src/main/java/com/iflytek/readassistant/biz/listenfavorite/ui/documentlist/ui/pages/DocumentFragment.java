package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.pages;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.iflytek.readassistant.biz.home.main.fragment.LazyLoadFragment;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.AddArticleEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.voicereader.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 首页第一个tab：听单。Hosts three pages under a tab indicator: the listen list
 * (DocumentListFragment), my shared articles (UserShareFragment) and the reading history
 * (ReadHistoryFragment).
 */
public final class DocumentFragment extends LazyLoadFragment {
    /** Tab titles; TabPagerAdapter makes one page per entry, in this order. */
    final String[] tabs = {"听单", "我的分享", "最近播放"};
    /** Tab icons, in the order of tabs. */
    final int[] tabIcons = {R.drawable.ra_ic_document_tab_list, R.drawable.ra_ic_document_tab_share,
            R.drawable.ra_ic_document_tab_history};

    ViewPager viewPager;
    private MagicIndicator indicator;

    @Override
    public final int getLayoutResId() {
        return R.layout.ra_fragment_document;
    }

    @Override
    public final void initContent(View contentView) {
        viewPager = (ViewPager) contentView.findViewById(R.id.document_view_pager);
        // All three pages stay alive while switching tabs.
        viewPager.setOffscreenPageLimit(tabs.length - 1);
        viewPager.setAdapter(new TabPagerAdapter(this, getChildFragmentManager()));

        indicator = (MagicIndicator) contentView.findViewById(R.id.document_magic_indicator);
        CommonNavigator navigator = new CommonNavigator(
                getContext());
        navigator.setAdjustMode(true);
        navigator.setAdapter(new IndicatorViewHolder(this));
        indicator.setNavigator(navigator);

        // The helper forwards the pager's callbacks to the indicator and reports tab changes.
        net.lucode.hackware.magicindicator.b_2 indicatorHelper = new net.lucode.hackware.magicindicator.b_2(indicator);
        indicatorHelper.a(new TabSelectListener(this));
        viewPager.addOnPageChangeListener(new PageChangeListener(this, indicatorHelper));
    }

    @Override
    protected final int[] getDependencyIds() {
        return new int[]{EventBusKeys.FAVORITE};
    }

    /** The listen list's add-article row asks for the add-article page; it opens over Home. */
    @Override
    public final void onEventMainThread(Object event) {
        if (event instanceof AddArticleEvent) {
            getFragmentManager().beginTransaction().add(R.id.home_root_layout,
                    new AddArticleFragment().withoutLazyLoad()).addToBackStack(null).commit();
        }
    }

    /** Shows the page at index (0 listen list, 1 shared, 2 history). */
    final void selectTab(int index) {
        if (viewPager != null && index >= 0 && index < tabs.length) {
            viewPager.setCurrentItem(index);
        }
    }
}
