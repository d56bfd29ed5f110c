package com.iflytek.readassistant.dependency.base.convert;

import com.iflytek.ys.core.callback.Callback;

/**
 * 通用回调工具
 *
 */
public final class CallbackUtils {
	public static <T> void dispatchValue(Callback<T> callback,T t){
		// A null callback is ignored, so callers need no null check.
		if(callback != null){
			callback.onValue(t);
		}
	}
	public static void dispatchKeyValue(Callback<?> callback,String key,String value){
		if(callback != null){
			callback.onKeyValue(key, value);
		}
	}
}
