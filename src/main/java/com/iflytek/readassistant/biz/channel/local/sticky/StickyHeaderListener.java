/*
 * Declares no methods; the sticky decoration keeps its listener field null.
 */
package com.iflytek.readassistant.biz.channel.local.sticky;

public interface StickyHeaderListener {
}
