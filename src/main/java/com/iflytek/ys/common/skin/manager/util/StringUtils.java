package com.iflytek.ys.common.skin.manager.util;

/**
 * utils for String
 *
 *
 */
public final class StringUtils
{
	/**
	 * whether or not the given CharSequence is empty
	 * @param cs
	 * @return <code>true</code> means empty. <code>false</code> means not empty
	 */
	public static boolean isEmpty(CharSequence cs)
	{
		// Null and "" both count as empty; a string of spaces does not.
		return (cs == null) || (cs.length() <= 0);
	}
}
