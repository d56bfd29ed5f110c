/*
 * Switches the add-local-file pager between its two pages when a tab header is tapped: the
 * explorer part opens page 0 and the scan part opens page 1. Any other view is ignored.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

import com.iflytek.readassistant.voicereader.R;

/**
 * @see View.OnClickListener
 */
final class AddLocalFileTabClickListener implements View.OnClickListener {
    final AddLocalFileActivity activity;

    AddLocalFileTabClickListener(final AddLocalFileActivity addLocalFileActivity) {
        activity = addLocalFileActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_document_activity_explorer_part:
                // Passing false skips the scroll animation.
                activity.viewPager.setCurrentItem(0, false);
                break;
            case R.id.add_document_activity_scantxt_part:
                activity.viewPager.setCurrentItem(1, false);
                break;
            default:
                break;
        }
    }
}
