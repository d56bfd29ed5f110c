/*
 * Hook for initialising with a context and reacting when an activity is created.
 */
package com.iflytek.readassistant.route.activity;

import android.content.Context;

public interface ActivityHandler {
	void init(Context context);
	void handleActivityCreate(Context activity);
}
