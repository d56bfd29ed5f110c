/*
 * Builds the built-in speaker list that UserVoiceManager uses when no saved list parses or after a
 * user-state change. getDefaultVoices calls six private builders. Each builder fills a fresh
 * SpeakerInfo with fixed ids, display texts, drawable resources, a drawable-backed image URI, and
 * an audition URL looked up in the static voiceUrls map by the speaker's name. Every call returns
 * new objects, so one caller's changes never reach a later call.
 */
package com.iflytek.readassistant.biz.broadcast.model.uservoice;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.model.UserVoice;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.image.ImageResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 默认发音人列表
 *
 */

public final class DefaultUserVoices {

    /**
     * Each entry gets status -1024. Entries are appended in a fixed order, not in creation order:
     * xiaopei, xiaoyuan, xiaoxi, xiaozhang, Steve, aisxmei. The order matters because
     * UserVoiceManager falls back to index 0, so with this list getDefaultVoice and an unmatched
     * findVoiceByName both return the xiaopei speaker.
     */
    public static List<UserVoice> getDefaultVoices() {
        List<UserVoice> defaultVoices = new ArrayList<>();
        UserVoice userVoice1 = new UserVoice();
        userVoice1.setSpeakerInfo(getXiaoxiSpeakerInfo());
        userVoice1.setStatus(-1024);

        UserVoice userVoice2 = new UserVoice();
        userVoice2.setSpeakerInfo(getSteveSpeakerInfo());
        userVoice2.setStatus(-1024);

        UserVoice userVoice3 = new UserVoice();
        userVoice3.setSpeakerInfo(getXiaoyuanSpeakerInfo());
        userVoice3.setStatus(-1024);

        UserVoice userVoice4 = new UserVoice();
        userVoice4.setSpeakerInfo(getAisxmeiSpeakerInfo());
        userVoice4.setStatus(-1024);

        UserVoice userVoice5 = new UserVoice();
        userVoice5.setSpeakerInfo(getXiaozhangSpeakerInfo());
        userVoice5.setStatus(-1024);

        UserVoice userVoice6 = new UserVoice();
        userVoice6.setSpeakerInfo(getXiaopeiSpeakerInfo());
        userVoice6.setStatus(-1024);

        // Changing this order changes the fallback speaker; adding userVoice1 first, for example,
        // would make xiaoxi the default.
        defaultVoices.add(userVoice6);
        defaultVoices.add(userVoice3);
        defaultVoices.add(userVoice1);
        defaultVoices.add(userVoice5);
        defaultVoices.add(userVoice2);
        defaultVoices.add(userVoice4);
        return defaultVoices;
    }

    /**
     * Keyed by speaker name; each get*SpeakerInfo looks up its audition URL here by getName().
     */
    private static HashMap<String, String> voiceUrls;

    static {
        // The static initializer runs when the class is first used, before getDefaultVoices can
        // call any builder, so every lookup sees the complete map. A name missing from the map
        // gives a null audition URL.
        voiceUrls = new HashMap<>();
        voiceUrls.put("xiaoxi", "http://s1.readerapp.example/speaker/audio/xiaoxi.mp3");
        voiceUrls.put("Steve_CE", "http://s1.readerapp.example/speaker/audio/Steve_CE.mp3");
        voiceUrls.put("xiaoyuan", "http://s1.readerapp.example/speaker/audio/xiaoyuan.mp3");
        // The key must match the name set in getAisxmeiSpeakerInfo, because lookups go by key, not by
        // file name.
        voiceUrls.put("aisxmei", "http://s1.readerapp.example/speaker/audio/xiaomei.mp3");
        voiceUrls.put("xiaozhang", "http://s1.readerapp.example/speaker/audio/xiaozhang.mp3");
        voiceUrls.put("xiaopei", "http://s1.readerapp.example/speaker/audio/xiaopei.mp3");
        // This alias exists because getSteveSpeakerInfo names its speaker "Steve", not "Steve_CE".
        // Without it, that speaker's audition URL would be null. The line must stay after the
        // Steve_CE put, since it copies that entry's value at this point.
        voiceUrls.put("Steve", voiceUrls.get("Steve_CE"));
    }

