/*
 * Supplies the pages of the global search pager, building a fresh fragment for each position in a
 * fixed order: articles, subscriptions, novels. The page count is fixed at three, which keeps
 * requested positions inside the handled cases.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.iflytek.readassistant.biz.home.main.fragment.LazyLoadFragment;

/**
 * 全局搜索页ViewPager的适配器
 */

public final class SearchPagerAdapter extends FragmentStatePagerAdapter {

    public SearchPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final Fragment getItem(int position) {
        LazyLoadFragment fragment = null;
        // Positions outside 0..2 fall through and return null; getCount keeps the pager from
        // asking for them.
        switch (position) {
            case 0: // 搜索文稿
                ArticleSearchFragment articleFragment = new ArticleSearchFragment();
                // withoutLazyLoad() is called on every page before it is handed to the pager, so
                // each branch repeats the same step.
                articleFragment.withoutLazyLoad();
                fragment = articleFragment;
                break;
            case 1: // 搜索订阅
                SubscribeFragment subscribeFragment = new SubscribeFragment();
                subscribeFragment.withoutLazyLoad();
                fragment = subscribeFragment;
                break;
            case 2: // 搜索小说
                NovelSearchFragment novelFragment = new NovelSearchFragment();
                novelFragment.withoutLazyLoad();
                fragment = novelFragment;
                break;
            default:
                // do nothing
        }
        return fragment;
    }

    @Override
    public final int getCount() {
        return 3;
    }
}
