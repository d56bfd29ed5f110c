package com.iflytek.readassistant.dependency.download.event;

/**
 * 全部下载任务恢复后需要刷新的事件
 */
public class DownloadRefreshEvent {
}
