/*
 * Wraps another InvocationHandler so each call through a proxy from ReflectUtils.newProxy is
 * logged first. The log holds the method name, the proxied interface, and each argument's class
 * and value. The call then goes to the wrapped handler unchanged.
 */
package com.veldaro.sdk.ad.util;

import com.veldaro.sdk.core.util.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class ReflectInvocationHandler implements InvocationHandler {
	final Class<?> targetClass;
	final InvocationHandler handler;

	ReflectInvocationHandler(Class<?> targetClass, InvocationHandler handler) {
		this.targetClass = targetClass;
		this.handler = handler;
	}

	@Override
	public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		// Proxies pass a null array for methods with no arguments, which is logged as {null}.
		if (args == null) {
			sb.append("null");
		} else {
			// Arguments ("abc", null) produce {java.lang.String:abc followed by a newline, then
			// null:null}.
			for (Object arg : args) {
				sb.append((arg == null ? "null" : arg.getClass().getName()) + ":");
				sb.append(arg);
				sb.append("\n");
			}
			// Drops the newline written after the last argument.
			sb.deleteCharAt(sb.length() - 1);
		}
		sb.append("}");
		String parameterType = sb.toString();
		Logger.info("RefUtils", "callback: " + method.getName() + "\tclass: " + targetClass.getName() + "\tparams: " + parameterType);
		// Both the return value and any thrown exception come from the wrapped handler.
		return handler.invoke(proxy, method, args);
	}
}
