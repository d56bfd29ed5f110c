/*
 * Supplies the home pager with four tab pages, each a LazyLoadFragment, so the pager's visibility
 * hints decide when each page builds its real content. getItem creates a new fragment on every
 * call, and the state adapter owns that fragment's lifetime.
 */
package com.iflytek.readassistant.biz.home.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.iflytek.readassistant.biz.explore.header.ExploreFragment;
import com.iflytek.readassistant.biz.home.main.fragment.LazyLoadFragment;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.pages.DocumentFragment;
import com.iflytek.readassistant.biz.novel.ui.NovelFragment;
import com.iflytek.readassistant.biz.settings.OtherSetFragment;

/**
 * 首页pager页面适配器
 */
public final class HomePagerAdapter extends FragmentStatePagerAdapter {
    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final Fragment getItem(int idx) {
        // Maps the index to a page: 0 DocumentFragment, 1 ExploreFragment, 2 NovelFragment, 3
        // OtherSetFragment. Any other index also falls back to OtherSetFragment.
        LazyLoadFragment result;
        switch (idx) {
            case 0:
                result = new DocumentFragment();
                break;
            case 1:
                result = new ExploreFragment();
                break;
            case 2:
                result = new NovelFragment();
                break;
            case 3:
                result = new OtherSetFragment();
                break;
            default:
                result = new OtherSetFragment();
        }
        return result;
    }

    /**
     * Must stay equal to the number of cases in getItem, so the pager only asks for indexes 0 to
     * 3.
     */
    @Override
    public final int getCount() {
        // 4个子页面
        return 4;
    }
}
