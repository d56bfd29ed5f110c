/*
 * Checks a finished category-sort sync event against local category data and builds the feedback
 * event info to report. buildEventInfo reads the categoryItems array from the event JSON and looks
 * each category up in DocumentListController. It keeps only categories that still exist, have a
 * server id and whose local order matches the requested order. The result is a new
 * ReqListenEventInfo carrying those categories and the event time, or null when nothing qualifies.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenCategory;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分类排序同步结果校验器。
 */
final class SortCategoriesSyncValidator extends SyncEventValidator {

	@Override
	protected final ReqListenEventInfo buildEventInfo(SyncEventItem eventItem, JSONObject eventJSON) {
		// Never reassigned, so every return of eventInfo yields null, meaning no feedback event is
		// produced.
		final ReqListenEventInfo eventInfo = null;
		JSONArray categoryItems = eventJSON.optJSONArray("categoryItems");
		if (categoryItems != null) {
			List<ReqListenCategory> categories = new ArrayList<>();
			int categoryCount = categoryItems.length();
			for (int i = 0; i < categoryCount; i++) {
				JSONObject categoryItem = categoryItems.optJSONObject(i);
				if (categoryItem != null) {
					// 分类commonId
					String categoryCommonId = categoryItem.optString("categoryId");
					// 该条目排序号
					long order = categoryItem.optLong("order");
					// Array elements that are not objects, and entries with an empty id, are
					// skipped silently.
					if(!TextUtils.isEmpty(categoryCommonId)) {
						// 检验分类是否存在
						DocumentSet category = DocumentListController.getInstance().getRecord(categoryCommonId);
						if(category != null) {
							// 检验分类是否已有sid
							if(TextUtils.isEmpty(category.getServerId())) {
								// One matched category without a server id aborts the whole event
								// with null, even if earlier entries already qualified.
								Logger.info("SortCategoriesSyncValidator", "validate() category has no sid, return");
								return eventInfo;
							}
							// 检验分类order与请求时是否相同
							if(category.getOrder() == order) {
								ReqListenCategory listenCategory = new ReqListenCategory();
								listenCategory.setCategorySid(category.getServerId());
								listenCategory.setSort(order);
								
								categories.add(listenCategory);
							}else {
								// A differing local order means the category was reordered after
								// this request, so the entry is dropped; e.g. request order 3 with
								// local order 5 adds nothing.
								Logger.info("SortCategoriesSyncValidator", "validate() category'order already changed, ignore");
							}
							
						}else {
							Logger.info("SortCategoriesSyncValidator", "validate() category with cid " +categoryCommonId + " is deleted, ignore");
						}
					}
				}
			}
			
			// Reached when every entry was skipped or the array was empty, which also gives null.
			if(CollectionUtils.isEmpty(categories)) {
				Logger.info("SortCategoriesSyncValidator", "validate() no category order changed, return");
				return eventInfo;
			}
			
			// 重建一个反馈的EventInfo
			ReqListenEventInfo feedbackEventInfo = new ReqListenEventInfo();
			feedbackEventInfo.setAction("4");
			feedbackEventInfo.setTime(eventItem.getTime());
			feedbackEventInfo.setReqListenCategories(categories);
			return feedbackEventInfo;
		}
		
		return eventInfo;
	}

	@Override
	public final String getTag() {
		return "SortCategoriesSyncValidator";
	}

}
