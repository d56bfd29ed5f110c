/*
 * Reflection helpers that let ad wrappers load classes, find public methods, constructors and
 * static fields, invoke them, and build logging listener proxies. Nothing here needs the SDKs at
 * compile time. Most lookup and invoke failures are printed and returned as null, or 0 for int
 * fields, instead of being thrown.
 */
package com.veldaro.sdk.ad.util;

import com.veldaro.sdk.core.util.Base64Utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class ReflectUtils {
	/**
	 * Uses the Base64-decoded text only if it is non-blank and every char lies in 32..126.
	 * Otherwise the argument goes to Class.forName unchanged, so plain class names also work.
	 */
	public static Class<?> loadClass(String className) {
		String realClassName = Base64Utils.base64Decode(className);
		if (realClassName == null || realClassName.trim().equals("")) {
		} else {
			boolean isPrintableString = true;
			if (realClassName != null) {
				int size = realClassName.length();
				for (int i = 0; i < size; ++i) {
					char c = realClassName.charAt(i);
					if (!(c >= ' ' && c < 127)) {
						isPrintableString = false;
						break;
					}
				}
			} else {
				isPrintableString = false;
			}
			if (isPrintableString) {
				className = realClassName;
			}
		}
		
		Class clazz = null;
		try {
			// Returns null when the class is not found; callers that pass the result to
			// findConstructor or findMethod then get a NullPointerException.
			clazz = Class.forName(className);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return clazz;
	}

	/**
	 * getMethod sees only public methods, inherited ones included. Returns null when no method
	 * matches the name and parameter types.
	 */
	public static Method findMethod(Class clazz, String methodName, Class<?>... parameterTypes) {
		Method method = null;
		try {
			clazz.getMethod(methodName, parameterTypes);
			method = clazz.getMethod(methodName, parameterTypes);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		return method;
	}

	/**
	 * An exception thrown by the target method arrives as InvocationTargetException and is only
	 * printed. So null can mean a void or null result, or a failure. The final catch also covers a
	 * null method.
	 */
	public static Object invokeMethod(Object object, Method method, Object... args) {
		try {
			return method.invoke(object, args);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Only public constructors are visible to getConstructor. Returns null when the parameter
	 * types match none.
	 */
	public static Constructor findConstructor(Class clazz, Class<?>... parameterTypes) {
		Constructor constructor = null;
		try {
			constructor = clazz.getConstructor(parameterTypes);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		return constructor;
	}

	/**
	 * Only the three checked reflection exceptions are caught. A null constructor or mismatched
	 * arguments throw to the caller.
	 */
	public static Object newInstance(Constructor constructor, Object... args) {
		try {
			return constructor.newInstance(args);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Object newProxy(Class<?> classInterface, InvocationHandler h) {
		// The proxy is defined in the interface's own class loader and implements only that
		// interface. Every call passes through ReflectInvocationHandler's logging before reaching
		// h.
		return Proxy.newProxyInstance(classInterface.getClassLoader(), new Class<?>[]{classInterface}, new ReflectInvocationHandler(classInterface, h));
	}

	public static Object getStaticField(Class<?> clazz, String fieldName) {
		Object result = null;
		try {
			Field field = clazz.getField(fieldName);
			// The object argument is ignored for a static field, so passing the Class has no
			// effect.
			result = field.get(clazz);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * A result of 0 can mean a real zero or a missing or inaccessible field. getInt also widens
	 * byte, short and char fields.
	 */
	public static int getStaticIntField(Class<?> clazz, String fieldName) {
		int result = 0;
		try {
			Field field = clazz.getField(fieldName);
			result = field.getInt(clazz);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Calls the public no-argument getter on args[index]. The bounds check makes index 0 with an
	 * empty or null array return null. The cast throws ClassCastException if the getter returns
	 * something other than a String.
	 */
	public static String invokeStringGetter(Object[] args, int index, String getterName) {
		String result = null;
		if (args != null && args.length >= index + 1 && args[index] != null) {
			Method method = ReflectUtils.findMethod(
					args[index].getClass(), getterName);
			Object obj = ReflectUtils.invokeMethod(args[index], method);
			result = (String) obj;
		}
		return result;
	}
}
