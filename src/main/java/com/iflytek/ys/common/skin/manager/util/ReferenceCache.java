package com.iflytek.ys.common.skin.manager.util;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * cache with strong/weak reference.
 *
 */
public final class ReferenceCache<K, V>
{
	private HashMap<K, V> strongCache = null;
	private HashMap<K, WeakReference<V>> weakCache = null;
	
	/**
	 * default constructor
	 */
	public ReferenceCache()
	{
		strongCache = new HashMap<K, V>();
	}
	
	/**
	 * gets value from cache.
	 */
	@SuppressWarnings("unchecked")
	public final V get(K key)
	{
		// A null key is never stored: get returns null for it and put ignores it.
		if (null == key)
		{
			return null;
		}
		
		if (null != strongCache)
		{
			// Returns null both for a missing key and for a key stored with a null value.
			return strongCache.get(key);
		}

		WeakReference<V> ref = weakCache.get(key);
		return ref != null ? ref.get() : null;
	}

	/**
	 * puts value to cache.
	 * <p>
	 * it's not thread safe, so do it carefully.
	 */
	public final void put(K k, V v)
	{
		if (null == k)
		{
			return;
		}

		if (null != strongCache)
		{
			// A null value is stored as-is, and an existing key has its value replaced.
			strongCache.put(k, v);
		}
		else
		{
			WeakReference<V> ref = new WeakReference<V>(v);
			weakCache.put(k, ref);
		}
	}	
}
