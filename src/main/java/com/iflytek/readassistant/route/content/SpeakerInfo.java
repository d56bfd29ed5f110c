/*
 * Holds a speaker's identity, display names, default volume and rate, engine, audition text and
 * audio, and image resource ids. It maps them to and from a JSONObject whose camelCase keys match
 * the field names. equals and hashCode depend on the pair speakerId and name. getDisplayName
 * prefers the nickname, and getSpeakerCode returns the id.
 */
package com.iflytek.readassistant.route.content;

import com.iflytek.ys.core.util.json.JsonModel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeakerInfo implements JsonModel, Serializable {
    // 说话人ID
    private String speakerId;

    // 说话人名称
    private String name;

    // 说话人昵称
    private String nickName;

    // 说话人描述
    private String desc;

    // 默认音量
    private int volume = 50;

    // 默认语调
    private String intonation;

    // 说话人头像url
    private String imgUrl;

    // 引擎
    private String engine;

    // 引擎类型
    private String engineType;

    // 试听文本
    private String auditionText;

    // 默认语速
    private int rate = 50;

    // 发音人图片资源id
    private int speakerResId;

    // 发音人图片资源id(详情界面)
    private int speakerDetailResId;

    /**
     * Read from and written to the "amount" key.
     */
    private int amount;

    // 试听音url
    private String auditionUrl;

    public final String getSpeakerId() {
        return this.speakerId;
    }

    public final void setSpeakerId(String speakerId) {
        this.speakerId = speakerId;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * desc, intonation, speakerDetailResId and amount have setters but no getters; their values
     * leave the object only through toJson and toString.
     */
    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final int getVolume() {
        return this.volume;
    }

    public final void setVolume(int volume) {
        this.volume = volume;
    }

    public final void setIntonation(String intonation) {
        this.intonation = intonation;
    }

    public final String getImgUrl() {
        return this.imgUrl;
    }

    public final void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public final String getEngine() {
        return this.engine;
    }

    public final void setEngine(String engine) {
        this.engine = engine;
    }

    public final String getEngineType() {
        return this.engineType;
    }

    public final void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public final String getAuditionText() {
        return this.auditionText;
    }

    public final void setAuditionText(String auditionText) {
        this.auditionText = auditionText;
    }

    public final int getRate() {
        return this.rate;
    }

    public final void setRate(int rate) {
        this.rate = rate;
    }

    public final int getSpeakerResId() {
        return this.speakerResId;
    }

    public final void setSpeakerResId(int speakerResId) {
        this.speakerResId = speakerResId;
    }

    public final void setSpeakerDetailResId(int speakerDetailResId) {
        this.speakerDetailResId = speakerDetailResId;
    }

    public final void setAmount(int amount) {
        this.amount = amount;
    }

    public final String getAuditionUrl() {
        return this.auditionUrl;
    }

    public final void setAuditionUrl(String auditionUrl) {
        this.auditionUrl = auditionUrl;
    }

    @Override
    public boolean equals(Object other) {
        // Equal when speakerId and name each match, with null matching only null. Example:
        // ("s1","Ann") equals ("s1","Ann") even if nickName, volume or rate differ, but not
        // ("s1","Anne").
        if (this != other) {
            if (other != null && this.getClass() == other.getClass()) {
                SpeakerInfo that = (SpeakerInfo)other;
                if (this.speakerId != null) {
                    if (!this.speakerId.equals(that.speakerId)) {
                        return false;
                    }
                } else if (that.speakerId != null) {
                    return false;
                }

                if (this.name != null) {
                    if (!this.name.equals(that.name)) {
                        return false;
                    }
                } else if (that.name != null) {
                    return false;
                }

                return true;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Combines the two fields that equals compares as 31 * hash(speakerId) + hash(name), with
        // each null hashing to 0, so equal objects share a hash. Example: a null speakerId and
        // name "x" give 0 * 31 + 120 = 120. Overflow wraps in int arithmetic.
        int result = (this.speakerId != null ? this.speakerId.hashCode() : 0) * 31;
        int nameHash;
        if (this.name != null) {
            nameHash = this.name.hashCode();
        } else {
            nameHash = 0;
        }

        return result + nameHash;
    }

    @Override
    public String toString() {
        return "SpeakerInfo{mSpeakerId=\'" + this.speakerId + '\'' + ", mName=\'" + this.name + '\'' + ", mNickName=\'" + this.nickName + '\'' + ", mDesc=\'" + this.desc + '\'' + ", mVolume=" + this.volume + ", mIntonation=\'" + this.intonation + '\'' + ", mImgUrl=\'" + this.imgUrl + '\'' + ", mEngine=\'" + this.engine + '\'' + ", mEngineType=\'" + this.engineType + '\'' + ", mAuditionText=\'" + this.auditionText + '\'' + ", mRate=" + this.rate + ", mSpeakerResId=" + this.speakerResId + ", mSpeakerDetailResId=" + this.speakerDetailResId + ", mAmount=" + this.amount + ", mAuditionUrl=\'" + this.auditionUrl + '\'' + '}';
    }

    @Override
    public final void parseJson(JSONObject json) {
        // Null input keeps the current values, including the defaults of 50. Otherwise every field
        // is overwritten: absent string keys become "" and absent int keys become 0, so parsing
        // {"speakerId":"a"} leaves volume and rate at 0, not 50.
        if (json != null) {
            this.speakerId = json.optString("speakerId");
            this.name = json.optString("name");
            this.nickName = json.optString("nickName");
            this.desc = json.optString("desc");
            this.volume = json.optInt("volume");
            this.intonation = json.optString("intonation");
            this.imgUrl = json.optString("imgUrl");
            this.engine = json.optString("engine");
            this.engineType = json.optString("engineType");
            this.auditionText = json.optString("auditionText");
            this.rate = json.optInt("rate");
            this.amount = json.optInt("amount");
            this.auditionUrl = json.optString("auditionUrl");
            this.speakerResId = json.optInt("speakerResId");
            this.speakerDetailResId = json.optInt("speakerDetailResId");
        }

    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // These are the same fifteen keys parseJson reads, so toJson followed by parseJson
        // restores every field. Null strings are dropped by put and come back as "".
        json.put("speakerId", this.speakerId);
        json.put("name", this.name);
        json.put("nickName", this.nickName);
        json.put("desc", this.desc);
        json.put("volume", this.volume);
        json.put("intonation", this.intonation);
        json.put("imgUrl", this.imgUrl);
        json.put("engine", this.engine);
        json.put("engineType", this.engineType);
        json.put("auditionText", this.auditionText);
        json.put("rate", this.rate);
        json.put("amount", this.amount);
        json.put("auditionUrl", this.auditionUrl);
        json.put("speakerResId", this.speakerResId);
        json.put("speakerDetailResId", this.speakerDetailResId);
        return json;
    }

    @Override
    public final String toJsonString() throws JSONException {
        // toJson always returns a new object, so no null check is needed before toString.
        return this.toJson().toString();
    }

    /** 发音人标识（统计用） */
    public final String getSpeakerCode() {
        return speakerId;
    }

    /** 展示名：有昵称用昵称，否则用名称 */
    public final String getDisplayName() {
        // Falls back to name when nickName is null or empty. parseJson turns a missing "nickName"
        // key into "", so such speakers show their name. Example: nickName "" and name "Ann" give
        // "Ann".
        return nickName != null && nickName.length() > 0 ? nickName : name;
    }
}
