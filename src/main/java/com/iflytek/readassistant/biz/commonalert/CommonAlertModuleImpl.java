/*
 * Starts the common alert flow. The constructor registers the module on the main event bus, and
 * each SplashStatus event delivered on the main thread triggers an alert request when the network
 * is available. The result goes to CommonAlertResultCallback, which decides whether a dialog
 * appears. handleHomeCreate only logs.
 */
package com.iflytek.readassistant.biz.commonalert;

import com.iflytek.readassistant.biz.commonalert.request.AlertMessageRequester;
import com.iflytek.readassistant.biz.splash.view.SplashStatus;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.home.HomeHandler;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 弹窗提醒请求模块
 * 主要给模块平台提供各个对外接口的实现，然后转给内部使用逻辑
 *
 */
public class CommonAlertModuleImpl implements HomeHandler {
    private final static String TAG = "CommonAlertModuleImpl";
    /**
     * CommonAlertResultCallback uses this same key string literally to store the id of the last
     * shown alert.
     */
    private final static String KEY_COMMON_ALERT_ID = "com.iflytek.readassistant.voicereader.KEY_COMMON_ALERT_ID";


    public CommonAlertModuleImpl() {
        // Registering in the constructor means events reach the module as soon as it is created.
        EventBusManager.registerIfNotRegistered(this, EventBusKeys.MAIN);
    }

    @Override
    public void handleHomeCreate() {
        Logger.d(TAG, "handleHomeCreate()");
    }

    /**
     * EventBus通知
     */
    public void onEventMainThread(EventBaseParam param) {
        // All other event types are ignored. Each SplashStatus starts a fresh request; repeat
        // alerts are filtered by id in the callback, not here.
        if (param instanceof SplashStatus) {
            requestCommonAlert();
        }
    }

    /**
     * 请求弹窗提醒
     */
    private void requestCommonAlert() {
        Logger.d(TAG, "requestCommonAlert()");
        // When offline, the method returns before any callback is created, so the callback is
        // never invoked.
        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.d(TAG, "requestCommonAlert() network is not available");
            return;
        }

        AlertMessageRequester alertMessageRequester = new AlertMessageRequester();
        alertMessageRequester.requestAlertMessage(new CommonAlertResultCallback(this));
    }

}
