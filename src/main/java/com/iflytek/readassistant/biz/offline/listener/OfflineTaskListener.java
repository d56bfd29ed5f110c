/*
 * Operations on offline download tasks, such as install, pause, resume, stop, cancel, remove and
 * delete, each given a DownloadInfo. It also has bulk stop and clear calls and a key/value status
 * save.
 */
package com.iflytek.readassistant.biz.offline.listener;

import com.iflytek.ys.common.download.core.DownloadInfo;

public interface OfflineTaskListener {
    void install(DownloadInfo info);

    void pause(DownloadInfo info);

    void resume(DownloadInfo info);

    void delete(DownloadInfo info);

    void stopAll();

    void stop(DownloadInfo info);

    void clearAll();

    void cancel(DownloadInfo info);

    void remove(DownloadInfo info);

    void saveStatus(String key, String value);

}
