package com.iflytek.ys.common.skin.manager.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.ys.common.skin.manager.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.SkinHost;
import com.iflytek.ys.common.skin.manager.SkinListener;
import com.iflytek.ys.common.skin.manager.SkinLoadCallback;
import com.iflytek.ys.common.skin.manager.SkinObserver;
import com.iflytek.ys.common.skin.manager.SkinResources;
import com.iflytek.ys.common.skin.manager.observer.CallbackList;
import com.iflytek.ys.common.skin.manager.util.SkinLog;
import com.iflytek.ys.common.skin.manager.util.StringUtils;
import com.iflytek.ys.common.skin.manager.handler.AttrHandlerRegistry;
import com.iflytek.ys.common.skin.manager.handler.SkinDrawables;
import com.iflytek.ys.common.skin.manager.loader.SkinResourcesImpl;
import com.iflytek.ys.common.skin.manager.loader.assets.AssetSkinLoader;

/**
 * Skin Manager, is the very important class of the framework.
 * <p/>
 * central controller <br/>
 * singleton.
 *
 *
 */
public class SkinManagerImpl implements SkinHost
{
	/*
	 * the only instance
	 */
	private static volatile SkinManagerImpl instance;

	/*
	 * application context
	 */
	private Context	appContext;

	/*
	 * resources of the current skin
	 */
	SkinResources		skinResources;

	/*
	 * observers, listening to skin changing
	 */
	private CallbackList<SkinObserver> observers;

	/**
	 * default constructor
	 */
	private SkinManagerImpl()
	{
		
	}

	/**
	 * get the only one instance, synchronized
	 */
	public static SkinManagerImpl getInstance()
	{
		// Double-checked locking: the volatile field makes other threads see a fully built
		// instance once it is non-null.
		if (null == instance)
		{
			synchronized (SkinManagerImpl.class)
			{
				if (null == instance)
				{
					instance = new SkinManagerImpl();
				}
			}
		}

		return instance;
	}

	/**
	 * init the manager
	 */
	@Override
	public final void init(Context context)
	{
		// Keeps the application context, so the singleton does not hold an Activity. init must run
		// first, because skinResources and observers stay null until then.
		this.appContext = context.getApplicationContext();
		this.skinResources = new SkinResourcesImpl(appContext);
		this.observers = new CallbackList<SkinObserver>();
	
		// start init task
		// no more, currently
		new InitTask(this).execute(new String[]{""});

	}

	/**
	 * clears the registered skin, notifies the observers
	 * and reports the given skin name to the callback.
	 */
	@Override
	public final void restoreDefaultSkin(String skinPackagePath, SkinListener callback)
	{
		// The registered skin is cleared and observers are refreshed before the callback, which
		// must be non-null, gets skinPackagePath.
		skinResources.registerSkin(null, null);
		notifyObservers();

		callback.onSkinChangedTo(skinPackagePath);

	}

	/**
	 * loads the given skin.
	 * <p>
	 * if the requested skin is already the current one, nothing is loaded.
	 * 
	 * @param skinName
	 *            skin package name
	 */
	@Override
	public final void loadSkin(String skinName, SkinListener callback)
	{
		SkinLoadCallback skinLoader = new AssetSkinLoader(appContext);

		// For a null or empty name nothing is loaded and the callback, which must be non-null,
		// gets onSkinChanged.
		if (StringUtils.isEmpty(skinName))
		{
			callback.onSkinChanged();
		}
		else if (skinName.equals(skinResources.getSkinName()))
		{
			// do nothing, cause it was just same.
			SkinLog.debug("SkinManager", "load()| current skin matches target, do nothing");

			// A name matching the current skin is reported as applied without reloading.
			callback.onSkinChangedTo(skinName);
		}
		else
		{
			// The result arrives through SkinLoadHandler, which registers the skin, refreshes
			// observers and then tells the callback.
			skinLoader.onSkinLoaded(skinName, new SkinLoadHandler(this, callback, skinName));
		}

	}

	/**
   * apply skin to layout
   * 
   * e.g. setBGDrawable, setTextColor, setImageDrawable.
   */
	@Override
	public final void applySkinTo(final View view, boolean isRaw)
	{
		if (view != null)
		{
			// The view itself is skinned first, then its children in index order.
			SkinDrawables.applySkinAttrs(view, ViewAttrs.collect(view), skinResources);

			// recursively re-apply skin to its children views.
			if (isRaw && (view instanceof ViewGroup))
			{
				ViewGroup container = (ViewGroup) view;

				for (int i = 0; i < container.getChildCount(); ++i)
				{
					View child = container.getChildAt(i);
					// Children always recurse with true, so the whole subtree is covered, and
					// recursion depth equals tree depth.
					applySkinTo(child, true);
				}
			}
		}
	}

	/**
	 * register custom attr handler
	 */
	@Override
	public final void registerAttrHandler(String customAttr, SkinAttrHandler handler)
	{
		AttrHandlerRegistry.registerHandler(customAttr, handler);
	}
	
	/**
	 * get skin resources
	 */
	@Override
	public final SkinResources getResources()
	{
		return skinResources;
	}
	
	/**
	 * add observer
	 * 
	 * @param observer
	 */
	public final void addObserver(SkinObserver observer)
	{
		// Needs init to have run, since init creates the observer list. Adding the same observer
		// twice has no effect.
		observers.add(observer);
	}

	/**
	 * remove observer
	 * 
	 * @param observer
	 */
	public final void removeObserver(SkinObserver observer)
	{
		// Needs init to have run. Removing an observer that was never added has no effect.
		observers.remove(observer);
	}

	/**
	 * notify observers, to update
	 */
	final void notifyObservers()
	{
		final ObserverRefresh refresh = new ObserverRefresh(this);
		// Observers are views: they are refreshed on the main thread, in the order they were added.
		if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
			observers.dispatch(refresh);
		} else {
			new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					observers.dispatch(refresh);
				}
			});
		}
	}
	
}
