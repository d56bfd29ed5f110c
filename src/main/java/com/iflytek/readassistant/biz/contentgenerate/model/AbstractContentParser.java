/*
 * Sends each param in a list out as its own item request and gathers the answers into one list for
 * a single callback. parse clears the previous batch, stores the params and callback, and calls
 * the subclass's requestItem once per param. Each ParseItemCallback stores its result in the
 * shared map and calls onItemDone. The last one applies the results in input order and reports
 * them. While a batch is running, another parse call fails at once with 100002.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.callback.SimpleCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class AbstractContentParser<PARAM, RESULT> implements ContentParser<PARAM, RESULT> {

	/**
	 * Set while the superclass fields are initialised, before any subclass constructor body runs,
	 * so getTag must not depend on subclass fields.
	 */
	protected String tag = getTag();

	private boolean requesting = false;
	
	private List<PARAM> params = new ArrayList<PARAM>();

	HashMap<PARAM, RESULT> results = new HashMap<PARAM, RESULT>();
	
	private Callback<List<RESULT>> callback;
	
	private int pendingCount;
	
	@Override
	public final synchronized void parse(List<PARAM> params, Callback<List<RESULT>> cb) {
		
		Logger.debug(tag, "downloadContent()| init");
		// An empty or null list fails with 300006 and leaves the running state as it was.
		if (CollectionUtils.isEmpty(params)) {
			cb.onError("300006", "param is null", 0);
		} else {
			if (requesting) {
				Logger.debug(tag, "parseContent()| is requesting return");
				cb.onError("100002", "", 0);
				return;
			}
			requesting = true;
			pendingCount = 0;
			
			// 清理上一次的结果
			this.params.clear();
			results.clear();
			
			this.callback = cb;
			this.params.addAll(params);
			
			for (PARAM item : params) {
				Logger.debug(tag, "parseContent()| parse item for: " + item);
				requestItem(item, new ParseItemCallback(this, item));
			}
		}
	}
	
	@Override
	public final boolean isRequesting() {
		return requesting;
	}
	
	final synchronized void onItemDone() {
		++pendingCount;
		// Successes and errors both count, so a batch of 3 reports after its third callback of
		// either kind. Items that failed or gave null are left out, so the list can be shorter
		// than params.
		if (pendingCount == params.size()) {
			Logger.debug(tag, "sendResult()| onResult");
			pendingCount = 0;
			requesting = false;
			List<RESULT> cacheList = new ArrayList<>();
			for (PARAM item : params) {
				RESULT res = results.get(item);
				if (res != null) {
					applyResult(res, item);
					cacheList.add(res);
				}
			}
			if (callback != null) {
				callback.onResult(cacheList, 0);
			}
		}
	}

	protected abstract String getTag();

	protected abstract void requestItem(PARAM param, SimpleCallback<RESULT> callback);

	protected abstract void applyResult(RESULT result, PARAM item);
}
