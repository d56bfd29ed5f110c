/*
 * Event posted on the settings bus whenever headset control is switched on or off.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * > 耳机线控能力开关事件
 */

public final class HeadsetControlEvent extends EventBaseParam {

	public HeadsetControlEvent() {
		super(null, null);
	}
}
