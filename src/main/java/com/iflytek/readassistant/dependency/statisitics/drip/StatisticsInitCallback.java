/*
 * Empty StatsInitListener that DataStatisticsHelper.init passes to StatsAgent.init; it adds no
 * behaviour.
 */
package com.iflytek.readassistant.dependency.statisitics.drip;

import com.iflytek.statssdk.config.StatsInitListener;

/**
 * 统计初始化回调
 *
 */
final class StatisticsInitCallback implements StatsInitListener {

    StatisticsInitCallback() {
    }
}
