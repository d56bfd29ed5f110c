/*
 * Reads the whole table on the worker thread, using limit 0 and no converter, and hands the list
 * to the callback on that same thread; the list is null if the query fails.
 */
package com.iflytek.readassistant.biz.data;

import com.iflytek.readassistant.biz.data.common.Converter;
import com.iflytek.ys.core.callback.DataCallback;

import java.util.List;

final class QueryListTask implements Runnable {

    final AbstractAsyncDbHelper helper;

    final Converter converter;

    final int limit;

    final DataCallback callback;

    QueryListTask(AbstractAsyncDbHelper helper, DataCallback callback) {
        this.helper = helper;
        this.converter = null;
        this.limit = 0;
        this.callback = callback;
    }

    @Override
    public final void run() {
        List result = helper.getDbHelper().queryListWithLimit(limit, converter);
        callback.onResult(result);
    }

}
