/*
 * Supplies the two pages of the playback screen's pager. Position 0 builds an info fragment and
 * position 1 a lyric fragment, each created new with lazy loading turned off. Because this is a
 * state pager adapter, pages can be destroyed and rebuilt, so getItem may be called again for the
 * same position.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.fragment.BroadcastInfoFragment;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.fragment.BroadcastLyricFragment;

/**
 * 播放界面ViewPager的适配器<br>
 */
public final class BroadcastPagerAdapter extends FragmentStatePagerAdapter{

	public BroadcastPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int i) {

		if (i == 0) {
			return new BroadcastInfoFragment().withoutLazyLoad();
		}else if(i == 1){
			return new BroadcastLyricFragment().withoutLazyLoad();
		} else{
			// Positions other than 0 and 1 get null. Only getCount keeps the pager from asking for
			// them.
			return null;
		}
	}

	@Override
	public int getCount() {
		// Must match the branches in getItem. A larger count with no matching branch would hand
		// the pager a null fragment.
		return 2;
	}

}
