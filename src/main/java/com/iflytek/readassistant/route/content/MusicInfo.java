/*
 * Holds one music entry and converts it to and from JSON through parseJson and toJson, with clone
 * and copy producing duplicates. Every field is a String or a primitive, so the shallow copy these
 * methods return is independent of the original. flag is carried only in memory and is not part of
 * the JSON form.
 */
package com.iflytek.readassistant.route.content;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.util.json.JsonModel;

/**
 * 音乐信息实体Model
 */

public class MusicInfo implements JsonModel, Serializable, Cloneable {

    /**
     *音乐ID
     */
    private String musicId;

    /**
     *音乐名称
     */
    private String name;

    /**
     *音乐文件地址
     */
    private String path;

    /**
     * Copied by copy but never written to or read from JSON.
     */
    private boolean flag;

    @Override
    public Object clone() {
        // Delegates to copy, so clone never throws.
        return copy();
    }

    /**
     *是否为本地音乐
     */
    private boolean isLocal;

    /**
     *音乐下载地址
     */
    private String audioUrl;

    /**
     *音乐文件的大小
     */
    private long size;

    public final String getMusicId() {
        return musicId;
    }

    public final void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getPath() {
        return path;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final boolean isFlag() {
        return flag;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }

    public final boolean isLocal() {
        return isLocal;
    }

    public final void setLocal(boolean local) {
        isLocal = local;
    }

    public final  String getAudioUrl(){
        return audioUrl;
    }

    public final void setAudioUrl(String str){
        audioUrl =str;
    }

    public final void setSize(long s){
        size =s;
    }

    @Override
    public final void parseJson(JSONObject jsonObject) {
        // A null object leaves the fields unchanged; missing keys give empty strings, false or 0.
        if (jsonObject != null) {
            musicId = jsonObject.optString("music_id");
            name = jsonObject.optString("name");
            path = jsonObject.optString("path");
            isLocal = jsonObject.optBoolean("is_local");
            audioUrl =  jsonObject.optString("audio_url");
            size = jsonObject.optLong("size");
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // flag is not written, so a copy rebuilt from this JSON starts with flag false.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("music_id", musicId);
        jsonObject.put("name", name);
        jsonObject.put("path", path);
        jsonObject.put("audio_url", audioUrl);
        jsonObject.put("size", size);
        jsonObject.put("is_local", isLocal);

        return jsonObject;
    }

    @Override
    public final String toJsonString() throws JSONException {
        JSONObject jsonObject = toJson();
        if (jsonObject != null) {
            return jsonObject.toString();
        }
        return null;
    }

    public final MusicInfo copy() {
        MusicInfo newInfo;
        try {
            // The class implements Cloneable, so this normally succeeds; the fallback copies the
            // same seven fields by hand, so both paths give the same result.
            newInfo = (MusicInfo) super.clone();
        } catch (Exception e) {
            newInfo = new MusicInfo();
            newInfo.musicId = musicId;
            newInfo.name = name;
            newInfo.path = path;
            newInfo.flag = flag;
            newInfo.isLocal = isLocal;
            newInfo.audioUrl = audioUrl;
            newInfo.size = size;
        }
        return newInfo;
    }
}
