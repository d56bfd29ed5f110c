/*
 * Maps each cloud-sync event action string to the validator that checks its result. The map is
 * filled once in the static initializer with one instance per action, so getValidator hands every
 * caller the same shared instance for a given action.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 云同步结果校验器注册表。
 */
public final class SyncValidatorRegistry {
	private static Map<String, SyncEventValidator> validators;
	
	static {
		validators = new HashMap<>();
		validators.put("add_category", new AddCategorySyncValidator());	
		validators.put("modify_category", new ModifyCategorySyncValidator());	
		validators.put("delete_categories", new DeleteCategoriesSyncValidator());	
		validators.put("sort_categories", new SortCategoriesSyncValidator());
		validators.put("add_article", new AddArticleSyncValidator());
		validators.put("modify_article_content", new ModifyArticleContentSyncValidator());	
		validators.put("modify_articles_category", new ModifyArticlesCategorySyncValidator());
		validators.put("delete_articles", new DeleteArticlesSyncValidator());
		validators.put("sort_articles", new SortArticlesSyncValidator());
	}
	
	/**
	 * 根据云同步事件类型，获取校验器。
	 * 
	 * @param eventAction 云同步事件类型
	 * @return 对应的校验器，没有时为null
	 */
	public static SyncEventValidator getValidator(String eventAction) {
		// A null or empty action returns null without a lookup, and an unknown action also gives
		// null from the map.
		if(TextUtils.isEmpty(eventAction)) {
			return null;
		}
		
		return validators.get(eventAction);
	}
}
