/*
 * Base event for offline resource changes, pairing a SpeakerInfo with an int action that receivers
 * switch on, as OfflineInstallPresenter does with InstallEventType values. Both fields are final,
 * so each instance describes one change.
 */
package com.iflytek.readassistant.biz.broadcast.event;

import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.SpeakerInfo;

/**
 * 离线资源合成引擎事件之一，用于离线资源相关事件，增加action属性来区别不同事件类型。
 *
 */
public class ResourceEvent extends EventBaseParam {
    /**
     * @see InstallEventType
     */
    private final int action;

    /**
     * 当前相关资源
     */
    private final SpeakerInfo resource;

    public ResourceEvent(SpeakerInfo resource, int action) {
        // Every resource event passes the same fixed arguments to EventBaseParam; only the action
        // and resource vary.
        super("0", "");
        this.action = action;
        this.resource = resource;
    }

    /**
     * get event type.
     *
     * @return flag value with InstallEventType
     * @see InstallEventType
     */
    public final int getAction() {
        return action;
    }

    public final SpeakerInfo getResource() {
        return resource;
    }
}
