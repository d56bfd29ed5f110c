/*
 * Carries one push message: its id, title, summary text, icon, update time and the action to run
 * when it is tapped. It is a plain bean with no validation. equals and hashCode are not
 * overridden, so two instances with the same msgId stay distinct in collections. It is not
 * Serializable. PushMessageList groups these into pages.
 */
package com.iflytek.readassistant.biz.data.model;

import com.iflytek.readassistant.route.content.ActionInfo;
import com.iflytek.readassistant.route.content.ImageData;

/**
 * 推送消息对象
 */
public final class PushMessage {
    // 消息id
    private String msgId;
    // 标题
    private String title;
    // 内容简介
    private String text;
    // 图标信息
    private ImageData icon;
    // 更新时间
    private long updateTime;
    // 点击行为信息
    private ActionInfo actionInfo;

    /**
     * 获取消息id
     */
    public final String getMsgId() {
        return msgId;
    }

    /**
     * 设置消息id
     *
     * @param msgId 消息id
     */
    public final void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * 获取标题
     * @return 返回标题
     */
    public final String getTitle() {
        return title;
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置消息内容文字
     *
     * @param text 消息内容文字
     */
    public final void setText(String text) {
        this.text = text;
    }

    /**
     * 获取消息图标信息
     */
    public final ImageData getIcon() {
        return icon;
    }

    /**
     * 设置消息图标信息
     *
     * @param icon 推送消息图标信息
     */
    public final void setIcon(ImageData icon) {
        this.icon = icon;
    }

    /**
     * 获取推送消息的更新时间
     */
    public final long getUpdateTime() {
        return updateTime;
    }

    /**
     * 设置推送消息更新时间
     *
     * @param updateTime 推送消息更新时间
     */
    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * 获取推送消息的点击行为信息
     */
    public final ActionInfo getActionInfo() {
        return actionInfo;
    }

    /**
     * 设置点击行为信息
     *
     * @param actionInfo 点击行为信息
     */
    public final void setActionInfo(ActionInfo actionInfo) {
        this.actionInfo = actionInfo;
    }

    @Override
    public final String toString() {
        // Prints all six fields; icon and actionInfo appear through their own toString output.
        return "PushMessageInfo{" +
                "msgId='" + msgId + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", icon=" + icon +
                ", updateTime=" + updateTime +
                ", actionInfo=" + actionInfo +
                '}';
    }
}
