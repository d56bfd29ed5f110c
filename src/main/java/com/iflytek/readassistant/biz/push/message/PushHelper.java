/*
 * Packs a click action string and the original push payload into one JSON string, and unpacks
 * either part later. generateBusinessData writes the keys custom and message, and the two parse
 * methods read those same keys. Both parse methods return null on empty input or on any JSON
 * error.
 */
package com.iflytek.readassistant.biz.push.message;

import android.text.TextUtils;

import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 推送消息相关辅助类
 */
public final class PushHelper {

    /**
     * 生成推送的业务数据
     *
     * @param action Action协议串
     * @param pushMessage 推送消息的原始数据
     */
    public static String generateBusinessData(String action, Object pushMessage) {
        String businessData = null;
        try {
            JSONObject object = new JSONObject();
            object.put("custom", action);
            String notification = null;
            // A UMessage is stored as its raw JSON, and any other non-null object falls back to
            // toString. When the payload is null, the message key is left out, because
            // JSONObject.put removes a key when given null.
            if (pushMessage instanceof UMessage) {
                UMessage theUMessage = (UMessage) pushMessage;
                notification = theUMessage.getRaw().toString();
            } else if (pushMessage != null) {
                notification = pushMessage.toString();
            }
            object.put("message", notification);
            businessData = object.toString();
        } catch (Exception e) {
            Logger.error("PushHelper", "generateBusinessData()", e);
        }
        return businessData;
    }

    /**
     * 从businessData中解析出Action协议串
     */
    public static String parseCustomFromBusinessData(String businessData) {
        String action = null;
        if (!TextUtils.isEmpty(businessData)) {
            try {
                JSONObject object = new JSONObject(businessData);
                // optString gives an empty string, not null, when custom is missing.
                action = object.optString("custom");
            } catch (Exception e) {
                Logger.error("PushHelper", "parseCustomFromBusinessData()", e);
            }
        }
        return action;
    }

    /**
     * 从businessData中获取推送的原始数据
     */
    public static UMessage parseMessageFromBusinessData(String businessData) {
        UMessage message = null;
        if (!TextUtils.isEmpty(businessData)) {
            try {
                JSONObject object = new JSONObject(businessData);
                // If message was never written, optString gives an empty string, the JSONObject
                // constructor throws, and null is returned.
                String msgJson = object.optString("message");
                message = new UMessage(new JSONObject(msgJson));
            } catch (Exception e) {
                Logger.error("PushHelper", "parseCustomFromBusinessData()", e);
            }
        }
        return message;
    }

}
