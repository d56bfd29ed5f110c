package com.iflytek.ys.common.skin.manager.core;

import com.iflytek.ys.common.skin.manager.SkinObserver;
import com.iflytek.ys.common.skin.manager.observer.Predicate;

/**
 * observer notification, and update
 *
 */
final class ObserverRefresh implements Predicate
{
	/*
	 * notify from which manager
	 */
	final SkinManagerImpl manager;
	
	/**
	 * default constructor
	 */
	ObserverRefresh(SkinManagerImpl manager)
	{
		this.manager = manager;
	}

	/**
	 * notify observer, and update
	 */
	@Override
	public final boolean test(Object object)
	{
		// Only fed entries of the manager's CallbackList<SkinObserver>, so every object is a
		// SkinObserver.
		SkinObserver observer = (SkinObserver) object;
		observer.refresh();
		// CallbackList.dispatch ignores this result, so every observer is refreshed anyway.
		return false;
	}

}
