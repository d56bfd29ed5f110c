package com.iflytek.ys.common.skin.manager.core;

import com.iflytek.ys.common.skin.manager.SkinListener;
import com.iflytek.ys.common.skin.manager.SkinResources;
import com.iflytek.ys.common.skin.manager.util.SkinLog;
import com.iflytek.ys.common.skin.manager.listener.SkinLoadListener;

/**
 * skin load handler
 *
 */
final class SkinLoadHandler implements SkinLoadListener
{
	/*
	 * the skin host refered
	 */
	final SkinManagerImpl		manager;

	/*
	 * the callback refered
	 */
	final SkinListener	listener;

	/*
	 * the skin name aimed
	 */
	final String			skinName;
	
	/**
	 * default constructor
	 */
	SkinLoadHandler(SkinManagerImpl manager, SkinListener listener, String skinName)
	{
		this.manager = manager;
		this.listener = listener;
		this.skinName = skinName;
	}

	/**
	 * handle load success
	 * <p>
	 * register the skin resources to central-manager, and notify the observer
	 */
	@Override
	public final void onLoadSuccess(String identifier, SkinResources skinRes)
	{
		SkinLog.debug("SkinManager", "onLoadSuccess() | identifier= " + identifier);

		// The skin is registered before observers are notified, so each refresh sees the new
		// resources.
		manager.skinResources.registerSkin(identifier, skinRes);
		
		manager.notifyObservers();
		SkinLog.debug("SkinManager", "onLoadSuccess()| notify update");

		if (null != listener)
		{
			// The listener is told last and may be null. It receives the requested skin name, not
			// the identifier.
			listener.onSkinChangedTo(skinName);
		}
	}

	/**
	 * handle load failed
	 * <p>
	 * remove all the history settings
	 */
	@Override
	public final void onLoadFailed()
	{
		// On failure the registered skin is cleared and only the listener is told; observers are
		// not refreshed.
		manager.skinResources.registerSkin(null, null);
		if (null != listener)
		{
			listener.onSkinChanged();
		}
	}

}
