/*
 * Performs the app's startup loading through a handler bound to EngineThread.APP_LOAD_THREAD.
 * AppInitializer calls executeHighImpl directly on its own thread for work needed right away:
 * statistics, settings, offline voice migration, speech synthesis, the login SDK, the user id and
 * skins. It then queues MSG_LOW_PRIORITY, which onMessage turns into executeLowImpl for work kept
 * off the start path. Both passes read the context through a weak reference to the initializer and
 * do nothing if the reference is cleared or the context is null. Some steps write one-shot flags
 * to the FLYSETTING store so that a migration runs only once.
 */
package com.iflytek.readassistant;

import android.app.Application;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.SdkConfig;
import com.iflytek.drip.passport.sdk.config.PassportConfigBuilder;
import com.iflytek.readassistant.biz.broadcast.model.BroadcastLogRecorder;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.document.favorite.FavoriteManager;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.playlist.PlayListCacheManager;
import com.iflytek.readassistant.biz.broadcast.model.document.stats.BroadcastDurationHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.stats.BroadcastInterruptCollectHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.stats.BroadcastStatHelper;
import com.iflytek.readassistant.biz.broadcast.model.prepare.ContentPrepareController;
import com.iflytek.readassistant.biz.broadcast.model.prepare.PlaylistPrepareController;
import com.iflytek.readassistant.biz.broadcast.model.uservoice.UserVoiceManager;
import com.iflytek.readassistant.biz.broadcast.speaker.OfflineResourceHelper;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyContentHelper;
import com.iflytek.readassistant.biz.home.ShortcutUtils;
import com.iflytek.readassistant.biz.listenfavorite.model.RedDotManager;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentListManager;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.offline.util.OfflineResHelper;
import com.iflytek.readassistant.biz.push.PushController;
import com.iflytek.readassistant.biz.push.ui.DefaultNoticeShowHelper;
import com.iflytek.readassistant.biz.session.account.UserSessionProvider;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeManager;
import com.iflytek.readassistant.dependency.base.config.ConfigFlags;
import com.iflytek.readassistant.dependency.crash.CrashHelperFactory;
import com.iflytek.readassistant.dependency.download.DownloadTaskManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.font.FontSettings;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.dependency.nightmode.attr.CommonNavigatorSkinChanger;
import com.iflytek.readassistant.dependency.nightmode.attr.LabelNormalColorSkinChanger;
import com.iflytek.readassistant.dependency.nightmode.attr.LabelSelectedColorSkinChanger;
import com.iflytek.readassistant.dependency.nightmode.attr.LinePageIndicatorColorSkinChanger;
import com.iflytek.readassistant.dependency.nightmode.attr.RecyclerDecorationSkinChanger;
import com.iflytek.readassistant.dependency.nightmode.attr.SelectedIconSkinChanger;
import com.iflytek.readassistant.dependency.nightmode.attr.StateTextColorSkinChanger;
import com.iflytek.readassistant.dependency.nightmode.attr.TextHighlightSkinChanger;
import com.iflytek.readassistant.dependency.nightmode.attr.UnselectedIconSkinChanger;
import com.iflytek.readassistant.dependency.permission.PermissionManager;
import com.iflytek.readassistant.dependency.runtime.state.AppStateManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.UMengStatsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.event.DefaultUmengEventHelper;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.activity.ActivityHandler;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.readassistant.route.content.UserInfo;
import com.iflytek.readassistant.route.engine.EngineController;
import com.iflytek.readassistant.route.offlinevoice.OfflineVoiceHandler;
import com.iflytek.readassistant.route.startup.StartupHandler;
import com.iflytek.readassistant.route.userinfo.UserInfoProvider;
import com.iflytek.statssdk.StatsSdk;
import com.iflytek.ys.common.base.CommonLibrary;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.common.util.DeviceUuid;
import com.iflytek.ys.common.util.ElapsedLogger;
import com.iflytek.ys.common.util.SettingsInitializer;
import com.iflytek.ys.common.synthesis.SynthesizeConfig;
import com.iflytek.ys.common.synthesis.SynthesizerFactory;
import com.iflytek.ys.common.synthesis.SynthesizerHolder;
import com.iflytek.ys.common.tts.callback.TtsEngineManager;
import com.iflytek.ys.common.tts.engine.TtsEngineType;
import com.iflytek.ys.core.event.EventDispatcher;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.thread.EngineThread;
import com.iflytek.ys.core.thread.MessageHandler;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

/**
 * 集中处理应用启动时的数据加载
 */
final class AppLoadHandler extends MessageHandler {
    /**
     * Held weakly so the handler does not keep the initializer alive. Each entry point re-reads
     * the reference and returns if it has been cleared.
     */
    private WeakReference<AppInitializer> initializerRef;

