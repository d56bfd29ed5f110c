/*
 * Queued task that hands the refreshing flag to adapter.setEmpty when it executes; the adapter
 * must be set at that point.
 */
package com.iflytek.ys.common.list;

import com.iflytek.ys.core.task.ConditionTask;

final class SetRefreshingTask extends ConditionTask {

    final ContentListController controller;
    final boolean refreshing;

    SetRefreshingTask(ContentListController controller, boolean refreshing) {
        this.controller = controller;
        this.refreshing = refreshing;
    }

    @Override
    public final void execute() {
        controller.adapter.setEmpty(refreshing);
    }
}
