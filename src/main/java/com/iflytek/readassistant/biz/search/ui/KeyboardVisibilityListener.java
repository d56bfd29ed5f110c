/*
 * Watches each global layout pass of the search activity's root view and infers whether the soft
 * keyboard is showing from how much shorter the root is than the screen. While the keyboard shows,
 * it disables the search bar and fades it out; otherwise it re-enables the bar and fades it back
 * in. The activity's rootView and searchBar fields are read on every pass.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.ViewTreeObserver;

import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.system.WindowUtils;

final class KeyboardVisibilityListener implements
		ViewTreeObserver.OnGlobalLayoutListener {

	final SearchActivity activity;
	KeyboardVisibilityListener(SearchActivity activity) {
		this.activity = activity;
	}
@Override
public void onGlobalLayout() {
	Logger.debug("SearchActivity", "onGlobalLayout()");
    //判断窗口可见区域大小
    if (activity.rootView.getHeight() > 0) {
        //如果屏幕高度和Window可见区域高度差值大于状态栏高度的5倍，则表示软键盘显示中，否则软键盘为隐藏状态
    	
    	int statusHeight = WindowUtils.getStatusBarHeight(activity.getWindow());
        // Example: screen 1920, root 1000 and status bar 60 give a gap of 920, which is over 300,
        // so the keyboard counts as shown.
        if(NetworkUtils.getScreenHeight() - activity.rootView.getHeight() > 5*statusHeight){
        	activity.searchBar.setBarEnabled(false);
	  		activity.searchBar.animate().alpha(0);       	
        }else{
        	activity.searchBar.setBarEnabled(true);
	  		activity.searchBar.animate().alpha(1);
        }
    }
	}
}
