package com.iflytek.ys.common.skin.manager.observer;

import java.util.ArrayList;

/**
 * Callback List, is use to store observers.
 * <p/>
 * Observer Pattern, store the observers.
 *
 */
public final class CallbackList<T>
{
	/*
	 * observers
	 */
	private ArrayList<T> items;
	
	public final void add(T array)
	{
		// Avoid duplicates
		if (items == null)
		{
			items = new ArrayList<T>();
		}
		
		// Duplicates (by equals) are skipped, so each observer is notified once per dispatch.
		if(!items.contains(array))
		{
			items.add(array);
		}
	}
	
	public final void remove(T array)
	{
		// A list that was never created counts as empty.
		if (items != null)
		{
			if(items.contains(array))
			{
				items.remove(array);
			}
		}
	}

	/**
	 * notifies the changes
	 * <p>
	 * the result of the predicate is ignored, every observer is notified.
	 */
	@SuppressWarnings("unchecked")
	public final void dispatch(Predicate<T> p)
	{
		if ((items == null) || (p == null))
		{
			return;
		}

		// Dispatch walks a copy of the list, so an observer may add or remove observers while
		// being notified.
		ArrayList<T> callbacks = (ArrayList<T>) items.clone();
		for (T callback : callbacks)
		{
			p.test(callback);
		}
	}

}
