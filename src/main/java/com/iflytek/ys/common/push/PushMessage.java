/*
 * A serializable copy of a Umeng message. The constructor copies the id, title, text, ticker,
 * alias, the light, sound and vibrate flags, the extra parameters and the custom action into plain
 * fields, and keeps the original as the raw message. The message and click handlers build one per
 * callback and pass it to PushListener, which reads it through the getters.
 */
package com.iflytek.ys.common.push;

import com.umeng.message.entity.UMessage;

import java.io.Serializable;
import java.util.Map;

public final class PushMessage implements Serializable {
    private String alias;
    private String content;
    /**
     * Assigned straight from the message's extra map, so both objects refer to the same map.
     */
    private Map<String, String> customParams;
    private String customAction;
    private boolean playLight = false;
    private boolean playSound = false;
    private boolean playVibrate = false;
    /**
     * Holds the source UMessage, which callers must cast back to reach SDK fields. It is null for
     * a message built with the no-argument constructor.
     */
    private Object rawMessage;
    private String ticker;
    private String title;
    private String msgId;

    public PushMessage(UMessage uMessage) {
        // A null message leaves every string null and every flag false.
        if (uMessage != null) {
            this.msgId = uMessage.msg_id;
            this.title = uMessage.title;
            this.content = uMessage.text;
            this.ticker = uMessage.ticker;
            this.alias = uMessage.alias;
            this.playVibrate = uMessage.play_vibrate;
            this.playSound = uMessage.play_sound;
            this.playLight = uMessage.play_lights;
            this.customParams = uMessage.extra;
            this.customAction = uMessage.custom;
            this.rawMessage = uMessage;
        }
    }

    public String toString() {
        // Shows the alias under the label mUid; every field except rawMessage appears.
        return "PushMessage{mCustomParams=" + this.customParams + ", mMsgId='" + this.msgId + '\'' + ", mTitle='" + this.title + '\'' + ", mContent='" + this.content + '\'' + ", mTicker='" + this.ticker + '\'' + ", isPlayVibrate=" + this.playVibrate + ", isPlaySound=" + this.playSound + ", isPlayLight=" + this.playLight + ", customAction=" + this.customAction + ", mUid='" + this.alias + '\'' + '}';
    }

    public String getTitle() {
        return this.title;
    }

    public String getContent() {
        return this.content;
    }

    public String getTicker() {
        return this.ticker;
    }

    public boolean isPlayVibrate() {
        return this.playVibrate;
    }

    public boolean isPlaySound() {
        return this.playSound;
    }

    public boolean isPlayLight() {
        return this.playLight;
    }

    public String getCustomAction() {
        return this.customAction;
    }

    public Object getRawMessage() {
        return this.rawMessage;
    }

    /**
     * Builds a message with all fields at their defaults, the same state as passing null to the
     * other constructor.
     */
    public PushMessage() {
    }
}
