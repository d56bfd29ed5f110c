/*
 * Opens the novel mall screen when the shelf's shop view is tapped. It records one analytics event
 * first, then starts the activity with the fragment's context through the shared intent helper.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.novel.ui.novelmall.view.NovelMallActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * @see View.OnClickListener
 */
final class NovelMallClickListener implements View.OnClickListener {
    final NovelFragment fragment;

    NovelMallClickListener(final NovelFragment novelFragment) {
        fragment = novelFragment;
    }

    /**
     * @see View.OnClickListener#onClick(View)
     */
    @Override
    public void onClick(final View v) {
        DataStatisticsHelper.recordOpEvent("FT14009");
        Intent intent = new Intent(fragment.getContext(), NovelMallActivity.class);
        AndroidUtil.startIntent(fragment.getContext(), intent);
    }
}
