package com.iflytek.readassistant.biz.data;

/**
 * Runs clear2 after every task posted before it on the same helper.
 */
final class ClearTask implements Runnable {

    final AbstractAsyncDbHelper helper;

    ClearTask(AbstractAsyncDbHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        //执行clear2方法
        helper.getDbHelper().clear2();
    }
}
