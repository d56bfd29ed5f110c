package com.iflytek.ys.common.skin.manager.attr;

import com.iflytek.ys.common.skin.manager.util.CollectionUtils;
import com.iflytek.ys.common.skin.manager.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * attr store
 *
 */
public final class SkinAttrStore
{
	/*
	 * attrs of a single view, keyed by attr name.
	 */
	private HashMap<String, SkinAttr> attrMap = new HashMap<String, SkinAttr>();

	/**
	 * common constructor.
	 */
	public SkinAttrStore(List<SkinAttr> attrs)
	{
		// Attrs with a null or empty name are dropped, and a later attr with the same name
		// replaces an earlier one.
		addAll(attrs);
	}
	
	/**
	 * common constructor.
	 */
	public SkinAttrStore(SkinAttr... attrs)
	{
		// With no arguments, the list is empty and the store starts empty.
		this(Arrays.asList(attrs));
	}
	
	/*
	 * add all the attrs to store
	 */
	private void addAll(List<SkinAttr> attrs)
	{
		if (CollectionUtils.isEmpty(attrs))
		{
			return;
		}
		
		for (SkinAttr attr : attrs)
		{
			if ((attr != null) && !StringUtils.isEmpty(attr.attrName))
			{
				attrMap.put(attr.attrName, attr);
			}
		}
	}
	
	/**
	 * merges a store to this one.
	 */
	public final synchronized void merge(SkinAttrStore store)
	{
		if (store != null)
		{
			// Attrs from the other store replace attrs in this store that have the same name.
			addAll(store.getAttrs());
		}
	}
	
	/**
	 * add a single attr to store
	 */
	public final synchronized void add(SkinAttr attr)
	{
		if ((attr != null) && !StringUtils.isEmpty(attr.attrName))
		{
			attrMap.put(attr.attrName, attr);
		}
	}
	
	/**
	 * get all attrs
	 */
	public final synchronized List<SkinAttr> getAttrs()
	{
		// Returns a new list, so callers can change it without touching the map. The order follows
		// the HashMap and is not fixed.
		List<SkinAttr> attrs = new ArrayList<SkinAttr>();
		Collection<SkinAttr> values = attrMap.values();
		
		if (!CollectionUtils.isEmpty(values))
		{
			attrs.addAll(values);
		}
		
		return attrs;
	}
}
