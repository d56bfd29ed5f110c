/*
 * Ping callback that finishes an interrupt report: it adds the ping state minus one, e.g. 1
 * becomes "0", to the extras built by collectInterruptInfo and records them as the same interrupt
 * event.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.stats;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;

final class PingStateCallback implements PingCallback {
    final BroadcastInterruptCollectHelper owner;
    final EventExtraBuilder statistics;
    PingStateCallback(BroadcastInterruptCollectHelper owner, EventExtraBuilder eventBuilder) {
        this.owner = owner;
        this.statistics = eventBuilder;
    }
    @Override
    public final void onPingState(int pingState) {
        statistics.putExtra("d_ping_state", String.valueOf(pingState - 1));
        DataStatisticsHelper.recordOpEventWithParams("IF06021", statistics.getExtraMap());
    }
}
