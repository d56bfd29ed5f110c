/*
 * Contract for parsing a batch of params into a result list and reporting whether a batch is
 * running.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.ys.core.callback.Callback;

import java.util.List;

public interface ContentParser<PARAM, RESULT> {

	void parse(List<PARAM> params, Callback<List<RESULT>> cb);

	boolean isRequesting();
}
