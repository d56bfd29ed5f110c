/*
 * Receives the speaker of a tapped row's button; may be null.
 */
package com.iflytek.readassistant.biz.offline.ui;

import com.iflytek.readassistant.route.content.SpeakerInfo;

/**
 * 播音员列表点击事件
 */
public interface OnSpeakerClickListener {

	void onSpeakerClick(SpeakerInfo speaker);
}
