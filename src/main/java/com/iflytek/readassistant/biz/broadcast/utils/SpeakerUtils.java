/*
 * Picks the name shown for a speaker: the nickname when it is non-empty, else the speaker name; a
 * null speaker yields null.
 */
package com.iflytek.readassistant.biz.broadcast.utils;

import android.text.TextUtils;

import com.iflytek.readassistant.route.content.SpeakerInfo;

/**
 * 发音人显示名
 */
public final class SpeakerUtils {
    private SpeakerUtils() {
    }

    /**
     * 昵称优先，没有昵称时用发音人名
     */
    public static String getSpeakerName(SpeakerInfo speaker) {
        if (speaker == null) {
            return null;
        }
        return TextUtils.isEmpty(speaker.getNickName()) ? speaker.getName() : speaker.getNickName();
    }
}
