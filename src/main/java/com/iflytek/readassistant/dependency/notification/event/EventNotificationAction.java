/*
 * Carries a business data object, its string identifier and an integer action code as public
 * fields, with a toString that prints all three for logging.
 */
package com.iflytek.readassistant.dependency.notification.event;

/**
 * 通知操作
 */
public final class EventNotificationAction {
    public String businessDataIdentifier;
    public Object businessData;
    public int action;

    @Override
    public String toString() {
        return "EventNotificationAction{" +
                "businessDataIdentifier='" + businessDataIdentifier + '\'' +
                ", businessData=" + businessData +
                ", action=" + action +
                '}';
    }
}
