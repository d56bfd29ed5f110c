/*
 * Runs the share deletion from the confirmation dialog's policy object.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import com.iflytek.readassistant.dependency.dialog.ButtonPolicy;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * 删除确认回调方法
 */
final class ShareDeleteConfirmCallback extends ButtonPolicy {
    final ShareDeleteClickListener clickListener;

    ShareDeleteConfirmCallback(ShareDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final boolean isPositiveEnabled() {
        DataStatisticsHelper.recordOpEvent("FT09010");
        // The statistics event and the deletion run inside isPositiveEnabled, so they run on every
        // call to that method; the base class decides the value returned.
        UserShareManageActivity.deleteSelectedArticles(this.clickListener.activity);
        return super.isPositiveEnabled();
    }
}
