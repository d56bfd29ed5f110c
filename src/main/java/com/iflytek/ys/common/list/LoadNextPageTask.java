/*
 * Queued task whose execute calls hideLoading on the controller's adapter, which must be set by
 * then.
 */
package com.iflytek.ys.common.list;

import com.iflytek.ys.core.task.ConditionTask;

final class LoadNextPageTask extends ConditionTask {

    final ContentListController controller;

    LoadNextPageTask(ContentListController controller) {
        this.controller = controller;
    }

    @Override
    public final void execute() {
        controller.adapter.hideLoading();
    }
}
