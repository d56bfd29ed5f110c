/*
 * Sixteen distinct int codes, 0 to 15, name the steps of an offline resource's life. They run from
 * waiting, through fetching the address, downloading and installing, to use, removal or task
 * deletion. Because the codes are distinct, a listener can switch on the event action.
 */
package com.iflytek.readassistant.biz.broadcast.resource.state;

/**
 * 离线资源安装过程的事件类型，作为ResourceEvent的action
 */
public final class InstallEventType {
    public static final int WAITING = 0;
    public static final int WAITING_DOWNLOAD = 1;
    public static final int FETCHING_URL = 2;
    public static final int DOWNLOADING = 3;
    public static final int DOWNLOAD_PAUSED = 4;
    public static final int DOWNLOAD_ERROR = 5;
    public static final int DOWNLOAD_REMOVED = 6;
    public static final int DOWNLOAD_FINISHED = 7;
    public static final int INSTALLING = 8;
    public static final int INSTALL_FAILED = 9;
    public static final int INSTALL_FINISHED = 10;
    public static final int USABLE = 11;
    public static final int USING = 12;
    public static final int REMOVED = 13;
    public static final int STOPPED = 14;
    public static final int TASK_DELETED = 15;

    private InstallEventType() {
    }
}
