/*
 * Maps each module interface, keyed by its fully qualified class name, to a ModuleHolder that
 * keeps an implementation class and a lazily built instance. The static block runs at class
 * initialisation and calls registerModule once per interface with an implementation class name.
 * registerModule loads that class by reflection and hands it to bindModule, which creates or
 * updates the holder. getModule builds the instance on first request through the no-argument
 * constructor and returns the same object afterwards. All three methods are static synchronized,
 * so they lock the ModuleFactory class.
 */
package com.iflytek.readassistant.route;

import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import com.iflytek.readassistant.route.action.ActionHandler;
import com.iflytek.readassistant.route.activity.ActivityHandler;
import com.iflytek.readassistant.route.banner.BannerService;
import com.iflytek.readassistant.route.bgmusic.BgMusicService;
import com.iflytek.readassistant.route.channel.ChannelService;
import com.iflytek.readassistant.route.config.ConfigProvider;
import com.iflytek.readassistant.route.engine.EngineController;
import com.iflytek.readassistant.route.fragment.FragmentProvider;
import com.iflytek.readassistant.route.home.HomeHandler;
import com.iflytek.readassistant.route.hotexpress.HotExpressProvider;
import com.iflytek.readassistant.route.offlinevoice.OfflineVoiceHandler;
import com.iflytek.readassistant.route.profile.ProfileNavigator;
import com.iflytek.readassistant.route.search.SearchNavigator;
import com.iflytek.readassistant.route.share.ShareService;
import com.iflytek.readassistant.route.startup.StartupHandler;
import com.iflytek.readassistant.route.userinfo.UserInfoProvider;
import com.iflytek.readassistant.route.weather.WeatherService;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 模块工厂类
 */
public final class ModuleFactory {
	/**
	 * 已注册所有模块holder
	 */
	private static Map<String, ModuleHolder> modules = new ConcurrentHashMap<String, ModuleHolder>();

	/**
	 * Returns false only when either class is null; otherwise it binds and returns true. Binding
	 * an interface that already has a holder goes through setModuleClass, which drops the cached
	 * instance, so the next getModule builds a fresh object of the new class.
	 */
	private static synchronized <I, C extends I> boolean bindModule(Class<I> interfaceClz, Class<C> clz) {
		boolean ret = false;
		if (interfaceClz != null && clz != null) {
			// The interface's name is the map key, so getModule must be called with the same
			// interface Class to reach this holder.
			String module = interfaceClz.getName();
			ModuleHolder<C> holder = modules.get(module);
			if (holder == null) {
				holder = new ModuleHolder<C>();
				holder.setModuleClass(clz);
				modules.put(module, holder);
			} else {
				holder.setModuleClass(clz);
			}
			ret = true;
		}
		return ret;
	}

	/**
	 * 注册模块
	 * @param interfaceClz 模块接口类，即各个模块manager(interface)
	 * @param clzName 模块实现对象的类名(impl), 用于反射生成模块实例对象(impl)
	 * @return 是否注册成功
	 */
	@SuppressWarnings("unchecked")
	private static synchronized <I, C extends I> boolean registerModule(Class<I> interfaceClz, String clzName) {
		boolean ret = false;
		// When StringUtils.isEmpty reports the name empty, nothing is registered and false is
		// returned.
		if (!StringUtils.isEmpty(clzName)) {
			Class<?> clz = null;
			try {
				// Only ClassNotFoundException is caught: it is logged, start-up continues, and the
				// interface stays unregistered, so a later getModule for it throws "module not
				// registered". Errors raised while linking or initialising the loaded class are
				// not caught here.
				clz = Class.forName(clzName);
			} catch (ClassNotFoundException e) {
				Logger.error("ModuleFactory", "registerModule()| error happened", e);
			}
			if (clz == null) {
				Logger.warn("ModuleFactory", "registerModule()| clz is null");
			} else if (clz instanceof Class<?>) {
				Class<C> moduleImplClz = (Class<C>) clz;
				return bindModule(interfaceClz, moduleImplClz);
			} else {
				Logger.warn("ModuleFactory", "registerModule()| type not match, return");
			}
		}
		return ret;
	}
	
