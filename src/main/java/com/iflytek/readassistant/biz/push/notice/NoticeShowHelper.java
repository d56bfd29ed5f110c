package com.iflytek.readassistant.biz.push.notice;

import android.app.Notification;

import com.iflytek.ys.common.push.PushMessage;

/**
 * 通知栏展示接口，业务方接入需要实现
 */

public interface NoticeShowHelper {

    /**
     * 构建通知栏UI
     */
    Notification buildNotification(PushMessage noticeInfo);

    /**
     * 通知栏动作点击处理方法
     */
    void handleNotificationAction(PushMessage noticeInfo);
}
