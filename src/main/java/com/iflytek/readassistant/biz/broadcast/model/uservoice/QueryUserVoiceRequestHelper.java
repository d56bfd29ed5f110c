/*
 * Empty holder type; VoiceQueryCallback keeps an instance but reads nothing from it.
 */
package com.iflytek.readassistant.biz.broadcast.model.uservoice;

public final class QueryUserVoiceRequestHelper {
}
