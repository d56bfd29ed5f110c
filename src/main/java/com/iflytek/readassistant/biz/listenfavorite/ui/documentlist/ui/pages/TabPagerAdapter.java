/*
 * Pager adapter for the host's pages: documents at 0, user shares at 1 and read history at 2. Each
 * page is built fresh with withoutLazyLoad() applied.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.pages;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * tab页viewPage适配器
 */
final class TabPagerAdapter extends FragmentStatePagerAdapter {
    final DocumentFragment host;

    TabPagerAdapter(DocumentFragment host, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.host = host;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0, 1 or 2 returns null.
        if (position == 0) {
            return new DocumentListFragment().withoutLazyLoad();
        } else if (position == 1) {
            return new UserShareFragment().withoutLazyLoad();
        } else if (position == 2) {
            return new ReadHistoryFragment().withoutLazyLoad();
        }

        return null;
    }

    @Override
    public int getCount() {
        // The page count follows the host's tabs array, so the pager and the tabs have the same
        // length.
        return host.tabs.length;
    }
}
