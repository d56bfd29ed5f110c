/*
 * Runs the Home screen's shared startup and lifecycle work. onCreate starts a fixed series of
 * singleton inits and requests. It refreshes the passport user when a cached avatar exists, and it
 * starts the location flow whose result LocationCallback passes to the channel and weather
 * modules. onResume queues a one-shot idle log, and onPause flushes the two monitor singletons
 * captured in the constructor. onRelease clears the read-time recorder and releases the channel
 * manager that onCreate initialised, and onKeyUp pops the fragment back stack.
 */
package com.iflytek.readassistant.biz.home.main.guide;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.iflytek.drip.passport.sdk.SdkConfig;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.readassistant.biz.activity.CurrentActivityManager;
import com.iflytek.readassistant.biz.recommend.model.ArticleRecommender;
import com.iflytek.readassistant.biz.channel.manage.impl.ChannelManagerProvider;
import com.iflytek.readassistant.biz.channelrecommend.model.manager.RecommendManager;
import com.iflytek.readassistant.biz.explore.tracking.ExploreReadTimeRecorder;
import com.iflytek.readassistant.biz.home.main.ContextHolder;
import com.iflytek.readassistant.biz.listenfavorite.model.AddDocumentCountManager;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.biz.monitor.RequestMonitor;
import com.iflytek.readassistant.biz.monitor.SynthesizeMonitorManager;
import com.iflytek.readassistant.biz.session.account.UserSessionProvider;
import com.iflytek.readassistant.biz.session.userindex.UserIndexDataManager;
import com.iflytek.readassistant.biz.subscribe.guidesite.GuideSiteInfoManager;
import com.iflytek.readassistant.biz.userprofile.avatar.AvatarFileHelper;
import com.iflytek.readassistant.dependency.location.LocationPermissionManager;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.config.ConfigProvider;
import com.iflytek.readassistant.route.engine.EngineController;
import com.iflytek.readassistant.route.home.HomeHandler;
import com.iflytek.readassistant.route.hotexpress.HotExpressProvider;
import com.iflytek.ys.common.lbs.data.LocationData;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 阅读首页公共逻辑处理类
 */
 final class HomeCommonHelper extends BaseHomeBiz {
	/**
	 * One callback instance serves both the permission-apply path and the direct location request,
	 * so either path ends in the same channel and weather update.
	 */
	private Callback<LocationData> mLocationCallback = new LocationCallback(this);
	private RequestMonitor dataHelper;
    private SynthesizeMonitorManager settingHelper;

    public HomeCommonHelper(ContextHolder holder) {
		super(holder);
        // Both monitors are fetched once here; onPause only flushes them and skips either one that
        // came back null.
        dataHelper = RequestMonitor.getInstance();
        settingHelper = SynthesizeMonitorManager.getInstance();
	}
	
	@Override
	protected void registerEvents() {
	}
	
	@Override
	protected void unregisterEvents() {
	}

	@Override
	protected void onRelease() {
		ExploreReadTimeRecorder.getInstance().clear();
		// Pairs with the ChannelManagerProvider init() call in onCreate.
		ChannelManagerProvider.getInstance().release();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		SyncHelper.getInstance().handleLaunch();
		CurrentActivityManager.getInstance().requestCurrentActivity();
		UserIndexDataManager.getInstance().requestUserIndexData();
		AddDocumentCountManager.getInstance().init();
		ChannelManagerProvider.getInstance().init();
		ArticleRecommender.getInstance().refresh();
		GuideSiteInfoManager.getInstance().requestGuideSites();
		Logger.info("HomeCommonHelper", "tryUpdateUserInfo");
		// 存在头像缓存时更新用户信息
		if (AvatarFileHelper.headPictureExists()) {
			Logger.info("HomeCommonHelper", "tryUpdateUserInfo() | have user head picture cache");
			UserInfo user = UserSessionProvider.getInstance().getCurrentUser();
			// Without a saved session user nothing is refreshed and the avatar cache stays.
			// PassportLoginCallback deletes the cache only after a successful update, so a later
			// onCreate tries again until one succeeds.
			if (user != null) {
				SdkConfig.updateUserInfo(user, user.getToken(), "1",
						new PassportLoginCallback(this));
			}
		}
		RecommendManager.getInstance().init();
		ModuleFactory.getModule(HotExpressProvider.class).init();
		ModuleFactory.getModule(HomeHandler.class).handleHomeCreate();
		ModuleFactory.getModule(ConfigProvider.class).init();
		//首次启动请求定位权限，定位成功后获取该位置天气
		if (SettingsStore.getSettings("FLYSETTING").getBoolean("HAVE_APPLIED_LOCATION_PERMISSION", false)) {
			LocationPermissionManager.getInstance().requestLocation(getActivityContext(), mLocationCallback);
		} else {
			LocationPermissionManager.getInstance().applyLocationPermission(getActivityContext(), mLocationCallback);
			// The flag is written right after asking, whatever the user answers. So the apply path
			// runs only on the first launch, and every later launch goes straight to
			// requestLocation.
			SettingsStore.getSettings("FLYSETTING").putBoolean("HAVE_APPLIED_LOCATION_PERMISSION", true);
		}
		ModuleFactory.getModule(EngineController.class).updateEngineConfig();
	}

	@Override
	public void onResume() {
		// The idle handler runs when this looper's queue next has nothing to process, so its log
		// marks when the work queued around resume has drained.
		Looper.myQueue().addIdleHandler(new ResumeIdleHandler(this));
	}

	@Override
	public void onNewIntent(Intent intent) {}

	@Override
	public void onPause() {
        Logger.info("HomeCommonHelper", "onHomePause");
        // Pending request and synthesis monitor data are flushed each time Home pauses.
        if (dataHelper != null) {
            dataHelper.flushMonitors();
        }

        if (settingHelper != null) {
            settingHelper.flushAll();
        }
    }

	@Override
	public void onStop() {}
	
	/**
	 * The key code is not inspected, so any key release tries the pop. popBackStackImmediate
	 * returns true only if an entry was popped, and that result is returned as the handled flag.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back closes a page shown over Home (the add-article page) without finishing Home.
		return ((FragmentActivity) getActivity()).getSupportFragmentManager().popBackStackImmediate();
	}

}
