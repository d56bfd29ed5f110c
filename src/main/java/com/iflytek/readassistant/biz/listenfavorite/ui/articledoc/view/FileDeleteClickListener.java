/*
 * Click handler for the file list's delete-all button. It opens FileDocDeleteActivity with no
 * extras, then records the batch-delete event in both statistics helpers.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.novel.ui.FileDocDeleteActivity;
import com.iflytek.readassistant.dependency.statisitics.umeng.event.DefaultUmengEventHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

final class FileDeleteClickListener implements View.OnClickListener {
    final FileGuideLineView fileGuideLine;

    FileDeleteClickListener(FileGuideLineView fileGuideLine) {
        this.fileGuideLine = fileGuideLine;
    }

    @Override
    public final void onClick(View view) {
        // Uses the clicked view's context to start the activity, so the field holding the header
        // is not needed for navigation.
        AndroidUtil.gotoActivity(view.getContext(), FileDocDeleteActivity.class, null);
        DefaultUmengEventHelper.recordEvent("homeFile_batch_delete");
        DataStatisticsHelper.recordOpEvent("FT14017");
    }
}
