/*
 * Turns offline-resource events from the event bus into calls on the voice view, and passes
 * install requests and state queries to the OfflineInstaller model. The constructor registers the
 * instance on the OFFLINE key and destroy unregisters it, so each presenter needs a destroy call
 * to end delivery. onEventMainThread accepts only ResourceEvent payloads and picks a branch by the
 * event's type. It checks for an attached view before each view call, because events can arrive
 * when no view is bound. Some branches also show a message, and the install-success branch may
 * save the speaker.
 */
package com.iflytek.readassistant.biz.offline.presenter;

import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.offline.model.DownloadState;
import com.iflytek.readassistant.biz.offline.resinstall.OfflineInstaller;
import com.iflytek.readassistant.biz.offline.event.ErrorEvent;
import com.iflytek.readassistant.biz.offline.event.OfflineEventType;
import com.iflytek.readassistant.biz.offline.event.ResourceEvent;
import com.iflytek.readassistant.biz.offline.ui.OfflineVoiceView;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.core.util.log.Logger;

import java.util.HashMap;

/**
 * 资源与界面相关presenter
 */
public final class OfflineResourcePresenter extends BasePresenter<OfflineInstaller, OfflineVoiceView>
        implements OfflinePresenterView {
    private static final String TAG = "OfflineResourcePresenter";

    /**
     * Maps speaker ids to a flag. On INSTALL_SUCCESS the speaker is saved only when its id maps to
     * true; a missing id counts as false.
     */
    private HashMap<String, Boolean> pendingInstalls = new HashMap<>();

    public OfflineResourcePresenter() {
        EventBusManager.register(this, EventBusKeys.OFFLINE);
    }

    public void installResource(SpeakerInfo speakerInfo) {
        // A null speaker returns early, so model.install never receives null.
        if (speakerInfo == null) {
            Logger.d(TAG, "installResource()| speakerInfo is null");
            return;
        }
        model.install(speakerInfo);
    }

    /**
     * 查询对应预下载项的状态
     */
    public DownloadState queryDownloadingState(SpeakerInfo speakerInfo) {
        Logger.d(TAG, "queryDownloadingState()| speakerInfo = " + speakerInfo);
        // A null speaker yields null instead of a state, so callers must handle a null
        // DownloadState.
        if (speakerInfo == null) {
            return null;
        }
        return model.getDownloadingState(speakerInfo);
    }

    /**
     * Receives each EventBaseParam posted on the registered key. Payloads of any other class fail
     * the check below and are ignored.
     */
    public void onEventMainThread(EventBaseParam baseParam) {
        if (!(baseParam instanceof ResourceEvent)) {
            return;
        }
        ResourceEvent event = (ResourceEvent) baseParam;
        if (event == null) {
            return;
        }

        Logger.d(TAG, "handleOfflineResInstall()| event = " + event);
        SpeakerInfo eventSpeakerInfo = event.getSpeaker();
        int type = event.getType();
        // the event type values are not compile-time constants, so they are compared one by one
        if (type == OfflineEventType.ADDED) {
            if (getView() != null) {
                getView().onSpeakerAdded(eventSpeakerInfo);
            }
        } else if (type == OfflineEventType.DOWNLOAD_CANCELLED) {
            if (getView() != null) {
                getView().onSpeakerDownloadCancelled(eventSpeakerInfo);
            }
        } else if (type == OfflineEventType.DOWNLOAD_STARTED) {
            if (getView() != null) {
                getView().onSpeakerDownloadStarted(eventSpeakerInfo);
            }
        } else if (type == OfflineEventType.DOWNLOAD_PROGRESS) {
            if (getView() != null) {
                getView().onSpeakerDownloadProgress(eventSpeakerInfo);
            }
        } else if (type == OfflineEventType.DOWNLOAD_PAUSED) {
            if (getView() != null) {
                getView().onSpeakerDownloadPaused(eventSpeakerInfo);
            }
        } else if (type == OfflineEventType.DOWNLOAD_STOPPED) {
            if (getView() != null) {
                getView().onSpeakerDownloadFinished(eventSpeakerInfo);
            }
            // A stopped task uses the view's finished callback. The stop message shows even when
            // no view is attached.
            showMessage("离线资源下载任务已停止");
        } else if (type == OfflineEventType.REMOVED) {
            if (getView() != null) {
                getView().onSpeakerRemoved(eventSpeakerInfo);
            }
            // The removal message is shown whether or not a view is attached.
            showMessage("离线资源下载任务已移除");
        } else if (type == OfflineEventType.USED) {
            if (getView() != null) {
                getView().onSpeakerUsed(eventSpeakerInfo);
            }
            // 重新刷新整个VIEW
            if (getView() != null) {
                // The full refresh comes after onSpeakerUsed, so the view gets the update for that
                // speaker first.
                getView().refreshView();
            }
        } else if (type == OfflineEventType.INSTALL_SUCCESS) {
            // Looks up the pending flag by speaker id. For example, an id mapped to true saves the
            // speaker through SpeakerManager. An absent id, which gives null, or false skips
            // saving but still reloads the view's lists and shows the success message.
            Boolean ex = pendingInstalls.get(eventSpeakerInfo.getSpeakerId());
            if (ex != null && ex) {
                SpeakerManager.saveSpeaker(eventSpeakerInfo);
            }
            if (getView() != null) {
                getView().onDownloadsLoaded();
                getView().onSpeakerListChanged();
            }
            showMessage("引擎安装成功");
        } else if (type == OfflineEventType.INSTALL_ERROR) {
            // An INSTALL_ERROR event must be an ErrorEvent to carry a code and description. Any
            // other ResourceEvent with this type is logged and dropped, with no message and no
            // view call.
            if (!(event instanceof ErrorEvent)) {
                Logger.d(TAG, "onEventMainThread()| event not right");
                return;
            }
            ErrorEvent errorEvent = (ErrorEvent) event;
            String errorCode = errorEvent.getErrorCode();
            String errorDesc = errorEvent.getErrorDesc();
            Logger.d(TAG, "onError()| speakerInfo= " + eventSpeakerInfo
                    + " errorCode= " + errorCode
                    + " errorDesc= " + errorDesc);
            // The failure message is shown before the view is told, and the view receives only the
            // error code, not the description.
            showMessage("引擎安装失败，请稍后重试");
            if (getView() != null) {
                getView().onSpeakerFailed(eventSpeakerInfo, errorCode);
            }
        } else if (type == OfflineEventType.REFRESH) {
            if (getView() != null) {
                getView().refreshView();
            }
        }
    }

    @Override
    public void destroy() {
        // Pairs with the registration in the constructor on the same OFFLINE key.
        EventBusManager.unregister(this, EventBusKeys.OFFLINE);
    }
}