    // 处理可能会影响应用启动速度的任务
    static final int MSG_LOW_PRIORITY = 2;

    private static final String TAG = "AppLoader";

    /** 播单条目的正文准备，每个进程一个，构造时自己注册到BROADCAST总线 */
    private static ContentPrepareController contentPrepareController;

    /**
     * Passes APP_LOAD_THREAD to MessageHandler, which decides where queued messages such as
     * MSG_LOW_PRIORITY are handled.
     */
    AppLoadHandler(AppInitializer initializer) {
        super(EngineThread.APP_LOAD_THREAD);
        this.initializerRef = new WeakReference<AppInitializer>(initializer);
    }

    //处理低优先级任务的消息
    @Override
    protected final void onMessage(Message msg) {
        // If the initializer was collected or its context was never set, a delayed message is
        // dropped without doing any work.
        AppInitializer initializer = initializerRef.get();
        if (initializer == null || initializer.context == null) {
            return;
        }
        // Only MSG_LOW_PRIORITY is acted on; any other what value reaches default and is ignored.
        switch (msg.what) {

            case MSG_LOW_PRIORITY: {
                Logger.logDebug(TAG, "MSG_LOW_PRIORITY");
                executeLowImpl(initializer.context);
                break;
            }
            default:
        }
    }

    /**
     * 处理低优先级任务
     */
    private void executeLowImpl(Context context) {
        // Runs only through the delayed message, so on the normal path every step here comes after
        // executeHighImpl has finished. That includes the UserVoiceManager reload, which runs
        // before requestVoices is called here.
        ElapsedLogger.logDebug(TAG, "executeLowImpl start");

        ShortcutUtils.clearShortcut();

        CopyContentHelper.init();

        UserVoiceManager.getInstance().requestVoices();
        NightModeManager.getInstance(context).applyNightMode();
        FontSettings.getInstance().applyFontScale();
        // Resolved through ModuleFactory by interface type, like the other route modules in this
        // class, so the implementation is chosen outside this class.
        ModuleFactory.getModule(OfflineVoiceHandler.class).handleCreate();

        ElapsedLogger.logDebug(TAG, "executeLowImpl end");
    }

