/*
 * Callbacks for when a pull refresh begins or a load-more starts.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr;

public interface LoadListener {
	
	void onRefresh();
	
	void onLoadMore();

}
