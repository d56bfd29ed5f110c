/*
 * Coordinates the home-screen alert. onCreate requests alert messages when AlertMessageManager
 * says one is due, and AlertMessageCallback stores the matching message in alertMessage. The
 * splash event sets splashFinished. Whichever of the reply and the splash event arrives last calls
 * showNewYearGuideDialog. That method checks the message and loads its first image through Glide
 * into an AlertImageTarget, which shows the dialog. alertMessage and splashFinished are
 * package-visible because the callback reads and writes them.
 */
package com.iflytek.readassistant.biz.home.main.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.biz.activity.AlertMessageManager;
import com.iflytek.readassistant.biz.activity.AlertMessageRequestHelper;
import com.iflytek.readassistant.biz.data.model.AlertMessage;
import com.iflytek.readassistant.biz.home.main.ContextHolder;
import com.iflytek.readassistant.biz.splash.view.SplashStatus;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.ImageData;
import com.iflytek.ys.common.glidewrapper.GlideLoader;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 弹窗活动：包含启动引导图的一些信息
 */
public final class AlertMessageHelper extends BaseHomeBiz {
    // splash页是否显示结束
    boolean splashFinished;
    /**
     * Stays null until the callback finds a message of type "1".
     */
    AlertMessage alertMessage;
    private Callback<List<AlertMessage>> alertCallback;

    public AlertMessageHelper(ContextHolder host) {
        super(host);
        this.splashFinished = false;
        // Created once here and passed to the request made in onCreate.
        this.alertCallback = new AlertMessageCallback(this);
    }

    @Override
    protected final void registerEvents() {
        EventBusManager.registerIfNotRegistered(this, EventBusKeys.HOME_EVENTS);
    }

    @Override
    protected final void unregisterEvents() {
        EventBusManager.unregisterIfRegistered(this, EventBusKeys.HOME_EVENTS);
    }

    @Override
    public final void onCreate(Bundle savedState) {
        // 检查是否需要向服务器请求活动信息
        if (AlertMessageManager.getInstance().shouldShowAlert()) {
            // This line is reached only when the manager says an alert is due. Otherwise nothing
            // is requested, alertMessage stays null, and the splash event shows nothing.
            AlertMessageRequestHelper requestHelper = new AlertMessageRequestHelper();
            requestHelper.requestAlertMessages(this.alertCallback);
        }
    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void onNewIntent(Intent newIntent) {

    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onStop() {

    }

    @Override
    protected final void onRelease() {

    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * 根据splash页是否显示结束，判断是否展示弹窗
     * @param event
     */
    public final void onEventMainThread(Object event) {
        // Only a SplashStatus that reports shown counts. Other events on the home keys are ignored
        // here.
        if (event != null && event instanceof  SplashStatus && ((SplashStatus) event).isShown()) {
            //如果弹窗信息已经获取到，则显示弹窗
            if (null != alertMessage) {
                showNewYearGuideDialog();
            }
            // Set after the check, so a reply arriving later sees true and shows the dialog
            // itself.
            splashFinished = true;
        }
    }

    /**
     * 展示新年祝福弹窗
     */
    final void showNewYearGuideDialog() {
        Logger.d("HomeAlertMessageHelper", "showNewYearGuideDialog()");
        AlertMessage message = this.alertMessage;
        // 需有首张图片且至少两条内容
        boolean isLegal = message != null
                && !CollectionUtils.isEmpty(message.getImageDataList())
                && message.getImageDataList().get(0) != null
                && !CollectionUtils.isEmpty(message.getContentList())
                && message.getContentList().size() >= 2;
        // For example, a message with one image and only one content entry fails the size check,
        // so it is only logged and no dialog is shown.
        if (isLegal) {
            Context context = getActivityContext();
            // The first image's URL is loaded as a bitmap with SOURCE disk caching, which stores
            // the original downloaded data. The dialog appears in AlertImageTarget once the image
            // is ready.
            GlideLoader.of(Glide.with(context))
                    .load(alertMessage.getImageDataList().get(0).getImgUrl()).asBitmap()
                    .withDiskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new AlertImageTarget(this, context));
        } else {
            Logger.d("HomeAlertMessageHelper", "showNewYearGuideDialog() | NewYear AlertMessage is not legal");
        }
    }
}
