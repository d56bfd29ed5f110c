/*
 * Lists two source kinds as enum constants, unknown and sms.
 */
package com.iflytek.ys.common.tts.webwav.engine;

public enum TtsSourceType {
	unknown,
	sms

}
