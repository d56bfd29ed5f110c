/*
 * Handles the "换一批" title button: it logs a statistics event carrying the column duration, then
 * asks the activity to request articles again if the network is up.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.core.util.system.NetworkUtils;

final class ChangeBatchClickListener implements View.OnClickListener {
	final DayListenArticleActivity activity;
	
	ChangeBatchClickListener(DayListenArticleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// 点击换一批按钮
		DataStatisticsHelper.recordOpEventWithBuilder(
				"FT12003",
				EventExtraBuilder.newBuilder()
						.putExtra("d_duration",
								activity.dayListenInfo.getDuration() + ""));
		// The event above is logged first, so taps made while offline are still counted.
		if(!NetworkUtils.isNetworkAvailable()){
			activity.setSpeakerName("网络未连接");
			return;
		}
		activity.loadArticles();
	}
}