    /**
     * 水哥
     */
    private static SpeakerInfo getXiaoxiSpeakerInfo() {
        SpeakerInfo speakerInfo = new SpeakerInfo();
        // Speaker ids are strings and differ across the six builders: 2, 6, 8, 16, 17 and 18.
        speakerInfo.setSpeakerId("2");
        speakerInfo.setName("xiaoxi");
        speakerInfo.setNickName("水哥");
        speakerInfo.setDesc("知名主播，声音大气稳重");
        // Volume and rate are ints while intonation is the string "50"; every builder uses 50 for
        // all three.
        speakerInfo.setVolume(50);
        speakerInfo.setIntonation("50");
        // Engine "x" with engine type "cloud". Only getAisxmeiSpeakerInfo uses a different engine,
        // and all six use "cloud".
        speakerInfo.setEngine("x");
        speakerInfo.setEngineType("cloud");
        speakerInfo.setAuditionText(
                "大家好，我是主播水哥，我的声音大气稳重，适合朗读各类小说，快来试试吧。");
        speakerInfo.setRate(50);
        // A fixed count per speaker, not computed; xiaozhang and xiaopei both use 34143.
        speakerInfo.setAmount(97566);
        speakerInfo.setSpeakerResId(R.drawable.ra_ic_state_default_speaker_xiaoxi);
        speakerInfo.setSpeakerDetailResId(R.drawable.ra_ic_state_default_speaker_xiaoxi_detail);
        // The image URI comes from the same drawable as setSpeakerResId, converted through
        // ReadAssistantApp.getAppContext(), so every builder depends on the application context
        // being available.
        speakerInfo
                .setImgUrl(ImageResourceUtils.getImageUri(ReadAssistantApp.getAppContext(), R.drawable.ra_ic_state_default_speaker_xiaoxi));
        // The lookup key is the name set above, so renaming a speaker without renaming its
        // voiceUrls key leaves the audition URL null.
        speakerInfo.setAuditionUrl(voiceUrls.get(speakerInfo.getName()));
        return speakerInfo;
    }

    /**
     * Steve
     */
    private static SpeakerInfo getSteveSpeakerInfo() {
        SpeakerInfo speakerInfo = new SpeakerInfo();
        speakerInfo.setSpeakerId("6");
        // Name and nickname are both "Steve", and the name is what selects the "Steve" alias in
        // voiceUrls.
        speakerInfo.setName("Steve");
        speakerInfo.setNickName("Steve");
        speakerInfo.setDesc("英语主播，纯正美式发音");
        speakerInfo.setVolume(50);
        speakerInfo.setIntonation("50");
        speakerInfo.setEngine("x");
        speakerInfo.setEngineType("cloud");
        // The only English audition text among the six builders, matching this speaker's English
        // description.
        speakerInfo.setAuditionText(
                "Hi,I am Steve,I can speak English " +
                        "fluently,and my pronunciation is quite good.");
        speakerInfo.setRate(50);
        speakerInfo.setAmount(51121);
        speakerInfo.setSpeakerResId(R.drawable.ra_ic_state_default_speaker_steve);
        speakerInfo.setSpeakerDetailResId(R.drawable.ra_ic_state_default_speaker_steve_detail);
        speakerInfo
                .setImgUrl(ImageResourceUtils.getImageUri(ReadAssistantApp.getAppContext(), R.drawable.ra_ic_state_default_speaker_steve));
        // Resolves through the "Steve" alias to the same URL as "Steve_CE".
        speakerInfo.setAuditionUrl(voiceUrls.get(speakerInfo.getName()));
        return speakerInfo;
    }

    /**
     * 小媛
     */
    private static SpeakerInfo getXiaoyuanSpeakerInfo() {
        SpeakerInfo speakerInfo = new SpeakerInfo();
        speakerInfo.setSpeakerId("8");
        speakerInfo.setName("xiaoyuan");
        speakerInfo.setNickName("小媛");
        speakerInfo.setDesc("知名主播，声音自然流畅");
        speakerInfo.setVolume(50);
        speakerInfo.setIntonation("50");
        speakerInfo.setEngine("x");
        speakerInfo.setEngineType("cloud");
        speakerInfo.setAuditionText(
                "大家好，我是主播小媛，我的声音自然流畅，适合朗读各类文章，中英文混读的效果也非常好，快来试试吧。");
        speakerInfo.setRate(50);
        speakerInfo.setAmount(88184);
        speakerInfo.setSpeakerResId(R.drawable.ra_ic_state_default_speaker_xiaoyuan);
        speakerInfo
                .setSpeakerDetailResId(R.drawable.ra_ic_state_default_speaker_xiaoyuan_detail);
        speakerInfo
                .setImgUrl(ImageResourceUtils.getImageUri(ReadAssistantApp.getAppContext(), R.drawable.ra_ic_state_default_speaker_xiaoyuan));
        speakerInfo.setAuditionUrl(voiceUrls.get(speakerInfo.getName()));
        return speakerInfo;
    }

