/*
 * A ViewPager whose touch handling can be turned off, so that pages then change only through code
 * such as setCurrentItem.
 */
package com.iflytek.readassistant.biz.home;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以设置是否允许左右滑动的 {@link ViewPager}
 * 
 */
public class HomeViewPager extends ViewPager {
	/**
	 * Defaults to true, so the pager acts as a plain ViewPager until it is disabled.
	 */
	private boolean scrollEnabled = true;

	public HomeViewPager(Context context) {
		super(context);
	}

	public HomeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public final void setScrollEnabled(boolean enabled) {
		this.scrollEnabled = enabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// While disabled this returns false for every touch, so a swipe can never move the page.
		return scrollEnabled ? super.onTouchEvent(ev) : false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While disabled the pager never intercepts, so child views get every touch.
		return scrollEnabled ? super.onInterceptTouchEvent(ev) : false;
	}
}
