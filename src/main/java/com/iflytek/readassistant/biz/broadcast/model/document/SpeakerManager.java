/*
 * Stores the most recently chosen speaker id and resolves the current speaker from it. Lookup runs
 * through user voices, then offline speakers, then the default voice, using SpeakerNameMatcher to
 * compare ids.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.readassistant.biz.broadcast.model.offlineres.OfflineSpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.uservoice.UserVoiceManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.Predicate;
import com.iflytek.ys.core.util.StringUtils;

/**
 * <p>
 * Description: 获取发音人、保存最近使用的发音人
 */
public class SpeakerManager {

    private static SpeakerManager instance;
    private Predicate<SpeakerInfo, String> nameMatcher;

    private SpeakerManager() {
        nameMatcher = new SpeakerNameMatcher(this);
    }

    public static SpeakerManager getInstance() {
        if (instance == null) {
            synchronized (SpeakerManager.class) {
                if (instance == null) {
                    instance = new SpeakerManager();
                }
            }
        }

        return instance;
    }

    /**
     * A null speaker leaves the stored id unchanged but still posts a SpeakerChangeEvent.
     */
    public static void saveSpeaker(SpeakerInfo speaker) {
        if (speaker != null) {
            SettingsStore.getInstance("FLYSETTING").putString("com.iflytek.readassistant.voicereader.business.speech.document.RECENT_SPEAKER_CACHE_KEY",
                    speaker.getSpeakerId());
        }
        EventBusManager.getBus(EventBusKeys.BROADCAST).post(new SpeakerChangeEvent());
    }

    /**
     * 获取当前发音人（过滤无用缓存）
     */
    public final SpeakerInfo getCurrentSpeaker() {
        SpeakerInfo defaultSpeaker = UserVoiceManager.getInstance().getDefaultVoice();
        String recentSpeakerId = SettingsStore.getInstance("FLYSETTING").getString(
                "com.iflytek.readassistant.voicereader.business.speech.document.RECENT_SPEAKER_CACHE_KEY");
        SpeakerInfo speaker;
        // With no stored id the default voice is used directly.
        if (StringUtils.isEmpty(recentSpeakerId)) {
            speaker = defaultSpeaker;
        } else {
            // User voices are searched first, so on an id collision a user voice wins over an
            // offline speaker.
            speaker = CollectionUtils.find(UserVoiceManager.getInstance().getVoiceInfos(),
                    recentSpeakerId, nameMatcher);

            if (speaker == null) {
                speaker = CollectionUtils.find(
                        OfflineSpeakerManager.getInstance().getSpeakers(), recentSpeakerId,
                        nameMatcher);
            }

            // A stored id matching neither list, e.g. a removed voice, falls back to the default
            // voice.
            if (speaker == null) {
                speaker = defaultSpeaker;
            }
        }
        return speaker;
    }
}