    private static SpeakerInfo getAisxmeiSpeakerInfo() {
        SpeakerInfo speakerInfo = new SpeakerInfo();
        speakerInfo.setSpeakerId("16");
        speakerInfo.setName("aisxmei");
        speakerInfo.setNickName("孙萌(粤语)");
        speakerInfo.setDesc("粤语主播");
        speakerInfo.setVolume(50);
        speakerInfo.setIntonation("50");
        // Differs from the other five builders, which use "x"; the engine type stays "cloud".
        speakerInfo.setEngine("aisound");
        speakerInfo.setEngineType("cloud");
        speakerInfo.setAuditionText(
                "大家好，我系主播孙萌，快啲畀我用广东话嚟畀大家朗读好听嘅文章啦。");
        speakerInfo.setRate(50);
        speakerInfo.setAmount(55143);
        speakerInfo.setSpeakerResId(R.drawable.ra_ic_state_default_speaker_sunmeng);
        speakerInfo.setSpeakerDetailResId(R.drawable.ra_ic_state_default_speaker_sunmeng_detail);
        speakerInfo
                .setImgUrl(ImageResourceUtils.getImageUri(ReadAssistantApp.getAppContext(), R.drawable.ra_ic_state_default_speaker_sunmeng));
        speakerInfo.setAuditionUrl(voiceUrls.get(speakerInfo.getName()));
        return speakerInfo;
    }

    private static SpeakerInfo getXiaozhangSpeakerInfo() {
        SpeakerInfo speakerInfo = new SpeakerInfo();
        speakerInfo.setSpeakerId("17");
        speakerInfo.setName("xiaozhang");
        speakerInfo.setNickName("刚哥");
        speakerInfo.setDesc("知名主播，声音自然亲切");
        speakerInfo.setVolume(50);
        speakerInfo.setIntonation("50");
        speakerInfo.setEngine("x");
        speakerInfo.setEngineType("cloud");
        speakerInfo.setAuditionText(
                "大家好，我是主播刚哥，我的声音自然亲切，适合朗读各类文章，快来试试吧。");
        speakerInfo.setRate(50);
        speakerInfo.setAmount(34143);
        speakerInfo.setSpeakerResId(R.drawable.ra_ic_state_default_speaker_xiaozhang);
        speakerInfo
                .setSpeakerDetailResId(R.drawable.ra_ic_state_default_speaker_xiaozhang_detail);
        speakerInfo
                .setImgUrl(ImageResourceUtils.getImageUri(ReadAssistantApp.getAppContext(), R.drawable.ra_ic_state_default_speaker_xiaozhang));
        speakerInfo.setAuditionUrl(voiceUrls.get(speakerInfo.getName()));
        return speakerInfo;
    }

    private static SpeakerInfo getXiaopeiSpeakerInfo() {
        SpeakerInfo speakerInfo = new SpeakerInfo();
        speakerInfo.setSpeakerId("18");
        speakerInfo.setName("xiaopei");
        speakerInfo.setNickName("小佩(中英)");
        speakerInfo.setDesc("中英主播");
        speakerInfo.setVolume(50);
        speakerInfo.setIntonation("50");
        speakerInfo.setEngine("x");
        speakerInfo.setEngineType("cloud");
        speakerInfo.setAuditionText("大家好，我是主播小佩，我的声音最适合中英文混读，快来试试吧。");
        speakerInfo.setRate(50);
        // Same amount as getXiaozhangSpeakerInfo.
        speakerInfo.setAmount(34143);
        speakerInfo.setSpeakerResId(R.drawable.ra_ic_state_default_speaker_xiaopei);
        speakerInfo.setSpeakerDetailResId(R.drawable.ra_ic_state_default_speaker_xiaopei);
        speakerInfo
                .setImgUrl(ImageResourceUtils.getImageUri(ReadAssistantApp.getAppContext(), R.drawable.ra_ic_state_default_speaker_xiaopei));
        speakerInfo.setAuditionUrl(voiceUrls.get(speakerInfo.getName()));
        return speakerInfo;
    }
}
