/*
 * Receives the anonymous login result for UidCache. It clears the pending flag first, so the
 * owner's listener may start a new request. It then stores a non-empty uid and reports success, or
 * reports failure for a null result, an empty uid or an error.
 */
package com.iflytek.drip.passport.sdk.callback;

import android.text.TextUtils;

import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.login.AnonyLoginInfo;
import com.iflytek.ys.core.util.log.Logger;

final class UidCallback implements Callback
{
	final UidCache owner;
	UidCallback(UidCache owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onResult(Object result, long duration)
	{
		AnonyLoginInfo info = (AnonyLoginInfo)result;		
		owner.setRequesting(false);
		if (info != null)
		{
			Logger.debug(TAG, "onAnonlogin info = " + info.toString());
			
			if (TextUtils.isEmpty(info.getUid()))
			{				
				if(owner.listener != null) owner.listener.onFailure();				
			}		
			else
			{
				// Saved before onSuccess so the listener can read the new id through getUid.
				owner.setUid(info.getUid());
				
				if(owner.listener != null) owner.listener.onSuccess();				
			}
		}
		else
		{
			Logger.debug(TAG, "onAnonlogin result is empty");
			
			if(owner.listener != null) owner.listener.onFailure();
		}
	}

	@Override
	public final void onError(String expName, String expInfo, long duration)
	{
		owner.setRequesting(false);
		if(owner.listener != null) owner.listener.onFailure();
	}

	private static final String TAG = "UidCacheUtil";
}
