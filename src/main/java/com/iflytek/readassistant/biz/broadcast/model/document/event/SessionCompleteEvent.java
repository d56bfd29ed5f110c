package com.iflytek.readassistant.biz.broadcast.model.document.event;

import com.iflytek.readassistant.business.event.BaseEvent;

/**
 * 播报会话事件（统计用）
 */
public final class SessionCompleteEvent extends BaseEvent {
}
