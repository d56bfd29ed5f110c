package com.iflytek.ys.common.skin.manager.util;

import android.util.Log;

/**
 * log tool for the framework
 *
 *
 */
public final class SkinLog
{
	/*
	 * message header, to identify others
	 */
	private static final String	LOG_HEADER	= "SkinLoader_";

	/*
	 * is log enabled?
	 */
	protected static boolean		enabled			= true;

	/**
	 * wrapper of {@link Log.d}
	 */
	public static int debug(String tag, String msg)
	{
		// The tag gets the "SkinLoader_" prefix, e.g. "SkinManager" logs as
		// "SkinLoader_SkinManager". When logging is disabled, 0 is returned.
		return enabled ? Log.d(LOG_HEADER + tag, msg) : 0;
	}

	/**
	 * wrapper of {@link Log.d}
	 */
	public static int debug(String tag, String msg, Throwable tr)
	{
		return enabled ? Log.d(LOG_HEADER + tag, msg, tr) : 0;
	}
}
