/*
 * Event that UpgradeThread posts on the DB_INIT bus after all steps and listeners have run.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import com.iflytek.readassistant.route.event.EventBaseParam;

public final class InitCompleteEvent extends EventBaseParam {

	public InitCompleteEvent() {
		super("000000", "初始化完成");
	}

}
