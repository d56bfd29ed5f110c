/*
 * Dialog policy used by FileDocDeleteActivity. When isPositiveEnabled is called, it deletes the
 * captured file list through the activity's static helper, shows the result text through
 * setSpeakerName and finishes the activity, then returns the base result.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.dependency.dialog.ButtonPolicy;

import java.util.List;

final class DeleteFilesTask extends ButtonPolicy {
    final FileDocDeleteActivity activity;
    final List files;

    DeleteFilesTask(final FileDocDeleteActivity fileDocDeleteActivity, final List files) {
        activity = fileDocDeleteActivity;
        this.files = files;
    }

    @Override
    public boolean isPositiveEnabled() {
        FileDocDeleteActivity.deleteDocuments(activity, files);
        activity.setSpeakerName("删除成功");
        activity.finish();
        return super.isPositiveEnabled();
    }
}
