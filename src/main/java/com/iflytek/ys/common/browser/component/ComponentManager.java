/*
 * Runs components by class name for a web view. execute looks up a cached ComponentProvider by
 * name; if none exists, it loads the class, creates it with its no-argument constructor and stores
 * it. It then calls the component and turns its CallResult into a JSON string. A failure to load
 * or create the class returns an Error result instead of throwing.
 */
package com.iflytek.ys.common.browser.component;

import android.content.Context;

import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 管理组件
 *
 */public final class ComponentManager {

	private Context context;
	private WebViewEx webView;

	private ConcurrentHashMap<String, ComponentProvider> components = new ConcurrentHashMap<String, ComponentProvider>();

	public ComponentManager(Context context, WebViewEx webView) {
		this.context = context;
		this.webView = webView;
	}

	/**
	 * 按类名创建（或复用）组件并执行
	 * 
	 * @param serviceName 组件类的完整类名
	 * @param action
	 * @param args
	 * @return 执行结果的JSON字符串
	 */
	public String execute(String serviceName, String action, String args) {
		Logger.info("ComponentsManager","exec begin, serviceName and aciton is " + serviceName + " , "
				+ action + " , args is " + args);

		// One instance is kept per name, so later calls with the same name reuse it.
		ComponentProvider component = components.get(serviceName);

		if (component == null) {
			try {
				// asSubclass throws if the class is not a ComponentProvider, and that case lands
				// in the catch below.
				Class<? extends ComponentProvider> componentClass = Class.forName(serviceName, false,
						ComponentManager.class.getClassLoader()).asSubclass(ComponentProvider.class);
				component = componentClass.newInstance();
				components.put(serviceName, component);
			} catch (Exception e) {
				Logger.info("ComponentsManager","exec fail", e);
				return new CallResult("Error", "Error").toJson();
			}
		}

		String res = null;
		CallResult callResult = component.execute();
		if (callResult != null) {
			res = callResult.toJson();
		}

		// A null CallResult from the component still produces an OK reply.
		if (res == null) {
			res = "{ code: 'OK', message: 'OK' }";
		}
		Logger.info("ComponentsManager","exec end, result is " + res);
		return res;
	}

	public void releaseAll() {
		for (Map.Entry<String, ComponentProvider> entry : components.entrySet()) {
			entry.getValue();
		}
	}
}
