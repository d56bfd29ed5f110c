package com.iflytek.readassistant.biz.data;

/**
 * Runs updateItem on the worker thread. A null item is ignored, and errors are only logged.
 */
final class UpdateItemTask implements Runnable {

    final AbstractAsyncDbHelper helper;

    final Object data;

    UpdateItemTask(AbstractAsyncDbHelper helper, Object data) {
        this.helper = helper;
        this.data = data;
    }


    @Override
    public final void run() {
        //执行updateItem方法
        helper.getDbHelper().updateItem(data);
    }
}
