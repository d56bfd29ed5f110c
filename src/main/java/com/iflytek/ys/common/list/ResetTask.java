/*
 * Queued task that calls adapter.onStart. force is fixed at false, so the call always happens when
 * the task executes.
 */
package com.iflytek.ys.common.list;

import com.iflytek.ys.core.task.ConditionTask;

final class ResetTask extends ConditionTask {

    final ContentListController controller;
    final boolean force;

    ResetTask(ContentListController controller) {
        this.controller = controller;
        this.force = false;
    }

    @Override
    public final void execute() {
        if (!force) {
            controller.adapter.onStart();
        }
    }
}
