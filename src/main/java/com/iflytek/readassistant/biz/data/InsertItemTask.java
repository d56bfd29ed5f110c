/*
 * Carries one item to the worker thread and calls insertItem there; that method ignores a null
 * item.
 */
package com.iflytek.readassistant.biz.data;

final class InsertItemTask implements Runnable {

    final AbstractAsyncDbHelper helper;

    final Object data;

    InsertItemTask(AbstractAsyncDbHelper helper, Object data) {
        this.helper = helper;
        this.data = data;
    }


    @Override
    public final void run() {
        //执行insertItem方法
        helper.getDbHelper().insertItem(data);
    }
}
