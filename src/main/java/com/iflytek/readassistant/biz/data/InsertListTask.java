/*
 * Carries a list to the worker thread for insertList, which drops null entries and inserts the
 * rest in one transaction.
 */
package com.iflytek.readassistant.biz.data;

import java.util.List;

final class InsertListTask implements Runnable {

    final AbstractAsyncDbHelper helper;

    final List dataList;

    InsertListTask(AbstractAsyncDbHelper helper, List dataList) {
        this.helper = helper;
        this.dataList = dataList;
    }

    @Override
    public final void run() {
        helper.getDbHelper().insertList(dataList);
    }
}
