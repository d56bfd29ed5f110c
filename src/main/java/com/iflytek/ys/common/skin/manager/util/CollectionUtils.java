package com.iflytek.ys.common.skin.manager.util;

import java.util.Collection;

/**
 * utils for Collection
 *
 */
public final class CollectionUtils
{
	/**
	 * whether or not the given collection is empty
	 * @param list
	 * @return <code>true</code> means empty. <code>false</code> means not empty
	 */
	public static boolean isEmpty(Collection<?> list)
	{
		// Null counts as empty, so callers need no separate null check.
		return list == null ? true: list.size() <= 0;
	}

	/**
	 * whether or not the given array is empty
	 * @param a
	 * @return <code>true</code> means empty. <code>false</code> means not empty
	 */
	public static <T> boolean isEmpty(T... a)
	{
		// With no arguments, a is a zero-length array and reports empty.
		return a == null ? true: a.length <= 0;
	}
}
