/*
 * Event with no payload, posted on the font-setting bus after the user picks a new font size.
 */
package com.iflytek.readassistant.dependency.font;

/**
 * 字体变更事件
 * 
 *
 */
public final class FontChangedEvent {
	
	public FontChangedEvent() {
	}
}
