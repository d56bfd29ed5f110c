/*
 * Holds one page of push messages and whether the server has more to fetch. A new instance has a
 * null list and hasMore false, the same shape as ListResponseResult but typed to PushMessage.
 */
package com.iflytek.readassistant.biz.data.model;

import java.util.List;

/**
 * 推送消息列表对象
 */

public final class PushMessageList {
    // 消息列表
    private List<PushMessage> messages;
    // 是否还有更多消息
    private boolean hasMore;

    /**
     * 获取推送消息列表
     */
    public final List<PushMessage> getMessages() {
        return messages;
    }

    /**
     * 设置消息列表
     *
     * @param messages 推送消息列表
     */
    public final void setMessages(List<PushMessage> messages) {
        this.messages = messages;
    }

    /**
     * 获取是否还包含更多推送消息
     */
    public final boolean isHasMore() {
        return hasMore;
    }

    /**
     * 设置是否包含更多推送消息
     *
     * @param hasMore 是否包含更多推送消息，默认false
     */
    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
