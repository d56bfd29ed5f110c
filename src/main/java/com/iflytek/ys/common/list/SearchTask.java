/*
 * Queued task that passes the search keyword to adapter.showMessage when it executes; the adapter
 * must be set then.
 */
package com.iflytek.ys.common.list;

import com.iflytek.ys.core.task.ConditionTask;

final class SearchTask extends ConditionTask {

    final ContentListController controller;
    final String keyword;

    SearchTask(ContentListController controller, String keyword) {
        this.controller = controller;
        this.keyword = keyword;
    }

    @Override
    public final void execute() {
        controller.adapter.showMessage(keyword);
    }
}
