package com.iflytek.readassistant.biz.offline.event;

/**
 * Event type values of the offline speaker events (ResourceEvent.getType()). The install manager and
 * the forwarders post them under the names of the download/install hooks; OfflineResourcePresenter
 * reads the same values under the names of what the list shows.
 */
public final class OfflineEventType {
    /** 下载任务开始 (onTaskStart) */
    public static final int WAITING = 1;
    public static final int ADDED = WAITING;
    /** 下载任务暂停 (onTaskPause) */
    public static final int PENDING = 2;
    public static final int DOWNLOAD_PAUSED = PENDING;
    /** 下载任务继续 (onTaskResume) */
    public static final int STARTED = 3;
    public static final int DOWNLOAD_STARTED = STARTED;
    /** 下载进度 */
    public static final int RUNNING = 4;
    public static final int DOWNLOAD_PROGRESS = RUNNING;
    /** 下载任务停止 */
    public static final int STOPPED = 5;
    public static final int DOWNLOAD_STOPPED = STOPPED;
    /** 下载任务移除 */
    public static final int REMOVED = 6;
    /** 下载任务删除 */
    public static final int SUCCESS = 7;
    public static final int DOWNLOAD_CANCELLED = SUCCESS;
    /** 资源下载完成，已解压安装 */
    public static final int DOWNLOADED = 8;
    public static final int INSTALL_SUCCESS = DOWNLOADED;
    /** 开始安装，请求资源地址 (onInstall) */
    public static final int INSTALL = 9;
    /** 安装或下载出错 (ErrorEvent) */
    public static final int ERROR = 10;
    public static final int INSTALL_ERROR = ERROR;
    /** 选中发音人 */
    public static final int SELECT = 11;
    public static final int USED = SELECT;
    /** 发音人卸载，列表刷新 */
    public static final int UNINSTALL = 12;
    public static final int REFRESH = UNINSTALL;

    private OfflineEventType() {
    }
}
