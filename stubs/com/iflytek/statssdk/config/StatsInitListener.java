// Stand-in for the maker's statistics SDK (com.iflytek.statssdk, not served):
// the listener of the SDK's start (the app implements no callbacks of it).
package com.iflytek.statssdk.config;

public interface StatsInitListener {
}
