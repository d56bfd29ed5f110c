/*
 * Common setup contract for crash reporters; the setters return the helper so calls can be chained
 * before init.
 */
package com.iflytek.ys.common.crash;

import android.content.Context;

public interface CrashHelper {
	void init(Context context);
	CrashHelper setUserId(String userId);
	CrashHelper setChannel(String channel);
	CrashHelper setListener(CrashDataListener listener);
}
