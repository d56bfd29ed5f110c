/*
 * Holds the fixed list of four offline speakers, each a SpeakerInfo built in the private
 * constructor with the same engine, volume, rate and intonation and its own id, name, nickname,
 * audition text and drawable. The list is a static field filled only by that constructor, so
 * getInstance must run once before the static getSpeakers returns anything. getSpeakers hands out
 * a new list each call, but the SpeakerInfo objects inside are shared, so editing one changes it
 * for every later caller.
 */
package com.iflytek.readassistant.biz.broadcast.model.offlineres;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.res.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 离线发音人管理类
 */
public class OfflineSpeakerManager {
    private static OfflineSpeakerManager instance;

    private OfflineSpeakerManager() {
        // 构造离线发音人
        // 小佩
        SpeakerInfo xiaopei = new SpeakerInfo();
        // Speaker ids are the keys OfflineResInstallManager uses for its helper map, so two
        // speakers with one id would share a helper.
        xiaopei.setSpeakerId("21");
        // ResourceUrlCallback compares this name with each res element's name in the server reply
        // to pick the download link, so it must match the server's name.
        xiaopei.setName("xiaopei");
        xiaopei.setNickName("小佩(离线)");
        xiaopei.setVolume(50);
        xiaopei.setIntonation("50");
        xiaopei.setEngine("purextts");
        xiaopei.setEngineType("purextts");
        xiaopei.setAuditionText("大家好，我是主播小佩，我的声音在不联网的时候也可以使用，快来听听吧。");
        xiaopei.setRate(50);
        xiaopei.setSpeakerResId(R.drawable.ra_ic_state_default_speaker_xiaopei);
        // Built from the same drawable as the resource id above, so both fields point at one
        // picture.
        xiaopei.setImgUrl(ResourceUtils.getResourceUri(ReadAssistantApp.getAppContext(), R.drawable.ra_ic_state_default_speaker_xiaopei));
        speakers.add(xiaopei);

        // 小媛
        SpeakerInfo xiaoyuan = new SpeakerInfo();
        xiaoyuan.setSpeakerId("19");
        xiaoyuan.setName("xiaoyuan");
        xiaoyuan.setNickName("小媛(离线)");
        xiaoyuan.setVolume(50);
        xiaoyuan.setIntonation("50");
        xiaoyuan.setEngine("purextts");
        xiaoyuan.setEngineType("purextts");
        xiaoyuan.setAuditionText("大家好，我是主播小媛，我的声音在不联网的时候也可以使用，快来听听吧。");
        xiaoyuan.setRate(50);
        xiaoyuan.setSpeakerResId(R.drawable.ra_ic_state_default_speaker_xiaoyuan);
        xiaoyuan.setImgUrl(ResourceUtils.getResourceUri(ReadAssistantApp.getAppContext(), R.drawable.ra_ic_state_default_speaker_xiaoyuan));
        speakers.add(xiaoyuan);

        SpeakerInfo xiaoxi = new SpeakerInfo();
        xiaoxi.setSpeakerId("20");
        xiaoxi.setName("xiaoxi");
        xiaoxi.setNickName("水哥(离线)");
        xiaoxi.setVolume(50);
        xiaoxi.setIntonation("50");
        xiaoxi.setEngine("purextts");
        xiaoxi.setEngineType("purextts");
        xiaoxi.setAuditionText("大家好，我是主播水哥，我的声音在不联网的时候也可以使用，快来听听吧。");
        xiaoxi.setRate(50);
        xiaoxi.setSpeakerResId(R.drawable.ra_ic_state_default_speaker_xiaoxi);
        xiaoxi.setImgUrl(ResourceUtils.getResourceUri(ReadAssistantApp.getAppContext(), R.drawable.ra_ic_state_default_speaker_xiaoxi));
        speakers.add(xiaoxi);

        SpeakerInfo xiaozhang = new SpeakerInfo();
        xiaozhang.setSpeakerId("22");
        xiaozhang.setName("xiaozhang");
        xiaozhang.setNickName("刚哥(离线)");
        xiaozhang.setVolume(50);
        xiaozhang.setIntonation("50");
        xiaozhang.setEngine("purextts");
        xiaozhang.setEngineType("purextts");
        xiaozhang.setAuditionText("大家好，我是主播刚哥，我的声音在不联网的时候也可以使用，快来听听吧。");
        xiaozhang.setRate(50);
        xiaozhang.setSpeakerResId(R.drawable.ra_ic_state_default_speaker_xiaozhang);
        xiaozhang.setImgUrl(ResourceUtils.getResourceUri(ReadAssistantApp.getAppContext(), R.drawable.ra_ic_state_default_speaker_xiaozhang));
        speakers.add(xiaozhang);
    }

    public static OfflineSpeakerManager getInstance() {
        if (instance == null) {
            synchronized (OfflineSpeakerManager.class) {
                if (instance == null) {
                    instance = new OfflineSpeakerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Declared after instance but still set up during class initialization, before getInstance can
     * run the constructor that fills it.
     */
    private static ArrayList<SpeakerInfo> speakers = new ArrayList<SpeakerInfo>();

    public static List<SpeakerInfo> getSpeakers() {
        return new ArrayList<SpeakerInfo>(speakers);
    }
}
