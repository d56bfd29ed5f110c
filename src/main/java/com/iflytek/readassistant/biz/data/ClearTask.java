package com.iflytek.readassistant.biz.data;

/**
 * Runs clear after every task posted before it on the same helper.
 */
final class ClearTask implements Runnable {

    final AbstractAsyncDbHelper helper;

    ClearTask(AbstractAsyncDbHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        //执行clear方法
        helper.getDbHelper().clear();
    }
}