	/**
	 * Looks up the holder and returns its cached instance. On first use it creates one through the
	 * declared no-argument constructor, which is made accessible so a private constructor also
	 * works, and caches it. Because the method is synchronized, concurrent first calls build only
	 * one instance. A missing holder or class raises RuntimeException, and any reflection failure,
	 * including an exception thrown by the constructor, is wrapped in a RuntimeException.
	 */
	public static synchronized <I, C extends I> I getModule(Class<I> clz) {
		I instance = null;
		// A null argument fails here with NullPointerException.
		String module = clz.getName();
		ModuleHolder<C> holder = modules.get(module);
		if (holder == null) {
			throw new RuntimeException("module not registered");
		}
		C holderInstance = holder.getModuleInstance();
		if (holderInstance == null) {
			Class<C> moduleClass = holder.getModuleClass();
			if (moduleClass == null) {
				throw new RuntimeException("module not registered");
			}
			try {
				Constructor<C> moduleConstructor = moduleClass
						.getDeclaredConstructor();
				moduleConstructor.setAccessible(true);
				holderInstance = moduleConstructor.newInstance();
				// Caching before returning sends later calls down the else branch, so they get the
				// same object.
				holder.setModuleInstance(holderInstance);
				instance = holderInstance;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		} else {
			instance = holderInstance;
		}
		return instance;
	}

	// 注册各模块
	static {
		// banner模块
		registerModule(BannerService.class,
				"com.iflytek.readassistant.biz.banner.BannerModuleImpl");
		// 搜索模块
		registerModule(SearchNavigator.class,
				"com.iflytek.readassistant.biz.search.SearchModuleImpl");
		// profile模块
		registerModule(ProfileNavigator.class,
				"com.iflytek.readassistant.biz.userprofile.UserProfileModuleImpl");
		// 背景音乐模块
		registerModule(BgMusicService.class,
				"com.iflytek.readassistant.biz.bgmusic.BgMusicModuleImpl");
		// 热门快报模块
		registerModule(HotExpressProvider.class,
				"com.iflytek.readassistant.biz.hotexpress.HotExpressModuleImpl");
		// 通用弹窗
		registerModule(HomeHandler.class,
				"com.iflytek.readassistant.biz.commonalert.CommonAlertModuleImpl");
		// 分享模块
		registerModule(ShareService.class,
				"com.iflytek.readassistant.biz.share.ShareModuleImpl");
		// 发现模块
		registerModule(StartupHandler.class,
				"com.iflytek.readassistant.biz.explore.ExploreModuleImpl");
		// 引擎模块
		registerModule(EngineController.class,
				"com.iflytek.readassistant.biz.broadcast.BroadcastModuleImpl");
		// actionprotocol
		registerModule(ActionHandler.class,
				"com.iflytek.readassistant.biz.actionprotocol.ActionProtocolModuleImpl");
		// pushmodule
		registerModule(ActivityHandler.class,
				"com.iflytek.readassistant.biz.push.PushModuleImpl");
		// 新闻模块
		registerModule(FragmentProvider.class,
				"com.iflytek.readassistant.biz.news.NewsModuleImpl");
		// 离线模块
		registerModule(OfflineVoiceHandler.class,
				"com.iflytek.readassistant.biz.offline.OfflineResModuleImpl");
		// 频道模块
		registerModule(ChannelService.class,
				"com.iflytek.readassistant.biz.channel.ChannelModuleImpl");
		// 内容生产模块
		registerModule(ConfigProvider.class,
				"com.iflytek.readassistant.biz.contentgenerate.ContentGenerateModuleImpl");
		// session模块
		registerModule(UserInfoProvider.class,
				"com.iflytek.readassistant.biz.session.SessionModuleImpl");
		// weather模块
		registerModule(WeatherService.class,
				"com.iflytek.readassistant.biz.weather.WeatherModuleImpl");
	}
}
