/*
 * Carries one item to the worker thread and calls replaceItem there; that method ignores a null
 * item.
 */
package com.iflytek.readassistant.biz.data;

final class ReplaceItemTask implements Runnable {

    final AbstractAsyncDbHelper helper;

    final Object data;

    ReplaceItemTask(AbstractAsyncDbHelper helper, Object data) {
        this.helper = helper;
        this.data = data;
    }


    @Override
    public final void run() {
        //执行replaceItem方法
        helper.getDbHelper().replaceItem(data);
    }
}
