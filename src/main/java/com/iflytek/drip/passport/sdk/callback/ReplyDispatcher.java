/*
 * Routes UserInfoListener callbacks. On the main looper it calls the listener directly; from any
 * other thread it posts a runnable to the handler from TaskHandlers.getMainHandler(). Neither path
 * checks for null, so callers must pass a listener.
 */
package com.iflytek.drip.passport.sdk.callback;

import android.os.Handler;
import android.os.Looper;

import com.iflytek.drip.passport.sdk.listener.UserInfoListener;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.ys.core.thread.TaskHandlers;

public final class ReplyDispatcher
{
	public static void notifyReply(UserInfoListener listener, String code, String text)
	{
		if (Looper.myLooper() != Looper.getMainLooper())
		{
			Handler h = TaskHandlers.getMainHandler();
			h.post(new ReplyCompleteRunnable(listener, code, text));
		}
		else
		{
			listener.onComplete();
		}
	}
	
	public static void notifyUserInfo(UserInfoListener listener, UserInfo userInfo)
	{
		if (Looper.myLooper() != Looper.getMainLooper())
		{
			Handler h = TaskHandlers.getMainHandler();
			h.post(new ReplyUserInfoRunnable(listener, userInfo));
		}
		else
		{
			listener.onUserInfo(userInfo);
		}
	}
}
