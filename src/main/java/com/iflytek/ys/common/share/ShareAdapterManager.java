/*
 * Maps component-key strings to ShareAdapter classes and builds a new adapter for each getAdapter
 * call. Channels with no registered class get a CommonShareAdapter, and so do classes that fail to
 * instantiate. A null channel yields null.
 */
package com.iflytek.ys.common.share;

import com.iflytek.ys.common.share.adapter.ShareAdapter;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.common.share.platform.CommonShareAdapter;
import com.iflytek.ys.core.util.log.Logger;

import java.util.HashMap;

/**
 * 分享适配器管理层
 */
public final class ShareAdapterManager {

	private HashMap<String, Class<? extends ShareAdapter>> adapters = new HashMap<String, Class<? extends ShareAdapter>>();
	public final void register(String key,  Class<? extends ShareAdapter> clazz){
		// Registering a key a second time replaces the class stored for it.
		adapters.put(key, clazz);
	}
	
	/**
	 * @param info 分享频道
	 * @return 创建分享适配器
	 */
	public final ShareAdapter getAdapter(ShareChannel info) {

		ShareAdapter adapter = null;

		if (info != null) {
			Class<? extends ShareAdapter> clazz = adapters.get(info.getComponentKey());
			if (clazz != null) {
				try {
					// Reflection needs an accessible no-arg constructor. Any failure is logged,
					// and the common adapter is used instead.
					adapter = clazz.newInstance();
				} catch (Exception e) {
					if (Logger.isEnabled()) {
						Logger.e("ShareAdapterManager", "getAdapter()", e);
					}
				}
			}

			if (adapter == null) {
				// 其他非定制第三方分享一个常用的按组件名称分享
				adapter = new CommonShareAdapter();
			}
		}

		return adapter;
	}

}
