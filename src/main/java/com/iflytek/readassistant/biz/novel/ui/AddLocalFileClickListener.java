/*
 * Handles clicks for the add button and the scan pause button on the local document scan page,
 * choosing the action by the clicked view's id.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

import com.iflytek.readassistant.biz.novel.chapter.analysis.LocalTxtScanner;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.voicereader.R;

/**
 * 添加按钮和暂停扫描按钮的点击
 */
final class AddLocalFileClickListener implements View.OnClickListener {

    final LocalDocumentScanFragment fragment;

    AddLocalFileClickListener(LocalDocumentScanFragment localDocumentScanFragment) {
        this.fragment = localDocumentScanFragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_btn_part: {
                DataStatisticsHelper.recordOpEvent("FT14016");
                // Records the statistics event first, then hands the fragment to its static import
                // routine.
                LocalDocumentScanFragment.startImport(fragment);
                break;
            }
            case R.id.scan_pause_btn: {
                // Pausing cancels the shared scanner instance, not anything the fragment holds.
                LocalTxtScanner.getInstance().cancel();
                break;
            }
            default: {
                break;
            }
        }
    }
}
