package com.iflytek.readassistant.dependency.download.event;

/**
 * 全部下载任务暂停/取消事件
 */
public class DownloadAllCancelEvent {
}
