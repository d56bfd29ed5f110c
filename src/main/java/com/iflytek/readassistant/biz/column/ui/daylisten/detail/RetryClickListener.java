/*
 * Retry action for the error view: it asks the activity's presenter to request articles again for
 * the current day-listen id.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	final DayListenArticleActivity activity;
	
	RetryClickListener(DayListenArticleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if(activity.dayListenInfo != null){
			activity.presenter.requestArticles(activity.dayListenInfo.getDayListenId());
		}
	}
}
