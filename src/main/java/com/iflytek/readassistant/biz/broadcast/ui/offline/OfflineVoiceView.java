/*
 * Callbacks through which the offline install presenter reports to its screen the start and
 * outcome of installs and deletions, and the switch to offline mode.
 */
package com.iflytek.readassistant.biz.broadcast.ui.offline;

import com.iflytek.readassistant.dependency.base.ui.view.BaseView;

public interface OfflineVoiceView extends BaseView {
    void onInstallStart();

    void onInstallSuccess();

    void onInstallFailed();

    void onDeleteSuccess();

    void onDeleteFailed();

    void onSingleInstallSuccess();

    void onSingleInstallFailed();

    void onAllInstallSuccess();

    void onAllInstallFailed();

    void onOfflineModeEntered();
}
