/*
 * Coordinates installation of offline speech resources through a lazily created singleton. A
 * speaker is installed only once the shared common resource is ready; until then installResource
 * parks it in pendingSpeakers and starts the common-resource helper with DownloadEventForwarder as
 * listener. That forwarder later installs the parked speakers or reports errors for them. Each
 * speaker's own download runs in an OfflineResInstallHelper kept per speaker id, whose callbacks
 * go to SpeakerEventForwarder, and queryDownloadingState blends both phases into one progress
 * value.
 */
package com.iflytek.readassistant.biz.offline.resinstall;

import com.iflytek.readassistant.biz.offline.model.DownloadState;
import com.iflytek.readassistant.biz.offline.event.ErrorEvent;
import com.iflytek.readassistant.biz.offline.event.InstallTaskEvent;
import com.iflytek.readassistant.biz.offline.event.OfflineEventType;
import com.iflytek.readassistant.biz.offline.event.ResourceEvent;
import com.iflytek.readassistant.biz.offline.listener.OfflineTaskListener;
import com.iflytek.readassistant.biz.offline.listener.SpeakerActionListener;
import com.iflytek.readassistant.biz.offline.util.OfflineCommonResUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.common.download.core.DownloadInfo;
import com.iflytek.ys.core.util.log.Logger;

import java.util.HashMap;

/**
 * 说明：离线资源安装管理器，下载并安装离线通用资源及相关发音人资源
 */
public class OfflineResourceInstallManager {

    private static final String TAG = "OfflineResourceInstallManager";
    private static OfflineResourceInstallManager instance; // 离线安装对象
    /**
     * Keyed by speaker id; an entry is created on a speaker's first install and reused afterwards.
     */
    private HashMap<String, OfflineResInstallHelper> speakerEngines; // 对应每个离线包的下载安装操作
    /**
     * Keyed by speaker id, so queuing the same speaker twice keeps one entry holding the latest
     * SpeakerInfo. DownloadEventForwarder.saveStatus empties it on failure; a successful common
     * install leaves the entries in place.
     */
    HashMap<String, SpeakerInfo> pendingSpeakers; // 等待通用资源安装完成的发音人
    private OfflineTaskListener downloadListener; // 监听通用资源的下载安装
    private SpeakerActionListener speakerListener; // 监听每个发音人的下载信息
    private OfflineCommonResHelper commonResHelper; // 离线通用资源辅助类，用于下载安装离线通用资源

    public static OfflineResourceInstallManager getInstance() { // 获取离线安装管理器实例
        // The second check inside the class lock stops concurrent first callers from each building
        // an instance.
        if (instance == null) {
            synchronized (OfflineResourceInstallManager.class) {
                if (instance == null)
                    instance = new OfflineResourceInstallManager();
            }
        }
        return instance;
    }

    public OfflineResourceInstallManager() {
        speakerEngines = new HashMap<>();
        pendingSpeakers = new HashMap<>();
        // Both forwarders hold this manager so they can read pendingSpeakers and call
        // installSpeakerEngine.
        downloadListener = new DownloadEventForwarder(this);
        speakerListener = new SpeakerEventForwarder(this);
        // The helper registers itself on the DOWNLOAD bus when it is built, so the singleton owns
        // one long-lived download listener.
        commonResHelper = new OfflineCommonResHelper();
    }

    /**
     * 安装离线语音合成资源
     */
    public final void installResource(SpeakerInfo speakerInfo) {
        if (speakerInfo == null) {
            Logger.d(TAG, "installResource()| speakerInfo is null");
            return;
        }
        if (!OfflineCommonResUtils.isCommonResourceReady()) {
            // 如果通用离线包未安装，则下载并安装，同时将发音人添加到等待队列中
            pendingSpeakers.put(speakerInfo.getSpeakerId(), speakerInfo);
            // Set on every queued install, so download events reach the forwarder even if the
            // helper was started earlier by installCommonRes without a listener.
            commonResHelper.setListener(downloadListener);
            // If a run is already in progress this returns at once, and the speaker simply joins
            // the queue.
            commonResHelper.installCommonRes();
            return;
        }
        installSpeakerEngine(speakerInfo);
    }

    /**
     * 下载并安装离线通用资源
     */
    public final void installCommonRes() {
        // Unlike installResource this sets no listener, so queued speakers hear about the run only
        // if a listener was set earlier.
        if (!OfflineCommonResUtils.isCommonResourceReady()) {
            commonResHelper.installCommonRes();
        }
    }

