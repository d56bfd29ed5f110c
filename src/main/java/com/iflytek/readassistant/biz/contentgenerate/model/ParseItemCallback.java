/*
 * Per-item callback for AbstractContentParser. A non-null result is stored under its item while
 * holding the parser's lock. Every result or error marks the item done, so the batch still
 * finishes when items fail.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.ys.core.callback.SimpleCallback;

final class ParseItemCallback implements SimpleCallback {

	final AbstractContentParser parser;
	
	private Object item;
	
	ParseItemCallback(AbstractContentParser parser, Object item) {
		this.parser = parser;
		this.item = item;
	}
	
	@Override
	public void onResult(Object result) {
		
		synchronized (parser) {
			if (result != null) {
				parser.results.put(item, result);
			}
		}
		parser.onItemDone();
	}

	@Override
	public void onError(String errId, String error) {
		parser.onItemDone();
	}
}
