package com.iflytek.readassistant.biz.data;

/**
 * Runs deleteByKey on the worker thread. A null key is ignored there.
 */
final class DeleteByKeyTask implements Runnable {

    final AbstractAsyncDbHelper helper;

    final Object param;

    DeleteByKeyTask(AbstractAsyncDbHelper helper, Object param) {
        this.helper = helper;
        this.param = param;
    }

    @Override
    public final void run() {
        //执行deleteByKey方法
        helper.getDbHelper().deleteByKey(param);
    }
}
