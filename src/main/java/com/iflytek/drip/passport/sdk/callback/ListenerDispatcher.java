/*
 * Delivers SdkListener callbacks for completion, results, bundles and user info. Each method
 * checks whether the caller is on the main looper: if so it calls the listener at once, otherwise
 * it wraps the arguments in a runnable and posts it to the handler from
 * TaskHandlers.getMainHandler(). A null listener is skipped on both paths, because each of these
 * runnables also checks it.
 */
package com.iflytek.drip.passport.sdk.callback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.drip.passport.sdk.listener.SdkListener;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.ys.core.thread.TaskHandlers;

public final class ListenerDispatcher
{
	public static void notifyComplete(SdkListener listener, String tag)
	{
		// Looper.myLooper() is null on a thread with no looper, so such threads also take the
		// posting path.
		if (Looper.myLooper() != Looper.getMainLooper())
		{
			Handler h = TaskHandlers.getMainHandler();
			h.post(new CompleteRunnable(listener, tag));
		}
		else
		{
			if (listener != null) listener.onComplete();
		}
	}

	public static void notifyResult(SdkListener listener,
									String code, String text, String extra)
	{
		if (Looper.myLooper() != Looper.getMainLooper())
		{
			Handler h = TaskHandlers.getMainHandler();
			h.post(new ResultRunnable(listener, code, text, extra));
		}
		else
		{
			if (listener != null) listener.onResult(code, text);
		}
	}
	
	public static void notifyBundle(SdkListener listener, Bundle bundle, String tag)
	{
		if (Looper.myLooper() != Looper.getMainLooper())
		{
			Handler h = TaskHandlers.getMainHandler();
			h.post(new BundleRunnable(listener, bundle, tag));
		}
		else
		{
			if (listener != null) listener.onBundle();
		}
	}
	
	public static void notifyUserInfo(SdkListener listener, UserInfo userInfo, String tag)
	{
		if (Looper.myLooper() != Looper.getMainLooper())
		{
			Handler h = TaskHandlers.getMainHandler();
			h.post(new UserInfoRunnable(listener, userInfo, tag));
		}
		else
		{
			if (listener != null) listener.onUserInfo(userInfo);
		}
	}
}
