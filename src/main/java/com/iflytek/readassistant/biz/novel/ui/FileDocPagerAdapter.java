/*
 * Backs the two-page pager of the add-local-file screen. Page 0 is an explorer fragment that is
 * created once and reused, and page 1 is a new local document scan fragment on each request. The
 * adapter also records the page the pager marks as primary, so callers can ask for the fragment
 * now on screen.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.home.main.fragment.LazyLoadFragment;

public final class FileDocPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * 浏览器fragment缓存
     */
    private ExplorerFragment firstFragment;

    /**
     * 当前展示的fragment
     */
    private LazyLoadFragment currentFragment;

    public FileDocPagerAdapter(final FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(final int position) {
        LazyLoadFragment fragment;
        switch (position) {
            case 0:
                // The explorer fragment is created on the first request, and the same instance is
                // returned on every later request.
                if (firstFragment == null) {
                    firstFragment = new ExplorerFragment();
                }
                fragment = firstFragment;
                break;
            case 1:
                fragment = new LocalDocumentScanFragment();
                break;
            default:
                // Not reached while getCount returns 2, because the pager only asks for positions
                // 0 and 1.
                fragment = null;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public void setPrimaryItem(final ViewGroup container, final int position, final Object object) {
        // The cast holds because both pages are LazyLoadFragment subclasses; the field stays null
        // until the pager first sets a primary item.
        currentFragment = (LazyLoadFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public LazyLoadFragment getCurrentFragment() {
        return currentFragment;
    }
}
