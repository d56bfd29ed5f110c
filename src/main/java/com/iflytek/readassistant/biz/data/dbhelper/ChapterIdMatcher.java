/*
 * Predicate that matches a NovelSourceSite item to a site id key. A null item never matches;
 * otherwise the ids are compared with StringUtils.equalsNullSafe. NovelListDbHelper uses it to
 * find the current site.
 */
package com.iflytek.readassistant.biz.data.dbhelper;

import com.iflytek.readassistant.route.data.model.NovelSourceSite;
import com.iflytek.ys.core.util.Predicate;
import com.iflytek.ys.core.util.StringUtils;

final class ChapterIdMatcher implements Predicate {
	final NovelListDbHelper owner;

	ChapterIdMatcher(final NovelListDbHelper helper) {
		this.owner = helper;
	}

	@Override
	public final boolean test(final Object item, final Object key) {
		NovelSourceSite site = (NovelSourceSite) item;
		String siteId = (String) key;
		return site != null && StringUtils.equalsNullSafe(site.getSiteId(), siteId);
	}

}
