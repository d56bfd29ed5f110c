/*
 * Pairs a copied batch of params with the callback that receives its outcome.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import java.util.List;

final class ParseRequest<PARAM, ITEM> {

	List<PARAM> params;

	ParseResultCallback<List<ITEM>> callback;

	ParseRequest(List<PARAM> params, ParseResultCallback<List<ITEM>> callback) {
		this.params = params;
		this.callback = callback;
	}
}
