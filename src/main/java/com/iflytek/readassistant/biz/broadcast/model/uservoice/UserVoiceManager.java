/*
 * Process-wide holder of the speaker list. reload fills it from JSON saved in settings, saveVoices
 * replaces it with the server answer, and a user-state change resets it to the built-in defaults;
 * each change posts a VOICE_LIST_CHANGE event. requestVoices starts the query: SyncStarter runs
 * VoiceQueryCallback, whose response UserVoiceResponseHandler converts and hands to
 * VoiceManagerCallback, which clears the requesting flag and calls saveVoices. All access to the
 * list is synchronized on the instance.
 */
package com.iflytek.readassistant.biz.broadcast.model.uservoice;

import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.data.model.UserVoice;
import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.readassistant.biz.session.account.UserStateChangeEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.json.JsonHelper;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 发音人管理类
 */
public class UserVoiceManager {

    private static final String TAG = "UserVoiceManager";

    /**
     * reload, saveVoices and the user-state handler each leave at least one entry here, which
     * getDefaultVoice and findVoiceByName rely on when they read index 0. Before any of them runs,
     * the list is empty.
     */
    private ArrayList<UserVoice> voices;
    /**
     * Set by requestVoices and cleared by VoiceManagerCallback on both result and error, so
     * requestVoices starts a new query only after the previous one reports back.
     */
    volatile boolean requesting;
    private Callback<List<UserVoice>> voiceListCallback;

    private UserVoiceManager() {
        voices = new ArrayList<>();
        requesting = false;
        voiceListCallback = new VoiceManagerCallback(this);

        EventBusManager.register(this, EventBusKeys.USER_STATE_CHANGE);
    }

    private static volatile UserVoiceManager instance;

    /**
     * Double-checked locking. The volatile field publishes the fully built instance to other
     * threads, and the inner null check stops two threads that both passed the outer check from
     * each constructing one.
     */
    public static UserVoiceManager getInstance() {
        if (instance == null) {
            synchronized (UserVoiceManager.class) {
                if (instance == null) {
                    instance = new UserVoiceManager();
                }
            }
        }
        return instance;
    }

    public synchronized void reload() {
        String voiceListStr = SettingsStore
                .getStore("FLYSETTING")
                .getString("SETTING_USER_VOICE_LIST");
        // If parsing gives null or no entries, the branch below swaps in the six defaults, so
        // reload always leaves at least one voice.
        List<UserVoice> userVoices = JsonHelper.parseList(voiceListStr, UserVoice.class);
        if (CollectionUtils.isEmpty(userVoices)) {
            // 本地无保存的列表时使用默认发音人列表
            userVoices = DefaultUserVoices.getDefaultVoices();
        }
        voices.clear();
        voices.addAll(userVoices);

        postUpdate();
    }

    /**
     * 保存发音人列表
     *
     * @param newVoices 发音人列表
     */
    public synchronized void saveVoices(List<UserVoice> newVoices) {
        // Nulls are removed first, so a list holding only nulls counts as empty and leaves both
        // memory and settings unchanged.
        List<UserVoice> userVoices = CollectionUtils.removeNulls(newVoices);
        if (CollectionUtils.isEmpty(userVoices)) {
            return; // 保存数据为空，不进行保存
        }

        for (UserVoice voice : userVoices) {
            // Changes the caller's own objects: any voice of type "2" is kept as type "1", both in
            // memory and in the saved JSON that reload parses back.
            if (voice != null && "2".equals(voice.getType())) {
                voice.setType("1");
            }
        }

        voices.clear();
        voices.addAll(userVoices);
        SettingsStore.getStore("FLYSETTING").putString("SETTING_USER_VOICE_LIST",
                JsonHelper.toJson(userVoices));

        postUpdate();
    }

    /**
     * 获取发音人列表
     *
     * @return 保存的发音人列表
     */
    public synchronized List<UserVoice> getVoices() {
        // Returns a copy, so callers can iterate or change it without holding the lock; the
        // UserVoice objects themselves are shared.
        return new ArrayList<>(voices);
    }

    /**
     * 获取发音人简要信息列表
     *
     * @return 保存的发音人简要信息列表
     */
    public synchronized List<SpeakerInfo> getVoiceInfos() {
        List<SpeakerInfo> speakerInfoList = new ArrayList<>();
        for (UserVoice voice : voices) {
            speakerInfoList.add(voice.getSpeakerInfo());
        }
        return speakerInfoList;
    }

    /**
     * 在本地列表中匹配发音人
     *
     * @param speaker 待匹配的发音人
     * @return 本地发音人信息列表中对应的发音人的详细信息，本地列表中未查找到时返回null
     */
    public synchronized UserVoice findVoice(SpeakerInfo speaker) {
        if (speaker == null) {
            return null;
        }
        for (UserVoice voice : voices) {
            if (speaker.equals(voice.getSpeakerInfo())) {
                return voice;
            }
        }
        return null;
    }

    public synchronized SpeakerInfo getDefaultVoice() {
        // Throws IndexOutOfBoundsException while the list is still empty. With the built-in list
        // it returns the xiaopei speaker.
        return voices.get(0).getSpeakerInfo();
    }

    /**
     * 根据name匹配本地列表的发音人
     *
     * @param name 待匹配的发音人名称
     * @return 如果匹配到name对应的发音人，则返回对应的发音人详细信息，否则返回本地列表中的第一个
     */
    public synchronized SpeakerInfo findVoiceByName(String name) {
        // A null or empty name skips the loop. findVoiceByName("Steve") returns the Steve entry,
        // while an unknown name or null returns entry 0.
        if (!StringUtils.isEmpty(name)) {
            for (UserVoice voice : voices) {
                if (name.equals(voice.getSpeakerInfo().getName())) {
                    return voice.getSpeakerInfo();
                }
            }
        }
        return voices.get(0).getSpeakerInfo();
    }

    /**
     * 离线资源更新后改用的发音人：本地列表中与当前发音人同名的一项，未匹配到时为列表中的第一个
     */
    public synchronized SpeakerInfo getPreferredOfflineSpeaker() {
        // Needs SpeakerManager to have a current speaker; if that speaker's name is not in the
        // list, the result is entry 0.
        return findVoiceByName(SpeakerManager.getInstance().getCurrentSpeaker().getName());
    }

    /**
     * 请求发音人列表
     */
    public void requestVoices() {
        if (requesting) {
            Logger.debug(TAG, "requestUserVoices()| requesting, return");
        } else {
            requesting = true;
            QueryUserVoiceRequestHelper helper = new QueryUserVoiceRequestHelper();
            Callback<List<UserVoice>> callback = voiceListCallback;
            Logger.debug("QueryUserVoiceRequestHelper", "sendRequest()");
            // The helper holds no state. VoiceQueryCallback carries voiceListCallback into the
            // request it sends once SyncStarter reports success.
            SyncStarter.start(new VoiceQueryCallback(helper, callback));
        }
    }

    public void onEventMainThread(UserStateChangeEvent event) {
        synchronized (this) {
            // Defaults go in before the request starts, so readers see the built-in speakers until
            // saveVoices stores the server list. If a query is already running, requestVoices
            // returns without starting another.
            voices.clear();
            voices.addAll(DefaultUserVoices.getDefaultVoices());
        }
        postUpdate();
        requestVoices();
    }

    /**
     * Posts a new PlaceholderVoice on each call. The event carries no voices, so listeners must
     * read the list again.
     */
    private static void postUpdate() {
        PlaceholderVoice event = new PlaceholderVoice();
        EventBusManager.getBus(EventBusKeys.VOICE_LIST_CHANGE).post(event);
    }

}