    /**
     * 处理高优先级任务
     */
    public final void executeHighImpl() {
        // Same guard as onMessage: a cleared initializer or a null context makes the whole
        // high-priority pass a no-op.
        AppInitializer initializer = initializerRef.get();
        if (initializer == null || initializer.context == null) {
            return;
        }

        Context context = initializer.context;
        ElapsedLogger.logDebug(TAG, "executeHighImpl start");


        // 数据统计相关
        {
            // The statistics SDK's debug and log output both follow Logger's debug flag, which
            // ReadAssistantApp sets from ConfigFlags.enabled in attachBaseContext.
            final boolean debugMode = Logger.isDebugEnabled();
            StatsSdk.setDebugMode(debugMode);
            StatsSdk.setLogEnabled(debugMode);
            Logger.logDebug(TAG,
                    "onCreate() data statistics " + (Logger.isDebugEnabled() ? "is" : "isn't") + " debug mode");
            // Runs before DataStatisticsHelper.setUserId further down, which attaches the session
            // user.
            DataStatisticsHelper.init(context);

        }

        // Settings initialization comes before the FLYSETTING reads that follow.
        SettingsInitializer.init(context);

        //初始化网络工具
        NetworkUtils.init(context);
        // The network layer receives the device UUID as its device id immediately after its init.
        NetworkUtils.setDeviceId(DeviceUuid.getUuid());

        // 离线合成相关
        {
            // 升级离线发音人: 若保存过离线发音人且可用，则设为当前发音人
            if (!SettingsStore.getSettings("FLYSETTING")
                    .contains("com.iflytek.readassistant.voicereader.SETTING_KEY_OFFLINE_VOICE")) {
                Logger.logDebug("OfflineUpdateUtils", "update()| not need update");
            } else {
                // The saved offline speaker is parsed from JSON and becomes the current speaker
                // only if its resources are downloaded. The key is removed in both cases, so this
                // migration runs at most once. Example: the key is present but the resources are
                // missing, so nothing is saved and the key is still removed.
                Logger.logDebug("OfflineUpdateUtils", "update()");
                SpeakerInfo savedSpeaker = JsonUtils.fromJson(SettingsStore.getSettings("FLYSETTING")
                        .getString("com.iflytek.readassistant.voicereader.SETTING_KEY_OFFLINE_VOICE"), SpeakerInfo.class);
                if (OfflineResourceHelper.isDownloaded(savedSpeaker)) {
                    SpeakerManager.saveSpeaker(savedSpeaker);
                }
                SettingsStore.getSettings("FLYSETTING")
                        .remove("com.iflytek.readassistant.voicereader.SETTING_KEY_OFFLINE_VOICE");
            }

            // Runs after the migration above and before the resource check below, which asks
            // UserVoiceManager for the preferred offline speaker.
            UserVoiceManager.getInstance().reload();

            // 若有需要，更新本地离线发音人资源状态
            if (!SettingsStore.getSettings("FLYSETTING")
                    .getBoolean("com.iflytek.readassistant.voicereader.SETTING_KEY_OFFLINE_RES_UPDATE", true)) {
                Logger.logDebug("OfflineUpdateHelper", "updateOfflineSpeaker()| is not update");
            } else {
                // The update flag defaults to true, so an install without the key runs this once.
                // If the current speaker is a pure TTS speaker, it is replaced by the preferred
                // offline speaker. The flag is then written false whether or not a swap happened.
                if (OfflineResHelper.isPureTtsSpeaker(SpeakerManager.getInstance().getCurrentSpeaker())) {
                    SpeakerInfo offlineSpeaker = UserVoiceManager.getInstance().getPreferredOfflineSpeaker();
                    SpeakerManager.saveSpeaker(offlineSpeaker);
                }
                SettingsStore.getSettings("FLYSETTING")
                        .setBoolean("com.iflytek.readassistant.voicereader.SETTING_KEY_OFFLINE_RES_UPDATE", false);
            }
        }


        // 启用默认的umeng自定义事件
        DefaultUmengEventHelper.init(context);
        // 统一友盟统计管理
        UMengStatsHelper umengStatsHelper = UMengStatsHelper.getInstance();
        Logger.logDebug("UMengStatsHelper", "init()");
        try {
            // Turns off the analytics library's own uncaught-exception capture; crash reporting is
            // set up separately below through CrashHelperFactory. A failure here is only logged,
            // and the event bus registration still proceeds.
            MobclickAgent.setCatchUncaughtExceptions(false);
        } catch (Exception e) {
            Logger.logWarn("UMengStatsHelper", "init() failed", e);
        }
        // The statistics helper is registered under the UMENG_STATS bus key.
        EventBusManager.registerIfNotRegistered(umengStatsHelper, EventBusKeys.UMENG_STATS);

        // Adds a HighLoadListener holding this handler to the global event dispatcher.
        EventDispatcher.getInstance()
                .addListener(new HighLoadListener(this));


        // DefaultNoticeShowHelper初始化
        DefaultNoticeShowHelper.getInstance();

        // PlayListCacheManager初始化
        PlayListCacheManager.getInstance();

        // FavoriteManager is only instantiated here and the returned object is discarded, like the
        // notice helper and play list cache above and SyncHelper below.
        FavoriteManager.getInstance();

        // 同步数据
        SyncHelper.getInstance();

        // The document and novel list controllers get explicit init calls once their singletons
        // exist.
        DocumentListController.getInstance().init();
        NovelListController.getInstance().init();

        // AppStateManager takes an Application; with any other context type it is not initialized.
        if (context instanceof Application) {
            AppStateManager.init((Application) context);
        }

        // The crash helper gets the channel and the current uid. The uid can be empty on a run
        // where requestUid below has not yet produced one.
        CrashHelperFactory.getCrashHelper().setChannel("99010006")
                .setUserId(UidManager.getInstance().getUid())
                .init(context);


        // This one config object is passed to both SynthesizerHolder and SynthesizerFactory, so
        // every setting is applied before those calls.
        SynthesizeConfig config = new SynthesizeConfig();
        config.setDownloadFrom("99010006");
        config.resetTimeout();
        config.setMscAppId("YOUR_MSC_APP_ID");
        config.setDripMscAppId("YOUR_DRIP_MSC_APP_ID");
        config.setMscServerUrl("http://dev.tts-service.example:80/index.htm");
        config.setDripMscServerUrl("tts.speech-relay.example:80");
        config.setUid(UidManager.getInstance().getUid());
        SynthesizerHolder.createInstance(context, config).setLogRecorder(new BroadcastLogRecorder());

        // A DRIP engine is created with the same config and released at once whenever creation
        // returns non-null, so this step keeps no engine.
        TtsEngineManager ttsEngineManager = SynthesizerFactory.createSynthesizer(context,
                TtsEngineType.DRIP, config);
        if (ttsEngineManager != null) {
            ttsEngineManager.release();
        }

        CommonLibrary.init(context);

        // Weibo auth uses the static app context rather than the local context. The same app key
        // and redirect address appear again in the passport config below.
        AuthInfo authInfo = new AuthInfo(ReadAssistantApp.getAppContext(), "YOUR_WEIBO_APP_KEY",
                "http://www.app-home.example",
                "statuses_to_me_read");
        WbSdk.install(context, authInfo);

        PassportConfigBuilder passportConfig = new PassportConfigBuilder();
        passportConfig.setAppId("YOUR_PASSPORT_APP_ID");
        passportConfig.setChannel("99010006");
        // Passport debug mode follows the same ConfigFlags.enabled switch that drives Logger.
        passportConfig.setDebug(ConfigFlags.enabled);
        passportConfig.setQqAppId("YOUR_QQ_APP_ID");
        passportConfig.setWechatAppId("YOUR_WECHAT_APP_ID");
        passportConfig.setWeiboAppKey("YOUR_WEIBO_APP_KEY");
        passportConfig.setWeiboRedirectUrl("http://www.app-home.example");

        // The passport SDK is initialized here, before SdkConfig.setUid is called further down.
        SdkConfig.init(context, passportConfig.build());

        ModuleFactory.getModule(UserInfoProvider.class).init();
        ModuleFactory.getModule(ActivityHandler.class).init(context);

        // If a uid exists, it is given to the passport SDK, and it is registered as a push alias
        // only when a push device token exists; AliasCallback logs the result. If there is no uid,
        // requestUid is started instead, and nothing here waits for it.
        String uid = UidManager.getInstance().getUid();
        if (!StringUtils.isEmpty((CharSequence) uid)) {
            SdkConfig.setUid(uid);
            String umengDeviceToken = PushController.getInstance(context).getDeviceToken();
            if (!TextUtils.isEmpty(umengDeviceToken)) {
                Logger.logDebug(TAG, "executeHighImpl() add alias uid to umeng");
                PushController.getInstance(context).
                        getPushConfig().
                        setAlias(uid, "haitunvoice_android_uid", new AliasCallback
                                (this));
            }

        } else {
            UidManager.getInstance().requestUid(context);
        }

        // Statistics receive the user id only when a session user exists; otherwise this step is
        // skipped.
        UserInfo userInfo = UserSessionProvider.getInstance().getUserInfo();
        if (userInfo != null) {
            DataStatisticsHelper.setUserId(userInfo);
        }

        SubscribeManager.getInstance().syncSubscribes();

        BroadcastStatHelper.getInstance();
        BroadcastDurationHelper.getInstance();

        // PlaylistPrepareController初始化
        EventBusManager.registerIfNotRegistered(PlaylistPrepareController.getInstance(),
                EventBusKeys.PLAYLIST_PREPARE);
        // The field is static, so the null check keeps a single instance per process even if
        // executeHighImpl runs again.
        if (contentPrepareController == null) {
            contentPrepareController = new ContentPrepareController();
        }
        BroadcastInterruptCollectHelper.getInstance();

        // 文档列表初始化
        EventBusManager.registerIfNotRegistered(DocumentListManager.getInstance(),
                EventBusKeys.DOCUMENT_LIST, EventBusKeys.DOCUMENT_SYNC);

        // The skin manager is initialized before the custom handlers are registered. Each string
        // key is paired with the changer registered for it.
        SkinManagerImpl.getInstance().init(context);
        SkinManagerImpl.getInstance().registerAttrHandler("stateTextColor", new StateTextColorSkinChanger());
        SkinManagerImpl.getInstance().registerAttrHandler("selectedIcon", new SelectedIconSkinChanger());
        SkinManagerImpl.getInstance().registerAttrHandler("unselectedIcon", new UnselectedIconSkinChanger());
        SkinManagerImpl.getInstance().registerAttrHandler("commonNavigatorChange", new CommonNavigatorSkinChanger());
        SkinManagerImpl.getInstance().registerAttrHandler("labelNormalColor", new LabelNormalColorSkinChanger());
        SkinManagerImpl.getInstance().registerAttrHandler("labelSelectedColor", new LabelSelectedColorSkinChanger());
        SkinManagerImpl.getInstance().registerAttrHandler("linePageIndicatorColor", new LinePageIndicatorColorSkinChanger());
        SkinManagerImpl.getInstance().registerAttrHandler("linearItemDecoration", new RecyclerDecorationSkinChanger());
        SkinManagerImpl.getInstance().registerAttrHandler("textHighlight",new TextHighlightSkinChanger());

        // The startup and engine modules are resolved through ModuleFactory and initialized after
        // the skin setup.
        ModuleFactory.getModule(StartupHandler.class).init();

        EngineController module = ModuleFactory.getModule(EngineController.class);
        module.init();

        // The download manager is built with the context; the red dot manager is only
        // instantiated.
        DownloadTaskManager.getInstance(context);
        RedDotManager.getInstance();

        // Permission setup is the last step before the end timing log.
        PermissionManager.init(context);

        ElapsedLogger.logDebug(TAG, "executeHighImpl end");
    }

}
