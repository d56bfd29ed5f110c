/*
 * Queued task that hands the loading flag to adapter.setRefreshing when it executes; the adapter
 * must be set then.
 */
package com.iflytek.ys.common.list;

import com.iflytek.ys.core.task.ConditionTask;

final class SetLoadingTask extends ConditionTask {

    final ContentListController controller;
    final boolean loading;

    SetLoadingTask(ContentListController controller, boolean loading) {
        this.controller = controller;
        this.loading = loading;
    }

    @Override
    public final void execute() {
        controller.adapter.setRefreshing(loading);
    }
}
