/*
 * Queued task whose execute calls showContent on the controller's adapter, which must be set by
 * then.
 */
package com.iflytek.ys.common.list;

import com.iflytek.ys.core.task.ConditionTask;

final class LoadPreviousTask extends ConditionTask {

    final ContentListController controller;

    LoadPreviousTask(ContentListController controller) {
        this.controller = controller;
    }

    @Override
    public final void execute() {
        controller.adapter.showContent();
    }
}
