/*
 * Holds the state codes of notification tasks; only INITIAL is defined.
 */
package com.iflytek.readassistant.biz.push.message.task;

/**
 * 通知任务的状态
 */
public final class TaskState {
    /** 初始，尚未处理 */
    public static final int INITIAL = 0;

    private TaskState() {
    }
}
