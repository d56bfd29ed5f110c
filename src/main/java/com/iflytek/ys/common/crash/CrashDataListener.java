/*
 * Receives each crash, dump or heartbeat record as a JSON string.
 */
package com.iflytek.ys.common.crash;

public interface CrashDataListener {
	void onData(String data);
}
