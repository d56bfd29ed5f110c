/*
 * Binds the presenter contract to OfflineInstaller as its model and OfflineVoiceView as its view,
 * and adds no methods of its own.
 */
package com.iflytek.readassistant.biz.offline.presenter;

import com.iflytek.readassistant.biz.offline.resinstall.OfflineInstaller;
import com.iflytek.readassistant.biz.offline.ui.OfflineVoiceView;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;

public interface OfflinePresenterView extends Presenter<OfflineInstaller, OfflineVoiceView> {

}
