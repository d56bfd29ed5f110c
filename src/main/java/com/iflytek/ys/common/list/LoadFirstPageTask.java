/*
 * Queued task that moves the controller's adapter to position page, which is fixed at 0; the
 * adapter must be set when it runs.
 */
package com.iflytek.ys.common.list;

import com.iflytek.ys.core.task.ConditionTask;

final class LoadFirstPageTask extends ConditionTask {

    final ContentListController controller;
    final int page;

    LoadFirstPageTask(ContentListController controller) {
        this.controller = controller;
        this.page = 0;
    }

    @Override
    public final void execute() {
        controller.adapter.setPosition(page);
    }
}