    /**
     * 查询当前是否正在下载离线语音合成资源
     */
    public final DownloadState queryDownloadingState(SpeakerInfo speakerInfo) {
        Logger.d(TAG, "queryDownloadingState()| speakerInfo = " + speakerInfo);
        if (speakerInfo == null) {
            return null;
        }
        DownloadState downloadState = new DownloadState();
        // 若当前通用资源已安装完成
        if (OfflineCommonResUtils.isCommonResourceReady()) {
            DownloadState downloadState2;

            // 获取发音人资源的下载信息，并按发音人是否在等待队列中计算进度
            DownloadInfo downloadInfo;
            if (speakerInfo == null) {
                downloadInfo = null;
            } else {
                OfflineResInstallHelper speakerEngine = speakerEngines.get(speakerInfo.getSpeakerId());
                if (speakerEngine == null) {
                    downloadInfo = null;
                } else {
                    downloadInfo = speakerEngine.getDownloadInfo(); // 获取单个发音人资源对象的下载信息
                }
            }
            // A queued speaker had to wait for the common resource, so its own download fills only
            // the upper half: commonProgress 0.5 scales the fraction and speakerProgress 0.5 is
            // added. For example, a queued speaker at 300 of 1000 bytes gives 0.5 + 0.3 × 0.5 =
            // 0.65, while an unqueued one gives 0.3.
            double commonProgress = pendingSpeakers.get(speakerInfo.getSpeakerId()) == null ? 1.0 : 0.5;
            double speakerProgress;
            speakerProgress = commonProgress > 0.5 ? 0 : 0.5;
            double speakerDownloadProgress; // 本发音人下载进度
            if (downloadInfo != null) {
                Logger.d(TAG, "queryDownloadingState()| speakerDownloadInfo : currentBytes = "
                        + downloadInfo.getCurrentBytes());
                // 1.0f forces float division; a zero or unknown total counts as no progress yet.
                speakerDownloadProgress = downloadInfo.getTotalBytes() <= 0 ? 0
                        : 1.0f * downloadInfo.getCurrentBytes() / downloadInfo.getTotalBytes();
                speakerDownloadProgress *= commonProgress;
                speakerDownloadProgress += speakerProgress;
            } else {
                speakerDownloadProgress = 0;
            }
            // running false marks the speaker phase; a speaker with no helper yet reports progress
            // 0 and a null DownloadInfo.
            downloadState.setRunning(false);
            downloadState.setProgress(speakerDownloadProgress);
            downloadState.setDownloadInfo(downloadInfo);

            downloadState2 = downloadState;
            return downloadState2;
        }
        // While the common resource is missing, only queued speakers have a state to report; all
        // others get null.
        if (pendingSpeakers.get(speakerInfo.getSpeakerId()) == null) {
            return null;
        }
        DownloadInfo commonResDownloadInfo = commonResHelper.getDownloadInfo();
        double commonResProgress;  // 通用资源下载进度
        if (commonResDownloadInfo != null) {
            Logger.d(TAG, "queryDownloadingState()| commonResDownloadInfo : currentBytes = "
                    + commonResDownloadInfo.getCurrentBytes());
            commonResProgress = commonResDownloadInfo.getTotalBytes() <= 0 ? 0
                    : 1.0f * commonResDownloadInfo.getCurrentBytes() / commonResDownloadInfo.getTotalBytes();
            // The common phase fills the lower half, so 400 of 800 bytes gives 0.25. This meets
            // the 0.5 starting point of the queued-speaker formula above.
            commonResProgress *= 0.5;
        } else {
            commonResProgress = 0;
        }
        downloadState.setRunning(true);
        downloadState.setProgress(commonResProgress);
        downloadState.setDownloadInfo(commonResDownloadInfo);
        return downloadState;
    }

    /**
     * 安装语音合成资源
     */
    final void installSpeakerEngine(SpeakerInfo speakerInfo) {
        if (speakerInfo == null) {
            Logger.d(TAG, "installSpeakerEngine()| speakerInfo is null");
            return;
        }

        String speakerId = speakerInfo.getSpeakerId();
        OfflineResInstallHelper offlineResInstallHelper = speakerEngines.get(speakerId);
        // A second install for the same speaker reuses the existing helper instead of creating
        // another.
        if (null == offlineResInstallHelper) {
            offlineResInstallHelper = new OfflineResInstallHelper();
            speakerEngines.put(speakerId, offlineResInstallHelper);
        }
        // 监听offlineResInstallHelper的安装过程，并将相关信息作为事件发布
        offlineResInstallHelper.setListener(speakerListener);
        offlineResInstallHelper.install(speakerInfo);
    }

    /**
     * EventBus实现事件转发功能
     */
    static void postEngineStatusEvent(SpeakerInfo speakerInfo) {
        // Used both by clearAll when the address reply arrives and by SpeakerEventForwarder when a
        // speaker reports an uninstall.
        EventBusManager.getBus(EventBusKeys.OFFLINE).post(
                new ResourceEvent(speakerInfo, OfflineEventType.UNINSTALL));
    }

    /**
     * 发布当前下载信息
     */
    private static void postDownloadEvent(SpeakerInfo speakerInfo,
                                          DownloadInfo downloadInfo,
                                          int status) {
        // status is an OfflineEventType value, as in the other InstallTaskEvent posts.
        EventBusManager.getBus(EventBusKeys.OFFLINE).post(
                new InstallTaskEvent(speakerInfo, downloadInfo, status));
    }

    /**
     * 发布当前下载错误信息
     */
    private static void postErrorEvent(SpeakerInfo speakerInfo,
                                       String errorCode,
                                       String errorMessage) {
        ErrorEvent errorEvent = new ErrorEvent(speakerInfo, OfflineEventType.ERROR);
        errorEvent.setError(errorCode, errorMessage);
        EventBusManager.getBus(EventBusKeys.OFFLINE).post(errorEvent);
    }
}
