/*
 * Creates the crash helper for a backend: Bugly from an app ID, or the Drip collector from an app
 * key.
 */
package com.iflytek.ys.common.crash;

public final class CrashHelperFactory {
	public static CrashHelper createBugly(String appId) {
		return new BuglyHelper(appId);
	}
	
	public static CrashHelper createDrip(String appKey) {
		return new DripCrashHelper(appKey);
	}
}
