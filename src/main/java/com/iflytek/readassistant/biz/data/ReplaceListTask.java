/*
 * Carries a list to the worker thread for replaceList, which drops null entries and hands the
 * converted rest to a single dao transaction.
 */
package com.iflytek.readassistant.biz.data;

import java.util.List;

final class ReplaceListTask implements Runnable {

    final AbstractAsyncDbHelper helper;

    final List dataList;

    ReplaceListTask(AbstractAsyncDbHelper helper, List dataList) {
        this.helper = helper;
        this.dataList = dataList;
    }

    @Override
    public final void run() {
        //执行replaceList方法
        helper.getDbHelper().replaceList(dataList);
    }
}
